/*
 * Displays an image chat message inside the shared message bubble and opens a preview when the
 * picture is tapped. initViews inflates the picture layout into the bubble's content frame.
 * bindMessage picks one source to display and a separate source to preview from the TXImageBean
 * payload. Local paths load as file URIs, sized from the payload's dimensions. Remote URLs are
 * sized from the big image's dimensions when both are positive; otherwise a Fresco controller
 * listener resizes the view once the final image arrives. pictureView stays null until initViews
 * runs, and each use of it is null-safe, so binding before then leaves the picture untouched.
 */
package com.alvevo.wedding.message2.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.dynamic.ui.ImageLoadingDrawable
import com.alvevo.wedding.message.msgbean.TXImageBean
import com.alvevo.wedding.message.ui.ImagePreviewActivity
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.model.MessageStatus
import com.ralratra.laiyu.R

class MessageItemTXImageView(context: Context) : MessageItemView(context) {

    private var pictureView: SimpleDraweeView? = null
    private var giftPictureView: SimpleDraweeView? = null

    /**
     * Both bounds are converted from dp to pixels once, at construction: maxWidth caps the longer
     * side in applyImageSize, and minSize sets the floor for the shorter side.
     */
    private val maxWidth = DisplayUtils.dp2px(120f)
    private val minSize = DisplayUtils.dp2px(90f)

    override fun initViews() {
        val view =
            LayoutInflater.from(AppEnv.getAppContext())
                .inflate(R.layout.custom_message_image, null, false)
        binding.contentFrame.addView(view)
        pictureView = view.findViewById(R.id.sdv_pic)
        giftPictureView = view.findViewById(R.id.sdv_gift_pic)
    }

    /**
     * Shows cloudData as a bottom tip through clearTipDrawable. Normal and Success hide both
     * indicators, Sending shows the progress bar, and any other status value shows the failed
     * icon.
     */
    override fun hideStatusViews(info: MessageInfo) {
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = View.GONE
        } else {
            binding.msgBottomTips.visibility = View.VISIBLE
            binding.msgBottomTips.text = info.cloudData
            clearTipDrawable(info)
        }

        if (info.status == MessageStatus.Normal.ordinal || info.status == MessageStatus.Success.ordinal) {
            binding.messageSendingPb.visibility = View.GONE
            binding.messageFailedIv.visibility = View.GONE
        } else if (info.status == MessageStatus.Sending.ordinal) {
            binding.messageSendingPb.visibility = View.VISIBLE
            binding.messageFailedIv.visibility = View.GONE
        } else {
            binding.messageSendingPb.visibility = View.GONE
            binding.messageFailedIv.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same tip logic but calls updateTipDrawable, and hides both indicators whatever the
     * status is.
     */
    override fun resetStatusViews(info: MessageInfo) {
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = View.GONE
        } else {
            binding.msgBottomTips.visibility = View.VISIBLE
            binding.msgBottomTips.text = info.cloudData
            updateTipDrawable(info)
        }

        binding.messageSendingPb.visibility = View.GONE
        binding.messageFailedIv.visibility = View.GONE
    }

