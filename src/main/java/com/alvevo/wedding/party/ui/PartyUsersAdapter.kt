/*
 * Binds a list of ChatVipBean rows to PartyUsersViewHolder rows inflated from item_proom_user.
 * Four rank colours are loaded once and passed to every bind. setLiveInfo supplies the invite flag
 * that each bind reads. markInvited changes a row's invite_status, and a row tap reports that
 * row's uid and then dismisses the host.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.party.model.ChatVipBean
import com.ralratra.laiyu.R

class PartyUsersAdapter(
  loadingClickListener: AdapterLoadingView.Listener, context: Context,
  private val clickUserListener: ClickUserListener,
  private val inviteListener: PartyInviteListener,
  private val dismissListener: DialogDismissListener
) : ListAdapter<ChatVipBean>(loadingClickListener, context) {
  private var liveId: String? = null
  private var canInvite: Boolean = false
  /**
   * Fixed order: indices 0–2 colour ranks 1–3, and index 3 is the default that bind also uses, so
   * the list must hold all four.
   */
  private val numColors: ArrayList<Int> = ArrayList()

  init {
    numColors.add(AppEnv.getContext().getResources().getColor(R.color.color_FE5A48))
    numColors.add(AppEnv.getContext().getResources().getColor(R.color.color_FE8A34))
    numColors.add(AppEnv.getContext().getResources().getColor(R.color.color_FABF2A))
    numColors.add(AppEnv.getContext().getResources().getColor(R.color.color_BBBBBB))
  }

  override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_proom_user, parent, false )
    return PartyUsersViewHolder(view, inviteListener)
  }

  /**
   * Marks only the first row whose uid equals guestId (TextUtils.equals also matches two nulls)
   * and redraws everything only if a row changed, so the row's invite button switches to its
   * invited state.
   */
  fun markInvited(guestId: String?) {
    var isUpdated = false
    for (chatVipBean in getItems()) {
      if (chatVipBean != null && TextUtils.equals(guestId, chatVipBean.data.uid)) {
        chatVipBean.data.invite_status = true
        isUpdated = true
        break
      }
    }
    if (isUpdated) {
      notifyDataSetChanged()
    }
  }

  /**
   * Only canInvite is read during binding, so a later call shows only after rows are bound again.
   */
  fun setLiveInfo(liveId: String?, canInvite: Boolean) {
    this.liveId = liveId
    this.canInvite = canInvite
  }

  /**
   * Every bind replaces the row click listener so it captures this bean, reports its uid, then
   * asks the host to dismiss.
   */
  override fun onBindDataViewHolder(holder: BaseViewHolder, position: Int) {
    val list = getItems()
    if (list != null) {
      val bean = list.get(position)
      if (bean != null) {
        (holder as PartyUsersViewHolder).bind(position, canInvite, bean, numColors)
        holder.rootView.setOnClickListener(
          View.OnClickListener { v: View? ->
            Tracker.onClick(v)
            clickUserListener.onUserClicked(bean.data.uid)
            dismissListener.onDismissed()
          })
      }
    }
  }

  /**
   * Every data row shares one view type, so holders are always PartyUsersViewHolder and the cast
   * in onBindDataViewHolder holds.
   */
  override fun getDataItemViewType(position: Int): Int {
    return 1
  }
}
