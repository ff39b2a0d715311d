/*
 * Banner adapter that shows a gallery of user images, one SimpleDraweeView per page.
 * onCreateHolder inflates the item layout and wraps its root, and onBindView loads either a remote
 * image or a local resource into that view.
 */
package com.alvevo.wedding.watch.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.ItemInviteUserGalleryBinding
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.ui.UserGalleryItemBean
import com.youth.banner.adapter.BannerAdapter

class InviteUserGalleryAdapter(list: MutableList<UserGalleryItemBean>?) :
    BannerAdapter<UserGalleryItemBean, InviteUserGalleryAdapter.BannerViewHolder>(list) {

    /**
     * binding.root is passed straight in, so the item layout's root view is itself the image view.
     */
    inner class BannerViewHolder(val imageView: SimpleDraweeView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemInviteUserGalleryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return BannerViewHolder(binding.root)
    }

    override fun onBindView(holder: BannerViewHolder?, data: UserGalleryItemBean?, position: Int, size: Int) {
        // A non-empty image URL takes precedence over res. When there is neither, no image
        // is loaded for this position.
        if (!TextUtils.isEmpty(data?.image)) {
            // Only the remote URL goes through toLargeImageUrl before loading; the resource in the
            // next branch is loaded as given.
            FrescoImageLoader.getInstance().loadImage(holder?.imageView, (data?.image).toLargeImageUrl(), "gallery")
        } else if (data?.res != null) {
            FrescoImageLoader.getInstance().loadResource(holder?.imageView, data.res)
        }
    }
}
