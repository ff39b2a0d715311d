/*
 * Banner adapter that shows each image URL from its list in a SimpleDraweeView, loading it through
 * FrescoImageLoader after toLargeImageUrl converts it.
 */
package com.alvevo.wedding.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.ItemVideoGalleryBinding
import com.alvevo.wedding.toLargeImageUrl
import com.youth.banner.adapter.BannerAdapter

class VideoTabImageAdapter(items: List<String>) : BannerAdapter<String, VideoTabImageViewHolder>(items) {

    override fun onBindView(holder: VideoTabImageViewHolder?, data: String?, position: Int, size: Int) {
        // The URL is read from the adapter's own list at position; a null holder passes a null
        // view to the loader.
        FrescoImageLoader.getInstance().loadImage(holder?.imageView, mDatas[position].toLargeImageUrl(), "aaa")
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VideoTabImageViewHolder {
        // The holder is given the binding's root, so that layout's root must be a
        // SimpleDraweeView.
        return VideoTabImageViewHolder(ItemVideoGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }
}
