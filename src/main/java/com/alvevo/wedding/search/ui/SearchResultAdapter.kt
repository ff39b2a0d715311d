/*
 * Holds user search results for RecyclerListViewWrapper's refresh adapter. The wrapper passes
 * untyped lists to replaceData and appendData, which cast them and store them in items.
 * SearchResultViewHolder binds each user's avatar, nickname, ID, level, gender and age, matchmaker
 * medal and a join button. The join button is hidden on the current user's own row. Row and join
 * clicks go to SearchResultListener, and a join also marks the bean as joined in memory.
 */
package com.alvevo.wedding.search.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.constants.isLive
import com.alvevo.wedding.databinding.LayoutSearchResultItemBinding
import com.alvevo.wedding.search.model.SearchUserItemBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender

class SearchResultAdapter(
    loadingListener: AdapterLoadingView.Listener,
    private val searchListener: SearchResultListener,
    context: Context
) : RecyclerListViewWrapper.RefreshAdapter(loadingListener, context) {

    companion object

    /**
     * Read once when the adapter is built and compared with each row's uid to find the user's own
     * row.
     */
    private val myUid = UserUtils.getUid()

    private val items = ArrayList<SearchUserItemBean>()

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding = LayoutSearchResultItemBinding.inflate(
            LayoutInflater.from(parent?.context), parent, false
        )
        return SearchResultViewHolder(binding)
    }

    override fun appendData(list: Any?) {
        // Passes the list on to the typed overload below; the replaceData override works the same
        // way.
        appendData(list as List<SearchUserItemBean>?)
    }

    override fun replaceData(list: Any?) {
        replaceData(list as List<SearchUserItemBean>?)
    }

    /**
     * A null list changes nothing and skips the redraw. Otherwise the items are added after the
     * existing ones and the whole list is redrawn.
     */
    protected fun appendData(list: List<SearchUserItemBean>?) {
        if (list != null) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike append, a null list still clears the items and redraws, so the list ends up empty.
     */
    protected fun replaceData(list: List<SearchUserItemBean>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getDataItemCount(): Int {
        return items.size
    }

    override fun onBindItemViewHolder(holder: BaseViewHolder?, position: Int) {
        // Only holders of this adapter's own type are bound here; any other holder is left
        // untouched.
        if (holder is SearchResultViewHolder) {
            holder.bindData(items[position], myUid, searchListener)
        }
    }

    override fun getDataItemViewType(position: Int): Int {
        return 1
    }

    inner class SearchResultViewHolder(val binding: LayoutSearchResultItemBinding) : BaseViewHolder(binding.root) {
        /**
         * Click lambdas read this field, so they act on the bean from the latest bind of this
         * holder.
         */
        private var bean: SearchUserItemBean? = null
        fun bindData(
            bean: SearchUserItemBean,
            myUid: String,
            searchListener: SearchResultListener
        ) {
            this.bean = bean
            // Gender and online status are compared with enum ordinals. For example, gender 0
            // counts as male only if MALE is the first Gender constant. A null live_type becomes
            // 0.
            binding.avatar.setAvatar(
                UserAvatarBean(
                    bean.avatar.toMiddleImageUrl(),
                    bean.gender == Gender.MALE.ordinal,
                    isLive(bean.live_id),
                    bean.live_type ?: 0,
                    bean.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                    bean.avatar_frame
                )
            )
            binding.nicknameText.text = bean.nickname
            // For example, uid "123" is shown as "ID:123".
            binding.idText.text = "ID:${bean.uid}"
            binding.levelView.setLevelPlate(bean.level_plate)
            binding.ageText.updateGenderAge(bean.gender, bean.age?.toString())
            // A null is_matchmaker is treated as false, and the medal view is removed from the
            // layout.
            if (bean.is_matchmaker == true) {
                binding.matchMakerLevel.visibility = View.VISIBLE
                binding.matchMakerLevel.setBackgroundResource(
                    UserManager.getMedalIcon(bean.matchmaker_level)
                )
            } else {
                binding.matchMakerLevel.visibility = View.GONE
            }

            // TextUtils.equals also treats two nulls as equal, so a null uid matches a null myUid.
            if (TextUtils.equals(myUid, bean.uid)) {
                binding.singleGroupText.visibility = View.GONE
            } else {
                binding.singleGroupText.visibility = View.VISIBLE
                // A null joined counts as not joined, so the enabled join button is shown.
                if (bean.joined == true) {
                    binding.singleGroupText.setEnabled(false)
                    binding.singleGroupText.text = "已加团" //joined
                } else {
                    binding.singleGroupText.setEnabled(true)
                    binding.singleGroupText.text = "加团"    //join
                }
            }

            binding.root.setOnClickListener {
                if (this.bean != null) {
                    searchListener.onItemClick(this.bean!!)
                }
            }

            // The bean is set to joined and the button is disabled right after the listener call.
            // A later rebind of the same bean then keeps showing the joined state.
            binding.singleGroupText.setOnClickListener {
                if (this.bean != null) {
                    searchListener.onJoinGroup(this.bean!!)
                    this.bean!!.joined = true
                    binding.singleGroupText.setEnabled(false)
                    binding.singleGroupText.text = "已加团"
                }
            }
        }
    }
}
