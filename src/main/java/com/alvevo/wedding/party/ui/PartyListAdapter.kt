/*
 * Builds the party feed list: it creates a holder for each item's type code, binds it, and makes
 * each party card open its group chat. onCreateDataViewHolder maps type codes to party cards,
 * full-width banners or mini banners, and falls back to a party card for any other code;
 * getDataItemViewType reads those codes from the item list. onBindDataViewHolder binds only when
 * the bean's class matches the holder's class, so any other pairing is left unbound. The context
 * is cast to Activity for the enter helper and to FragmentActivity whenever a banner is created.
 */
package com.alvevo.wedding.party.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.BlindDateBannerBinding
import com.alvevo.wedding.databinding.BlindDateMiniBannerBinding
import com.alvevo.wedding.databinding.PartyFeedItemBinding
import com.alvevo.wedding.home.ui.BlindDateFeedAdapter.BannerViewHolder
import com.alvevo.wedding.home.ui.MiniBannerViewHolder
import com.alvevo.wedding.live.model.BannerFeedBean
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.MiniBannerFeedBean
import com.alvevo.wedding.live.model.PartyFeedBean
import com.alvevo.wedding.party.PartyEnterHelper
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.toSmallImageUrl

/**
 * 用途：对聊列表适配器
 */
class PartyListAdapter(loadingClickListener: AdapterLoadingView.Listener, context: Context) : ListAdapter<FeedBean>(loadingClickListener, context) {
    /**
     * Created once per adapter; the cast throws if the context is not an Activity.
     */
    private val enterHelper: PartyEnterHelper = PartyEnterHelper(context as Activity)

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            FeedType.FEED_TYPE_PARTY.value -> {
                val binding = PartyFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PartyFeedViewHolder(binding)
            }
            FeedType.FEED_TYPE_BANNER.value -> {
                val binding = BlindDateBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val marginLeft = DisplayUtils.dip2px(10f)
                val marginRight = DisplayUtils.dip2px(12f)
                // Reuses the params from inflation when they are already staggered-grid params;
                // otherwise installs match-parent width and wrap-content height, so margins and
                // full span can be set either way.
                val layoutParams = if ((binding.root.layoutParams) is StaggeredGridLayoutManager.LayoutParams) {
                    binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                } else {
                    val layout = StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT)
                    binding.root.layoutParams = layout
                    layout
                }
                layoutParams.leftMargin = marginLeft
                layoutParams.rightMargin = marginRight
                // Full span lets the banner cross every column instead of taking a single cell.
                layoutParams.isFullSpan = true
                BannerViewHolder(binding, context as FragmentActivity, "party").also {
                    it.resetTopMargin()
                }
            }
            FeedType.FEED_TYPE_MINI_BANNER.value -> {
                val binding = BlindDateMiniBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MiniBannerViewHolder(binding, "party")
            }
            else -> {
                val binding = PartyFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PartyFeedViewHolder(binding)
            }
        }
    }

    override fun getDataItemViewType(position: Int): Int {
        // The !! throws if the entry at this position is null or its type is null.
        return items[position]?.type!!
    }

    override fun onBindDataViewHolder(holder: BaseViewHolder, position: Int) {
        items?.let {
            // Null entries are skipped without binding anything.
            val bean = it[position] ?: return
            when {
                bean is PartyFeedBean && holder is PartyFeedViewHolder -> {
                    // Logged on every bind, so scrolling back to a card logs it again.
                    EventManager.trackSexEvent("party_page_live")
                    holder.bindData(bean, position)
                    // The group id is captured at bind time, and setting the listener replaces the
                    // one from the previous bind, so a tap opens the chat of the item bound now.
                    val groupId = bean.chat_group.group_id
                    holder.binding.root.setOnClickListener {
                        Tracker.onClick(it)
                        enterHelper.enterGroupChat(groupId, "私聊列表") {}
                    }
                }
                bean is BannerFeedBean && holder is BannerViewHolder -> {
                    holder.bindBanner(bean)
                }
                bean is MiniBannerFeedBean && holder is MiniBannerViewHolder -> {
                    holder.bindFeed(bean)
                }
                else -> {}
            }
        }
    }

    /**
     * Party card showing background, guest count, title, a red packet mark, a type badge and up to
     * five member avatars.
     */
    class PartyFeedViewHolder(var binding: PartyFeedItemBinding) : BaseViewHolder(binding.root) {
        private var feedBean: PartyFeedBean? = null
        private val memberViews = ArrayList<SimpleDraweeView>()
        /**
         * Must equal the five avatar views added in init; bindData indexes memberViews up to this
         * value.
         */
        private val memberCount = 5
        private var position = -1

        init {
            val screenWidth = DisplayUtils.getScreenWidth()
            val margin = DisplayUtils.dip2px(40f)
            // Two cards share the screen width minus a 40dp margin: on a 1080 px screen at density
            // 3 the margin is 120 px, so itemWidth is 480 and itemHeight is 480 * 140 / 168 = 400.
            val itemWidth = (screenWidth - margin) / 2
            val itemHeight = itemWidth * 140f / 168

            val layoutParams = binding.cvContainer.layoutParams
            // If the container has no layout params, it keeps the size from the layout.
            layoutParams?.let {
                it.width = itemWidth
                it.height = itemHeight.toInt()
            }

            memberViews.add(binding.sdvMember1)
            memberViews.add(binding.sdvMember2)
            memberViews.add(binding.sdvMember3)
            memberViews.add(binding.sdvMember4)
            memberViews.add(binding.sdvMember5)

            this.position = -1
        }

        fun bindData(feedInfoBean: PartyFeedBean, position: Int) {
            this.feedBean = feedInfoBean
            this.position = position

            feedInfoBean.chat_group.group_background?.let {
                FrescoImageLoader.getInstance().loadImage(binding.sdvFeedBg, it.toLargeImageUrl(), "feeds")
            }
            val count = feedInfoBean.chat_group.guests_number ?: 0L
            // For example, 150 guests shows 99+, 99 shows 99, and a null count shows 0.
            val countText = if (count > 99) "99+" else "$count"
            binding.tvUserNumber.setText("${countText}人在聊")
            binding.tvFeedTitle.setText(feedInfoBean.chat_group.group_name)
            // A null red_packet is treated as false and hides the icon.
            binding.redPackageIcon.visibility = if (feedInfoBean.chat_group.red_packet == true) View.VISIBLE else View.GONE

            // A null or empty icon hides the type badge instead of loading nothing into it.
            if (TextUtils.isEmpty(feedInfoBean.chat_group.icon)) {
                binding.sdvType.visibility = View.GONE
            } else {
                binding.sdvType.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(binding.sdvType, feedInfoBean.chat_group.icon, "")
            }

            feedInfoBean.chat_group.member_avatar?.let {
                if (it.isNotEmpty()) {
                    // Clamps to memberCount: 7 avatars show the first 5, while 3 avatars show
                    // views 0 to 2 and hide 3 and 4, so a recycled card does not keep earlier
                    // avatars.
                    var displayCount = it.size
                    if (displayCount > memberCount) {
                        displayCount = memberCount
                    }
                    for (i in 0 until displayCount) {
                        memberViews[i].visibility = View.VISIBLE
                        FrescoImageLoader.getInstance().loadImage(memberViews[i], it[i].toSmallImageUrl(), "multi")
                    }
                    for (i in displayCount until memberCount) {
                        memberViews[i].visibility = View.GONE
                    }
                } else {
                    for (i in 0 until memberCount) {
                        memberViews[i].visibility = View.GONE
                    }
                }
            } ?: kotlin.run {
                // Reached only when member_avatar is null, because the let block returns Unit;
                // every avatar view is hidden, as for an empty list.
                for (i in 0 until memberCount) {
                    memberViews[i].visibility = View.GONE
                }
            }
        }

    }
}
