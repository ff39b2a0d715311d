/*
 * Fills a banner carousel with activity banners. onCreateHolder inflates one picture view per
 * page, and onBindView loads the banner's image into it and sets its tap handler. Every tap is
 * recorded by the click tracker. Only a banner with a non-empty schema then opens that schema,
 * with the current uid and from, and reports a widget_click event tagged with from.
 */
package com.alvevo.wedding.home.ui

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
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.bean.LiveBannerItemBean
import com.youth.banner.adapter.BannerAdapter

/**
 * Activity banners of a call page; a tap opens the banner's schema and is tracked with the page
 * (from) it was on.
 */
class ActivityBannerAdapter(
    list: List<LiveBannerItemBean>?,
    private val from: String
) : BannerAdapter<LiveBannerItemBean, ActivityBannerAdapter.ActivityBannerViewHolder>(list) {

    /**
     * The holder keeps only the inflated root, which the item layout makes the picture view
     * itself.
     */
    inner class ActivityBannerViewHolder(val imageView: SimpleDraweeView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ActivityBannerViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityBannerViewHolder(binding.root)
    }

    override fun onBindView(holder: ActivityBannerViewHolder?, data: LiveBannerItemBean?, position: Int, size: Int) {
        FrescoImageLoader.getInstance().loadImage(holder?.imageView, data?.image, "banner")
        holder?.imageView?.setOnClickListener {
            Tracker.onClick(it)
            val schema = data?.schema
            // A null or empty schema gives a tap with no jump and no widget_click event; only the
            // tracker sees it.
            if (!TextUtils.isEmpty(schema)) {
                JumpUtils.create(schema).setUid(UserUtils.getUid()).setFrom(from).jump(AppEnv.getContext())
                EventManager.trackEventFrom("widget_click", from)
            }
        }
    }
}
