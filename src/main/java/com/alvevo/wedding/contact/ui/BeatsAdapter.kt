/*
 * Feeds FriendInfoBean items into BeatsItemViewHolder rows. Every position reports the same view
 * type, each holder is created with the shared view model and origin label, and binding passes the
 * item together with the viewer's gender, read once when the adapter is built.
 */
package com.alvevo.wedding.contact.ui

import android.app.Activity
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.contact.model.BeatsViewModel
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.user.UserManager

class BeatsAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    context: Activity,
    private val viewModel: BeatsViewModel,
    private val from: String
) : ListAdapter<FriendInfoBean>(loadingClickListener, context) {

    /**
     * Read only at construction, so a later change of the logged-in user's gender is not seen
     * until a new adapter is made.
     */
    private val isMale: Boolean = UserManager.isMale()

    override fun getItemType(position: Int): Int {
        return 1
    }

    override fun createItemHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return BeatsItemViewHolder.Companion.create(viewGroup, viewModel, from)
    }


    override fun bindItemHolder(holder: BaseViewHolder, position: Int) {
        val data = getItems()[position] as FriendInfoBean
        if (holder is BeatsItemViewHolder && data is FriendInfoBean) {
            holder.bind(data, isMale)
        }
    }
}
