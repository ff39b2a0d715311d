/*
 * Shows a room's user list on MvvmRlwFragment with PartyUsersViewModel, PartyUsersAdapter and a
 * vertical LinearLayoutManager. newInstance stores the live id and invite flag as arguments.
 * onCreate reads them and gives the id to the view model, then onViewCreated passes both to the
 * adapter and starts observing invite results. Invite taps in rows reach onInvite through
 * PartyInviteListener and go to viewModel.inviteUser. The observed result either shows a toast or
 * marks the guest invited in the adapter.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.party.model.ChatVipBean
import com.alvevo.wedding.statistics.EventManager

/**
 * 语音房用户列表Fragment
 */
class PartyUsersFragment(
  private val clickUserListener: ClickUserListener,
  private val dismissListener: DialogDismissListener
) : MvvmRlwFragment<ChatVipBean, PartyUsersAdapter, LinearLayoutManager, PartyUsersViewModel>(),
  PartyInviteListener {
  /**
   * Used when the system re-creates the fragment: both listeners become no-op lambdas, which is
   * why onCreate pops a restored instance.
   */
  constructor() : this(ClickUserListener {}, DialogDismissListener {})

  private var liveId: String? = null
  private var canInvite: Boolean = false

  /**
   * Only the live id and flag go into arguments and survive re-creation; the listeners are held
   * only in constructor fields.
   */
  companion object {
    @JvmStatic
    fun newInstance(
      liveId: String,
      canInvite: Boolean,
      clickUserListener: ClickUserListener,
      dismissListener: DialogDismissListener
    ): PartyUsersFragment {
      val fragment = PartyUsersFragment(clickUserListener, dismissListener)
      val args = Bundle()
      args.putString("live_id", liveId)
      args.putBoolean("can_invite", canInvite)
      fragment.arguments = args
      return fragment
    }
  }

  private fun subscribeInviteResult() {
    // The left branch carries an error whose message is toasted; the right branch carries a result
    // whose guest_id is marked invited.
    viewModel.inviteResult.observe(this, Observer { either ->
      either.either(
        { ToastUtils.showToast(AppEnv.getContext(), it.message) },
        { adapter.markInvited(it.guest_id) })
    })
  }

  /**
   * Called by a row's invite button; the outcome arrives later through inviteResult.
   */
  override fun onInvite(uid: String) {
    viewModel.inviteUser(uid)
    EventManager.trackValueEvent("invite_onlinelist", "嗨聊派对")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Re-created without its listeners, the list leaves the back stack as its dismiss listener would.
    if (savedInstanceState != null) parentFragmentManager.popBackStack()
    liveId = arguments?.getString("live_id")
    // getBoolean already defaults to false for a missing key; the elvis covers a null arguments
    // bundle.
    canInvite = arguments?.getBoolean("can_invite") ?: false
    // The list refreshes as soon as its view is created, so the view model needs the id first.
    viewModel.setLiveId(liveId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs after onCreate, so canInvite is already read. The adapter needs it before rows
    // are bound.
    adapter.setLiveInfo(liveId, canInvite)
    subscribeInviteResult()
  }

  override fun createViewModel(): PartyUsersViewModel {
    return ViewModelProviders.of(this).get(PartyUsersViewModel::class.java)
  }

  /**
   * The fragment itself is the invite listener, so row taps route back to onInvite; activity!!
   * throws if the fragment is not attached.
   */
  override fun createAdapter(): PartyUsersAdapter {
    return PartyUsersAdapter(
      listWrapper, activity!!, clickUserListener,
      this, dismissListener
    )
  }

  override fun createLayoutManager(): LinearLayoutManager {
    return LinearLayoutManager(activity)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
