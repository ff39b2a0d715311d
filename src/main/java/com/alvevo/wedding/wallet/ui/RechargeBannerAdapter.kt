/*
 * Shows recharge banners in a carousel, one Fresco-loaded image per ChargeBannerItemBean. A tap on
 * a banner first opens its schema through JumpUtils when one is set, then always reports the
 * banner's text to the supplied listener.
 */
package com.alvevo.wedding.wallet.ui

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
import com.alvevo.wedding.wallet.model.ChargeBannerItemBean
import com.youth.banner.adapter.BannerAdapter

/**
 * list may be null; it goes unchanged to the BannerAdapter base class.
 */
class RechargeBannerAdapter(
    list: List<ChargeBannerItemBean>?,
    val onclick: OnRechargeBannerClickListener
) :
    BannerAdapter<ChargeBannerItemBean, RechargeBannerAdapter.BannerViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflate =
            ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(inflate.root)
    }


    override fun onBindView(
        holder: BannerViewHolder?,
        data: ChargeBannerItemBean?,
        position: Int,
        size: Int
    ) {

        // Both holder and data are nullable here, so a null image view or null image URL is passed
        // straight to the loader.
        FrescoImageLoader.getInstance().loadImage(holder?.imageView, data?.image, "banner")

        // The click listener closes over this bind's data, so each rebind replaces it with the
        // current item.
        holder?.imageView?.setOnClickListener { view ->
            Tracker.onClick(view)
            data?.let {
                // A null or empty schema skips navigation but still reaches the callback below.
                // The user id is attached, and the page is opened with a title and not full
                // screen.
                if (!it.schema.isNullOrEmpty()) {
                    JumpUtils.build(it.schema).setUserId(UserUtils.getUid()).setShowTitle(true).setFullScreen(false)
                        .jump(AppEnv.getContext())
                }
            }
            // Runs even when data is null, in which case the listener gets null text.
            onclick.onBannerClick(data?.text)
        }

    }

    /**
     * The root of ItemBannerBinding is used directly as the SimpleDraweeView, so the banner
     * layout's root must be that view type.
     */
    inner class BannerViewHolder(sdvBanner: SimpleDraweeView) :
        RecyclerView.ViewHolder(sdvBanner) {
        var imageView = sdvBanner
            private set
    }

}
