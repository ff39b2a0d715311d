/*
 * A gallery slot for a video that shows either an add placeholder or the bound video's thumbnail,
 * and reports taps to GalleryVideoItemClickListener. bindExtendInfo stores the bean and sets the
 * visibilities, and the click handlers read that stored bean at tap time. Unlike the photo slot, a
 * tap on any bound bean is forwarded whole, whatever its pass value. The hint container shows for
 * every bound bean, and pass decides whether the hint text or the delete button appears.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.LayoutModifyGalleryVideoBinding
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.toLargeImageUrl
import com.ralratra.laiyu.R

class ModifyGalleryVideoView constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Bound bean, or null for an empty slot; assigned only by bindExtendInfo.
     */
    private var extendInfo : CupidExtendInfoBean? = null

    private var itemClickListener: GalleryVideoItemClickListener? = null

    private val binding: LayoutModifyGalleryVideoBinding = LayoutModifyGalleryVideoBinding.inflate(LayoutInflater.from(context), this)
    fun setItemClickListener(itemClickListener: GalleryVideoItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    init {
        setBackgroundResource(R.drawable.shape_rect_ffffff)
        setOnClickListener {
            Tracker.onClick(it)
            if (extendInfo == null) {
                itemClickListener?.onVideoAddClick()
            } else {
                // The non-null assertion relies on the null check just above. The bean is sent
                // whether or not pass is true.
                itemClickListener?.onExtendInfoClick(extendInfo!!)
            }
        }
        // The delete button reports through onVideoDeleteClick with greet_id. Nothing is sent when
        // greet_id is null.
        binding.userModifyGalleryDelete.setOnClickListener {
            Tracker.onClick(it)
            extendInfo?.let {
                it.greet_id?.let { greetId ->
                    itemClickListener?.onVideoDeleteClick(greetId)
                }
            }
        }
    }

    /**
     * Example: a bean with pass true loads the thumbnail and shows the hint container and delete,
     * with cover and hint text hidden; pass false or null reverses those three.
     */
    fun bindExtendInfo(extendInfo : CupidExtendInfoBean?) {
        this.extendInfo = extendInfo
        if (this.extendInfo == null) {
            binding.galleryAdd.visibility = View.VISIBLE
            binding.userModifyGallery.visibility = View.GONE
            binding.userModifyGalleryCover.visibility = View.GONE
            binding.userModifyGalleryDelete.visibility = View.GONE
            binding.galleryVideoHint.visibility = View.GONE
        } else {
            binding.galleryAdd.visibility = View.GONE
            binding.userModifyGallery.visibility = View.VISIBLE
            extendInfo?.let {
                // The thumbnail is loaded only when video is non-null; otherwise the image view
                // keeps its previous content.
                it.video?.let { video ->
                    FrescoImageLoader.getInstance().loadImage(
                        binding.userModifyGallery,
                        video.thumbnail.toLargeImageUrl(),
                        ""
                    )
                }
            }
            // Shown for every bound bean, and only its inner text is toggled by pass below.
            binding.galleryVideoHint.visibility = View.VISIBLE

            if (extendInfo?.pass == true) {
                binding.userModifyGalleryCover.visibility = View.GONE
                binding.userModifyGalleryDelete.visibility = View.VISIBLE
                binding.galleryVideoHintText.visibility = View.GONE
            } else {
                binding.userModifyGalleryCover.visibility = View.VISIBLE
                binding.userModifyGalleryDelete.visibility = View.GONE
                binding.galleryVideoHintText.visibility = View.VISIBLE
            }
        }
    }



}
