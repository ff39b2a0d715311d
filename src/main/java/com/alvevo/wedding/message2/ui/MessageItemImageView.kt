/*
 * Renders an image chat message inside the shared message frame. initViews inflates the image
 * layout and keeps its picture and gift drawee views, and update then binds one MsgIMImageBean per
 * call. update shows or hides the gift icon and loads the middle-size image URL with a
 * loading-ring placeholder. It sizes the picture view through applySize, either before loading
 * from the bean's width and height or, when those are missing, after Fresco reports the decoded
 * image size. hideStatusViews overrides the base status handling with a bottom tip showing
 * cloudData.
 */
package com.alvevo.wedding.message2.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.dynamic.ui.ImageLoadingDrawable
import com.alvevo.wedding.message.msgbean.MsgIMImageBean
import com.alvevo.wedding.message.ui.ImagePreviewActivity
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.toMiddleImageUrl
import com.ralratra.laiyu.R

class MessageItemImageView(context: Context) : MessageItemView(context) {
    private var pictureView: SimpleDraweeView? = null
    private var giftPictureView: SimpleDraweeView? = null
    /**
     * Both bounds are in pixels: maxImageWidth caps the longer side of the picture and
     * minImageHeight is the floor for the shorter side, whichever axis that is.
     */
    private val maxImageWidth = DisplayUtils.dpToPx(120f)
    private val minImageHeight = DisplayUtils.dpToPx(90f)

    override fun initViews() {
        // With a null root, the XML root's layout attributes are not applied at inflation, and
        // addView gives the content the frame's default params.
        val content = LayoutInflater.from(AppEnv.getAppContext())
            .inflate(R.layout.custom_message_image, null, false)
        binding.contentFrame.addView(content)
        pictureView = content.findViewById(R.id.sdv_pic)
        giftPictureView = content.findViewById(R.id.sdv_gift_pic)
    }

    fun update(messageImageBean: MsgIMImageBean, data: MessageInfo) {
        val image = messageImageBean.image
        // With no image URL the picture and its click are cleared before returning.
        if (TextUtils.isEmpty(image)) {
            pictureView?.setImageURI(null as Uri?)
            pictureView?.setOnClickListener(null)
            return
        }

        // gift
        if (data.isSelf || TextUtils.isEmpty(messageImageBean.gift_icon)) {
            // The gift icon stays hidden for own messages, and when the bean has no icon.
            giftPictureView?.visibility = View.GONE
        } else {
            giftPictureView?.let {
                it.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(it, messageImageBean.gift_icon, "")
            }
        }

        // image
        val imgWidth = messageImageBean.width ?: 0
        val imgHeight = messageImageBean.height ?: 0
        // Both dimensions must be positive to size the view before loading; a missing, zero or
        // negative one takes the listener path, which sizes the view from the decoded image.
        if (imgWidth <= 0 || imgHeight <= 0) {
            pictureView?.let {
                val progressDrawable = ImageLoadingDrawable()
                    .setRadius(DisplayUtils.dpToPx(15f))
                    .setStrokeWidth(DisplayUtils.dpToPx(2f))
                    .setShowText(false)
                    .build()
                it.hierarchy.setProgressBarImage(progressDrawable)
                // The controller is built here so that a listener can be attached, and
                // setOldController lets Fresco reuse the view's previous controller when the row
                // is bound again.
                val builder = Fresco.newDraweeControllerBuilder()
                builder.setUri(Uri.parse(image.toMiddleImageUrl()))
                builder.setOldController(it.controller)
                // size is unknown up front, so resize once the real image has loaded
                builder.setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(
                        id: String,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        if (imageInfo == null || it == null) {
                            return
                        }
                        // On this path applySize runs only here, so until the image arrives the
                        // view keeps whatever layout size it had before.
                        applySize(imageInfo.width, imageInfo.height)
                    }
                })
                it.controller = builder.build()
            }
        } else {
            // Known dimensions are applied before the load starts, so the bubble already has its
            // final size while the placeholder shows.
            applySize(imgWidth, imgHeight)

            val progressDrawable = ImageLoadingDrawable()
                .setRadius(DisplayUtils.dpToPx(15f))
                .setStrokeWidth(DisplayUtils.dpToPx(2f))
                .setShowText(false)
                .build()
            pictureView?.hierarchy?.setProgressBarImage(progressDrawable)
            FrescoImageLoader.getInstance().loadImage(pictureView, image.toMiddleImageUrl(), "IM_Image")
        }
        // A click opens the preview with the original image URL, not the middle-size URL used for
        // display.
        pictureView?.setOnClickListener { view ->
            Tracker.onClick(view)
            messageImageBean.image?.let { image ->
                ImagePreviewActivity.startPreview(context, image)
            }
        }
    }

    /**
     * A non-empty cloudData is shown as the bottom tip text and its drawable is cleared through
     * clearTipDrawable; a null or empty one hides the tip.
     */
    override fun hideStatusViews(data: MessageInfo) {
        if (TextUtils.isEmpty(data.cloudData)) {
            binding.msgBottomTips.visibility = View.GONE
        } else {
            binding.msgBottomTips.visibility = View.VISIBLE
            binding.msgBottomTips.text = data.cloudData
            clearTipDrawable(data)
        }
    }

    /**
     * The longer side is set to maxImageWidth, the shorter side is scaled by the aspect ratio and
     * then raised to at least minImageHeight, and square or non-positive sizes give a
     * maxImageWidth square. With max 360 and min 270, a 1000x500 image gives 360x180, which is
     * raised to 360x270, and a 400x1200 image gives 120x360, which is raised to 270x360.
     */
    private fun applySize(imgWidth: Int, imgHeight: Int) {
        var displayWidth: Int
        var displayHeight: Int
        if (imgWidth <= 0 || imgHeight <= 0) {
            displayWidth = maxImageWidth
            displayHeight = maxImageWidth
        } else {
            if (imgWidth > imgHeight) {
                displayWidth = maxImageWidth
                // The factor 1.0f makes the division a float division, and toInt then truncates
                // the result toward zero.
                displayHeight = (imgHeight * maxImageWidth * 1.0f / imgWidth).toInt()
                if (displayHeight < minImageHeight) {
                    displayHeight = minImageHeight
                }
            } else if (imgWidth < imgHeight) {
                displayHeight = maxImageWidth
                displayWidth = (imgWidth * maxImageWidth * 1.0f / imgHeight).toInt()
                if (displayWidth < minImageHeight) {
                    displayWidth = minImageHeight
                }
            } else {
                displayWidth = maxImageWidth
                displayHeight = maxImageWidth
            }
        }
        // Changing the fields alone does not re-layout the view; assigning the params back to it
        // requests a new layout.
        val lp = pictureView?.layoutParams
        lp?.width = displayWidth
        lp?.height = displayHeight
        pictureView?.layoutParams = lp
    }
}
