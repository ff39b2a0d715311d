/*
 * Banner adapter for live-room banners: each page loads its image and, when tapped, opens the
 * item's schema through JumpUtils. The jump carries the room's liveId, authorId and sourcePage,
 * then a widget click event is logged. The event's from value depends on liveType and on whether
 * the viewer is the anchor, both fixed at construction.
 */
package com.alvevo.wedding.watch.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ItemBannerBinding
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.bean.LiveBannerItemBean
import com.youth.banner.adapter.BannerAdapter

class LiveBannerAdapter(
    list: MutableList<LiveBannerItemBean>?,
    private val liveId: String,
    private val authorId: String,
    private var anchor: Boolean,
    private var liveType: Int?,
    private val sourcePage: String? = null,
) : BannerAdapter<LiveBannerItemBean, LiveBannerAdapter.LiveBannerViewHolder>(list) {

    inner class LiveBannerViewHolder(val imageView: SimpleDraweeView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LiveBannerViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveBannerViewHolder(binding.root)
    }

    override fun onBindView(holder: LiveBannerViewHolder?, data: LiveBannerItemBean?, position: Int, size: Int) {
        FrescoImageLoader.getInstance().loadImage(holder?.imageView, data?.image, "banner")
        // A new listener is set on every bind and replaces the one left from the view's previous
        // position, so a tap always uses the data bound last.
        holder?.imageView?.setOnClickListener {
            Tracker.onClick(it)
            // Both the jump and the tracking need a non-empty schema; tapping a banner without one
            // does nothing beyond Tracker.onClick.
            if (data?.schema != null && !TextUtils.isEmpty(data.schema)) {
                // The current user's uid is read when the banner is tapped, not when it is bound.
                JumpUtils.create(data.schema).setUid(UserUtils.getUid()).setLiveId(liveId).setAuthorId(authorId)
                    .setFrom(sourcePage).setFlag(false).jump(
                        AppEnv.getContext()
                    )
                // No branch matches a null liveType or a value outside these types, so such taps
                // open the schema but log no widget event.
                when (liveType) {
                    LiveTypeBean.LIVE_TYPE_NORMAL.value, LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value, LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value -> {
                        EventManager.trackEventFrom(
                            "livingroom_widget_click",
                            if (anchor) "livingroom_widget_anchor" else "livingroom_widget_consumer"
                        )
                    }

                    // Multiple and encrypted multiple rooms share one pair of from values.
                    LiveTypeBean.LIVE_TYPE_MULTIPLE.value, LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value -> {
                        EventManager.trackEventFrom(
                            "livingroom_widget_click",
                            if (anchor) "seven_jiaoyou_livingroom_anchor" else "seven_jiaoyou_livingroom_consumer"
                        )
                    }

                    LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value -> {
                        EventManager.trackEventFrom(
                            "livingroom_widget_click",
                            if (anchor) "seven_tianshi_livingroom_anchor" else "seven_tianshi_livingroom_consumer"
                        )
                    }

                    LiveTypeBean.LIVE_TYPE_MEET.value -> {
                        EventManager.trackEventFrom(
                            "livingroom_widget_click",
                            if (anchor) "meet_jiaoyou_livingroom_anchor" else "meet_jiaoyou_livingroom_consumer"
                        )
                    }

                    // Group rooms always log the consumer value, whatever anchor is.
                    LiveTypeBean.LIVE_TYPE_GROUP.value -> {
                        EventManager.trackEventFrom("livingroom_widget_click", "partyroom_widget_consumer")
                    }
                }
            }
        }
    }
}
