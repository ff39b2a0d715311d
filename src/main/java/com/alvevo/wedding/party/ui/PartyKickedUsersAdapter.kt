/*
 * Lists the users on the room's ban list over ListAdapter's items. Each row is a
 * PartyKickedUsersViewHolder that gets its position, the user and the colour list, and its button
 * goes to PartyKickedListener. removeUser takes a row out by uid.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

/**
 * 禁止参与名单：点行打开用户并关闭弹窗，移除按钮交给 PartyKickedListener
 */
class PartyKickedUsersAdapter(
    loadingClickListener: AdapterLoadingView.Listener, context: Context,
    private val clickUserListener: ClickUserListener,
    private val kickedListener: PartyKickedListener,
    private val dismissListener: DialogDismissListener
) : ListAdapter<UserItemBean>(loadingClickListener, context) {

    private var liveId: String? = null
    /**
     * Resolved once when the adapter is created; the holder receives the whole list and picks
     * colours by position.
     */
    private val numColors = listOf(R.color.color_FE5A48, R.color.color_FE8A34, R.color.color_FABF2A, R.color.color_BBBBBB)
        .map { AppEnv.getContext().resources.getColor(it) }

    fun setLiveId(liveId: String?) {
        this.liveId = liveId
    }

    fun removeUser(uid: String) {
        // Only the first row with that uid is removed, and a uid that is not listed changes
        // nothing.
        val index = getItems().indexOfFirst { TextUtils.equals(it.uid, uid) }
        if (index >= 0) {
            getItems().removeAt(index)
            notifyDataSetChanged()
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_proom_user, parent, false)
        return PartyKickedUsersViewHolder(view, kickedListener)
    }

    override fun onBindDataViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = getItems()[position]
        (holder as PartyKickedUsersViewHolder).bind(position, bean, numColors)
        // The click captures this bind's bean, so it opens that user and then closes the dialog.
        holder.itemView.setOnClickListener {
            clickUserListener.onUserClicked(bean.uid)
            dismissListener.onDismissed()
        }
    }

    override fun getDataItemViewType(position: Int): Int {
        return 1
    }
}
