/*
 * Shows a horizontal strip of avatars for users who recently liked an item, inside a parent list
 * row. The holder sets up its inflated RecyclerView once, in init, with a left-spacing decoration,
 * a horizontal linear layout manager and its own inner adapter. bindLikedUsers hands a new list to
 * that adapter, and each inner row loads one user's avatar through the Fresco image loader. The
 * avatar placeholder is a default icon chosen by gender.
 */
package com.alvevo.wedding.dynamic.ui

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.LayoutDynamicLikedBinding
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserInfoBean
import com.ralratra.laiyu.R

class DynamicLikedViewHolder(private val binding: LayoutDynamicLikedBinding) :
    BaseViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DynamicLikedViewHolder {
            return DynamicLikedViewHolder(
                LayoutDynamicLikedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Created once per holder and reused across binds, so rebinding only swaps the user list.
     */
    private val adapter = DynamicLikedAdapter()

    init {
        binding.usersView.apply {
            addItemDecoration(LikedUserDecoration())
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is required because, inside apply, a plain adapter would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@DynamicLikedViewHolder.adapter
        }
    }

    fun bindLikedUsers(recentlyLiked: List<UserInfoBean>) {
        adapter.setUsers(recentlyLiked)
    }

    inner class LikedUserDecoration : RecyclerView.ItemDecoration() {
        /**
         * 9dp is converted to pixels once per decoration instance.
         */
        private val space = DisplayUtils.dip2px(9f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only a left gap is added, so the first avatar is also inset from the strip's start.
            outRect.set(space, 0, 0, 0)
        }
    }

    inner class DynamicLikedAdapter : RecyclerView.Adapter<DynamicLikedItemViewHolder>() {
        private val users = ArrayList<UserInfoBean>()
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DynamicLikedItemViewHolder {
            return DynamicLikedItemViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.layout_dynamic_liked_user, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return users.size
        }

        override fun onBindViewHolder(holder: DynamicLikedItemViewHolder, position: Int) {
            val user = users[position]
            holder.bindUser(user)
        }

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * do not reach it. An empty list leaves the strip blank, and notifyDataSetChanged rebinds
         * every row.
         */
        fun setUsers(userList: List<UserInfoBean>) {
            users.clear()
            users.addAll(userList)
            notifyDataSetChanged()
        }
    }

    inner class DynamicLikedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatarView = itemView.findViewById<SimpleDraweeView>(R.id.user_avatar)
        private val frameView = itemView.findViewById<SimpleDraweeView>(R.id.user_frame)

        fun bindUser(userItem: UserInfoBean) {
            // The gender-based default icon is passed alongside the medium-size avatar URL.
            FrescoImageLoader.getInstance().loadImage(
                avatarView,
                userItem.avatar.toMiddleImageUrl(),
                UserManager.getDefaultPersonIconThird(userItem.isMale), ""
            )
        }
    }
}