    fun bindMessage(info: MessageInfo, clickListener: MessageOnClickListener) {
        val payload = info.payload
        if (payload is TXImageBean) {
            val big = payload.big
            var path: String? = null
            // When big is present, its url is used even if it is empty, and an empty url falls
            // into the clearing branch below.
            path = if (big == null) {
                payload.path
            } else {
                big.url
            }
            // The resend listener is attached before the early return, so the failed icon can
            // still resend a message that has no displayable path.
            binding.messageFailedIv.setOnClickListener {
                clickListener.onResendClick(info)
            }
            if (TextUtils.isEmpty(path)) {
                // Clears both the image and the click handler, so the view shows no earlier
                // picture and opens no preview.
                pictureView?.setImageURI(null as Uri?)
                pictureView?.setOnClickListener(null)
                return
            }
            if (path != null && !path.startsWith("http")) {
                applyImageSize(payload.width, payload.height)
                FrescoImageLoader.getInstance()
                    .load(pictureView, "file://$path", "IM_Image")
            } else {
                // For remote images only big's dimensions count; the payload's own width and
                // height are not consulted on this branch.
                val w = if (big != null) big.width else 0
                val h = if (big != null) big.height else 0

                if (w > 0 && h > 0) {
                    applyImageSize(w, h)
                    val gf = ImageLoadingDrawable()
                        .setRadius(DisplayUtils.dp2px(15f))
                        .setStrokeWidth(DisplayUtils.dp2px(2f))
                        .setShowText(false)
                        .build()
                    pictureView?.hierarchy?.setProgressBarImage(gf)
                    FrescoImageLoader.getInstance()
                        .load(pictureView, path, "IM_Image")
                } else {
                    pictureView?.apply {
                        val drawable = ImageLoadingDrawable()
                            .setRadius(DisplayUtils.dp2px(15f))
                            .setStrokeWidth(DisplayUtils.dp2px(2f))
                            .setShowText(false)
                            .build()
                        hierarchy.setProgressBarImage(drawable)

                        // Size is unknown up front, so resize once the image has loaded
                        val builder = Fresco.newDraweeControllerBuilder()
                        builder.setUri(Uri.parse(path))
                        // Passing the current controller lets Fresco reuse it rather than build a
                        // fresh one.
                        builder.oldController = controller
                        builder.controllerListener = object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(
                                id: String,
                                info: ImageInfo?,
                                animatable: Animatable?
                            ) {
                                super.onFinalImageSet(id, info, animatable)
                                // A null ImageInfo leaves the view at whatever size it already
                                // had.
                                info?.let {
                                    applyImageSize(it.width, it.height)
                                }
                            }
                        }
                        controller = builder.build()
                    }
                }
            }

            // The preview source is chosen separately from the display source: origin.url if
            // origin exists, else the local path; a null result makes the tap do nothing.
            val origin = payload.origin
            val path2 =
                if (origin == null) payload.path else origin.url

            pictureView?.apply {
                setOnClickListener {
                    if (path2 != null) {
                        ImagePreviewActivity.startPreviewNoChange(this@MessageItemTXImageView.context, path2, true)
                    }
                }
            }
        }
    }

    // Fits the picture into a maxWidth square keeping its aspect ratio, with minSize as the lower bound of the short side
    private fun applyImageSize(width: Int?, height: Int?) {
        var viewWidth: Int
        var viewHeight: Int

        val w = width ?: 0
        val h = height ?: 0

        // Example at density 3 (maxWidth 360px, minSize 270px): 400x200 becomes width 360 and
        // height 180, which is raised to 270, giving 360x270; 200x400 gives 270x360.
        if (w > 0 && h > 0) {
            if (w > h) {
                viewWidth = maxWidth
                viewHeight = (h * viewWidth * 1f / w).toInt()
                if (viewHeight < minSize) {
                    viewHeight = minSize
                }
            } else if (w < h) {
                viewHeight = maxWidth
                viewWidth = (w * viewHeight * 1f / h).toInt()
                if (viewWidth < minSize) {
                    viewWidth = minSize
                }
            } else {
                // Square images, and missing or non-positive dimensions, get a
                // maxWidth-by-maxWidth square.
                viewHeight = maxWidth
                viewWidth = viewHeight
            }
        } else {
            viewHeight = maxWidth
            viewWidth = viewHeight
        }

        pictureView?.apply {
            // If the view has no layout params yet, nothing is resized; reassigning the params
            // makes the view request a new layout.
            val layoutParams = this.layoutParams
            layoutParams?.width = viewWidth
            layoutParams?.height = viewHeight
            this.layoutParams = layoutParams
        }
    }
}
