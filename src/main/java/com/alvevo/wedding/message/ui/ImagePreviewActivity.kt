/*
 * Shows one image full screen through Fresco and closes when the image is tapped. Callers start it
 * with startPreview or startPreviewNoChange, which put the URL and an optional noChange flag into
 * the intent. onCreate reads those extras back and then calls loadImage. loadImage picks the final
 * path, sets a white spinning loading drawable as the progress image, and attaches a controller
 * whose listener hands the decoded width and height to the preview view.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.album.views.OnViewTapListener
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.toOriginImageUrl
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityImagePreviewBinding
import com.alvevo.wedding.dynamic.ui.ImageLoadingDrawable

/**
 *   图片预览
 */
class ImagePreviewActivity : SnackBarActivity() {
    private lateinit var binding: ActivityImagePreviewBinding
    private var previewUrl: String? = null
    private var noChange = false

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState) // 设置全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap anywhere on the preview closes the activity.
        binding.previewImage.setOnViewTapListener(object : OnViewTapListener {
            override fun onViewTap(view: View?, x: Float, y: Float) {
                finish()
            }
        })
        // Extras are read only when present. A missing URL leaves previewUrl null, so loadImage
        // returns and the screen stays empty until it is tapped.
        if (intent.hasExtra(KEY_PREVIEW_URL)) {
            previewUrl = intent.getStringExtra(KEY_PREVIEW_URL)
        }
        if (intent.hasExtra(KEY_NO_CHANGE)) {
            noChange = intent.getBooleanExtra(KEY_NO_CHANGE, false)
        }
        loadImage()
    }

    private fun loadImage() {
        // When noChange is false the URL goes through toOriginImageUrl. startPreview never sets
        // the flag, so its URLs are always converted.
        var filePath = if (noChange) previewUrl else toOriginImageUrl(previewUrl)

        if (TextUtils.isEmpty(filePath)) {
            return
        }
        if (!filePath!!.startsWith("http")) {
            filePath = "file://$filePath"
        }
        val drawable: ImageLoadingDrawable = ImageLoadingDrawable()
            .setSize(DisplayUtils.dp(80f)).setStrokeWidth(DisplayUtils.dp(4f))
            .setAnimated(true)
            .setRadius(DisplayUtils.dp(18f))
            .setColor(Color.WHITE).build()
        val previewImage = binding.previewImage
        val hierarchy = previewImage.hierarchy as GenericDraweeHierarchy
        // The hierarchy shows this drawable while the request is still loading.
        hierarchy.setProgressBarImage(drawable)
        val builder = Fresco.newDraweeControllerBuilder()
        builder.setUri(Uri.parse(filePath))
        // Passing the current controller lets Fresco reuse it instead of building a new one.
        builder.setOldController(previewImage.controller)
        builder.setControllerListener(
            object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String,
                    info: ImageInfo?,
                    animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, info, animatable)
                    // Without image info there are no dimensions to give to the view, so nothing
                    // is resized.
                    if (info == null) {
                        return
                    }
                    if (binding.previewImage != null) {
                        binding.previewImage.setImageSize(info.width, info.height)
                    }
                }
            })
        previewImage.controller = builder.build()
    }

    companion object {
        /**
         * onCreate reads these keys back, so both sides must use the same strings.
         */
        const val KEY_PREVIEW_URL = "key_preview_url"
        const val KEY_NO_CHANGE = "key_no_change"

        /**
         * 预览图片
         */
        @JvmStatic
        fun startPreview(context: Context, previewUrl: String) {
            val intent = Intent()
            intent.putExtra(KEY_PREVIEW_URL, previewUrl)
            intent.setClass(context, ImagePreviewActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Unlike startPreview, this returns without starting anything when the URL is null or
         * empty. Passing noChange as true skips the toOriginImageUrl conversion.
         */
        @JvmStatic
        fun startPreviewNoChange(context: Context, previewUrl: String?, noChange: Boolean) {
            if (TextUtils.isEmpty(previewUrl)) {
                return
            }
            val intent = Intent()
            intent.putExtra(KEY_PREVIEW_URL, previewUrl)
            intent.putExtra(KEY_NO_CHANGE, noChange)
            intent.setClass(context, ImagePreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
