/*
 * Lists recommended users, each bound by a UserRecommendViewHolder that reports clicks back to
 * this adapter. User clicks open the profile page and log an event tagged with source. Operator
 * clicks are forwarded to the UserRecommendAdapterListener given at construction. One
 * CPSayHelloHelper is shared by all holders the adapter creates.
 */
package com.alvevo.wedding.message.ui.half

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.cp.CPSayHelloHelper
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.UserItemBean

class UserRecommendAdapter(loadingClickListener: AdapterLoadingView.Listener,
                           context: Context,
                           private val source:String?,
                           recommendClickListener: UserRecommendAdapterListener
) : ListAdapter<UserItemBean>(loadingClickListener, context),UserRecommendClickListener {

    private val listener: UserRecommendAdapterListener = recommendClickListener
    /**
     * The context must be a FragmentActivity; any other Context fails this cast when the adapter
     * is built.
     */
    private var sayHelloHelper = CPSayHelloHelper(context as FragmentActivity)
    override fun onCreateViewHolderByViewType(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return UserRecommendViewHolder.create(parent, this, sayHelloHelper)
    }

    /**
     * A null bean is ignored; otherwise the profile opens with its uid and the adapter's source.
     */
    override fun onUserClick(bean: UserItemBean?) {
        bean?.let {
            UserProfileActivity.start(mContext, it.uid,source)
            EventManager.trackValueEvent("enter_personal",this.source)
        }
    }

    override fun onOperatorClick(userTarget: UserOperatorBean) {
       listener.onOperatorClick(userTarget)
    }

    /**
     * Binds nothing when the item list or the item at position is null; the cast assumes the
     * holder came from onCreateViewHolderByViewType.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItems()?.let {
            it[position]?.let {
                (holder as UserRecommendViewHolder).update(it)
            }
        }
    }

    /**
     * Every position reports the same view type, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    companion object {
    }
}
