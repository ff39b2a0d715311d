/*
 * A gallery slot that shows either an add placeholder or a bound photo, and turns taps into
 * GalleryItemClickListener calls. bindExtendInfo stores the bean and sets which child views are
 * visible. Both click handlers read that stored bean when the tap happens, so they act on whatever
 * was bound last. A null bean means an empty slot. A bean whose pass is true shows the image with
 * a delete button; any other bean shows the cover and hint instead.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.LayoutModifyGalleryItemBinding
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.toLargeImageUrl
import com.ralratra.laiyu.R

class ModifyGalleryItemView constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Bound bean, or null for an empty slot; set only through bindExtendInfo and read by both
     * click handlers at tap time.
     */
    private var extendInfo : CupidExtendInfoBean? = null

    private var itemClickListener: GalleryItemClickListener? = null

    /**
     * The two-argument inflate attaches the layout's children directly to this RelativeLayout, so
     * there is no extra wrapper view.
     */
    private val binding: LayoutModifyGalleryItemBinding = LayoutModifyGalleryItemBinding.inflate(LayoutInflater.from(context), this)
    fun setItemClickListener(itemClickListener: GalleryItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    init {
        setBackgroundResource(R.drawable.shape_rect_ffffff)
        setOnClickListener {
            Tracker.onClick(it)
            // A tap on an empty slot asks the listener to add an item.
            if (extendInfo == null) {
                itemClickListener?.onAddClick()
            } else {
                // A tap on a bound bean whose pass is not true does nothing, and a passed bean
                // with a null greet_id also sends nothing.
                if (extendInfo?.pass == true) {
                    extendInfo?.let {
                        it.greet_id?.let { greetId ->
                            itemClickListener?.onReplaceClick(greetId)
                        }
                    }
                }
            }
        }
        // The delete button reports greet_id, and bindExtendInfo makes it visible only for beans
        // whose pass is true.
        binding.userModifyGalleryDelete.setOnClickListener {
            Tracker.onClick(it)
            extendInfo?.let {
                it.greet_id?.let { greetId ->
                    itemClickListener?.onDeleteClick(greetId)
                }
            }
        }

    }

    /**
     * Example: null hides everything but galleryAdd; a bean with pass false loads its image and
     * shows the cover and hint, with delete hidden.
     */
    fun bindExtendInfo(extendInfo : CupidExtendInfoBean?) {
        this.extendInfo = extendInfo
        if (this.extendInfo == null) {
            binding.galleryAdd.visibility = View.VISIBLE
            binding.userModifyGallery.visibility = View.GONE
            binding.userModifyGalleryCover.visibility = View.GONE
            binding.userModifyGalleryDelete.visibility = View.GONE
            binding.userModifyGalleryHint.visibility = View.GONE
        } else {
            binding.galleryAdd.visibility = View.GONE
            binding.userModifyGallery.visibility = View.VISIBLE
            extendInfo?.let {
                // When content is null no load is issued, so the image view keeps any image it was
                // showing before.
                it.content?.let { url ->
                    url.toLargeImageUrl().let { it1 ->
                        FrescoImageLoader.getInstance().loadImage(
                            binding.userModifyGallery,
                            it1,
                            ""
                        )
                    }
                }
            }
            if (extendInfo?.pass == true) {
                binding.userModifyGalleryCover.visibility = View.GONE
                binding.userModifyGalleryDelete.visibility = View.VISIBLE
                binding.userModifyGalleryHint.visibility = View.GONE
            } else {
                binding.userModifyGalleryCover.visibility = View.VISIBLE
                binding.userModifyGalleryDelete.visibility = View.GONE
                binding.userModifyGalleryHint.visibility = View.VISIBLE
            }
        }
    }



}
