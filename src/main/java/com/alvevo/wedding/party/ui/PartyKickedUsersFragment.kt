/*
 * Shows the users kicked from one live room in a paged list and lets each row lift the kick.
 * newInstance stores the room id in the arguments; onCreate reads it back and gives it to the view
 * model before the list loads. onViewCreated gives the adapter the same id and starts observing
 * un-kick results. A row's remove button comes back to onRemoveClick, the view model sends the
 * request, and a successful result removes that uid from the adapter, while a failure is logged
 * and shown as a toast.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

// 直播间已被踢用户列表。
class PartyKickedUsersFragment(
    private val clickUserListener: ClickUserListener,
    private val dismissListener: DialogDismissListener
) :
    MvvmRlwFragment<UserItemBean, PartyKickedUsersAdapter, LinearLayoutManager, PartyKickedUsersViewModel>(),
    PartyKickedListener {

    /**
     * Fragment recreation goes through a no-argument constructor; here both listeners are empty
     * lambdas, so after recreation user clicks and dismiss requests from rows do nothing.
     */
    constructor() : this(ClickUserListener {}, DialogDismissListener {})

    private var liveId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(
            liveId: String,
            clickUserListener: ClickUserListener,
            dismissListener: DialogDismissListener
        ): PartyKickedUsersFragment {
            val frag = PartyKickedUsersFragment(clickUserListener, dismissListener)
            val bundle = Bundle()
            // The key "live_id" must match the one read back in onCreate.
            bundle.putString("live_id", liveId)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Stays null when the fragment has no arguments or no "live_id" entry, for example when
        // built with the no-argument constructor.
        liveId = args?.getString("live_id")
        // The list refreshes as soon as its view is created; the view model skips requests while
        // its liveId is null.
        viewModel.liveId = liveId
    }

    // 视图创建完成后初始化逻辑，并设置VM字段
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setLiveId(liveId)
        subscribeUnkickResult()
    }

    override fun createViewModel(): PartyKickedUsersViewModel {
        return ViewModelProviders.of(this).get(PartyKickedUsersViewModel::class.java)
    }

    /**
     * The !! on activity throws if the fragment is not attached when the adapter is created;
     * passing this as the PartyKickedListener is what routes row clicks to onRemoveClick.
     */
    override fun createAdapter() = PartyKickedUsersAdapter(rlw, activity!!, clickUserListener, this, dismissListener)

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(activity)

    // 处理解除踢人的结果
    private fun subscribeUnkickResult() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; on success
        // the value is the uid that was un-kicked, which is removed from the adapter.
        viewModel.getUnkickResult().observe(viewLifecycleOwner, Observer { result ->
            result.either(
                { failure ->
                    // 解除踢人失败时统一异常处理与用户反馈
                    if (failure is Failure.FailureCodeMsg) {
                        LivingLog.error("PartyKickedUsersFragment", "---subscribeInviteResult--- errcode:${failure.code},errmsg:${failure.message}")
                        ToastUtils.showToast(AppEnv.getContext(), failure.message)
                    } else {
                        LivingLog.error("PartyKickedUsersFragment", "---subscribeInviteResult--- errmsg:${failure}")
                        ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                    }
                },
                { uid -> adapter.removeUser(uid) }
            )
        })
    }

    override fun onRemoveClick(uid: String) {
        viewModel.unkickUser(uid)
    }

}
