/*
 * Supplies pages to a Banner carousel from banner elements. Each page is a SimpleDraweeView
 * inflated from ItemBannerBinding and filled through FrescoImageLoader. On tap it opens the
 * element's target with the user's uid and common parameters, then logs the click with the
 * adapter's source and the element title.
 */
package com.alvevo.wedding.home.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.ItemBannerBinding
import com.alvevo.wedding.live.model.BannerElementBean
import com.alvevo.wedding.statistics.EventManager
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(
    list: MutableList<BannerElementBean>?,
    val source: String?
) : BannerAdapter<BannerElementBean, ImageBannerAdapter.BannerViewHolder>(list) {

    /**
     * The holder uses the binding root as the image, so the item layout's root must be a
     * SimpleDraweeView.
     */
    inner class BannerViewHolder(sdvBanner: SimpleDraweeView) : RecyclerView.ViewHolder(sdvBanner) {
        val image = sdvBanner
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerViewHolder(binding.root)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        element: BannerElementBean?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder or element is passed through to the loader as it is.
        FrescoImageLoader.getInstance().loadImage(holder?.image, element?.image, "banner")
        // The listener is replaced on every bind so it uses the element at this position.
        holder?.image?.setOnClickListener {
            // A null or empty target skips navigation, but the click is still tracked below.
            if (!TextUtils.isEmpty(element?.target)) {
                // The uid is read when the banner is tapped, not when it is bound.
                val uid = UserUtils.getUid()
                element?.target?.let { target ->
                    JumpUtils.newBuilder(target)
                        .setUid(uid)
                        .setAddCommonParams(true)
                        .setShowTitle(false)
                        .startActivity(AppEnv.getContext())
                }
            }
            EventManager.trackHomeBannerClick(source, element?.title)
        }
    }
}
