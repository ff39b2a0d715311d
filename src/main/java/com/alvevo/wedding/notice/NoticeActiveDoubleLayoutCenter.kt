/*
 * A top banner view that shows one notification with a message, an optional action button and two
 * avatar slots over a background image. It spans the screen width, and its height and the
 * message's left margin both scale from a 375-wide design. The init block sizes the view and binds
 * the bean's text, button and click targets. Images load only once the view is attached. The
 * background load outcome goes to the inherited noticeListener, and a successful load triggers the
 * inherited text animation after a delay.
 */
package com.alvevo.wedding.notice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.LayoutNoticeActiveDoubleCenterBinding
import com.alvevo.wedding.toMiddleImageUrl

class NoticeActiveDoubleLayoutCenter(
    context: Context,
    noticeListener: NoticeListener,
    private val notification: MsgNotificationBean) : BaseNoticeLayout(context, noticeListener) {
    private lateinit var binding: LayoutNoticeActiveDoubleCenterBinding
    init {
        // The two-argument inflate places the layout's views straight into this container, and
        // binding must exist before the sizing and initData below.
        binding = LayoutNoticeActiveDoubleCenterBinding.inflate(LayoutInflater.from(context), this)
// 设置容器的尺寸
        val width = DisplayUtils.getScreenWidth()
        // Example: a 720 px wide screen gives a height of 720*80/375 = 153.6, which is truncated
        // to 153 px.
        val params = FrameLayout.LayoutParams(width, (width.toFloat()*80f/375).toInt(), Gravity.TOP)
        layoutParams = params
        // Reads back the params just assigned so that it can set a zero top margin.
        val containerParams = layoutParams as FrameLayout.LayoutParams
        containerParams.topMargin = DisplayUtils.dip2px(0F)

        // p scales the design's 46 dp margin to the actual screen. If dip2px gives 1125 for 375
        // and 138 for 46, a 1080 px screen yields p = 0.96 and a margin of 132 px.
        val p = width*1f/ DisplayUtils.dip2px(375F)

        binding.messageContainer.layoutParams?.apply {
            // If the container has no params or its params carry no margins, the margin is left as
            // inflated.
            if(this is ViewGroup.MarginLayoutParams) {
              this.leftMargin = (DisplayUtils.dip2px(46F).toFloat()*p).toInt()
            }
        }


        initData(notification)
    }

    private fun initData(c: MsgNotificationBean) {
        // With no button, the action view and the message gravity stay as inflated.
        if (c.button != null) {
            val btnBean = c.button
            binding.messageText.gravity = Gravity.LEFT
            binding.actionText.visibility = View.VISIBLE
            binding.actionText.text = btnBean.text
            if (!TextUtils.isEmpty(btnBean.background)) {
                // Any exception while coloring the background is ignored, so the inflated
                // background stays.
                try {
                    // This c is the parsed color and shadows the bean only inside this block.
                    // c.buildText and c.schema below still use the bean.
                    val c = BitmapUtils.parseColor(btnBean.background, Color.WHITE)
                    val gradientDrawable = binding.actionText.background
                    // mutate() keeps the new color from reaching other views that share the
                    // drawable state.
                    if (gradientDrawable != null && gradientDrawable is GradientDrawable) {
                        (binding.actionText.background.mutate() as GradientDrawable).setColor(c)
                    }
                } catch (e: Exception) {
                }
            }
            if (!TextUtils.isEmpty(btnBean.color)) {
                val c = BitmapUtils.parseColor(btnBean.color, Color.WHITE)
                binding.actionText.setTextColor(c)
            }
            // The button opens its own schema, separate from the banner-wide schema set further
            // down.
            binding.actionText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Tracker.onClick(view)
JumpUtils.build(btnBean.schema).setFlag(true).setUid(UserUtils.getUid()).jump(binding.actionText.context)
                }
            })
        }
        binding.messageText.text = c.buildText(context)

        // An empty schema leaves the banner without a click handler.
        if (!TextUtils.isEmpty(c.schema)) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Tracker.onClick(view)
                    JumpUtils.build(c.schema).setFlag(true).setUid(UserUtils.getUid()).jump(context)
                }
            })
        }

    }

    /**
     * Attaching again repeats every load below.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.backgroundView.let {
            // Only this background load reports success or failure to noticeListener.
            FrescoImageLoader.getInstance().loadImageWithListener(it, notification.image_url, object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    noticeListener.onImageLoaded(false)
                }
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, anim)
                    noticeListener.onImageLoaded(true)
                    // The message animation begins 500 ms after the background image is set and
                    // never runs if that load fails.
                    ThreadUtils.postDelayed(object : Runnable {
                        override fun run() {
                            startTextAnimation(binding.messageText)
                        }

                    }, 500)
                }
            })
        }
        // At most two avatars are shown. Missing entries leave their views as inflated, and
        // entries past the second are ignored.
        notification.avatars?.apply {
            if (size > 0) FrescoImageLoader.getInstance().loadImage(binding.avatar1View, toMiddleImageUrl(get(0).avatar), "")
            if (size > 1) FrescoImageLoader.getInstance().loadImage(binding.avatar2View, toMiddleImageUrl(get(1).avatar), "")
        }
    }

}
