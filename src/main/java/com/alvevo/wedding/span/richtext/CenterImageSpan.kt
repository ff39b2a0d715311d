/*
 * Renders a network image inline in text at a fixed width and height, centred on the line.
 * getDrawable lazily builds one URLDrawable per span. On a hit in LiveSpanBitmapCache it uses the
 * cached bitmap; on a miss it shows the placeholder while Fresco loads the bitmap, which is then
 * cached, swapped in, and reported to the listener so the host can redraw. getSize sets the line's
 * font metrics from the drawable bounds and records smallImage, which draw then reads, so draw
 * relies on getSize having run first.
 */
package com.alvevo.wedding.span.richtext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.imageloader.LiveSpanBitmapCache
import com.bralefen.manager.LogManager
import com.bralefen.utils.BitmapUtils

class CenterImageSpan(holder: Drawable, val width: Int, val height: Int, val src: String,
    val imageListener:CenterImageSpanListener
) : ImageSpan(holder, ImageSpan.ALIGN_CENTER) {
    private val placeholder = holder
    // 原始图高度是否小于文字高度
    private var smallImage = false
    private var urlDrawable: URLDrawable? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        //重新计算bottom
        val transY: Int = bottom - drawable.bounds.bottom
        // This offset is used only for images no taller than the text. With top 0, bottom 60 and a
        // 20px image, transY is 40 and this is 30 - 10 = 20, so the image is drawn at 20..40,
        // centred. Taller images stay bottom-aligned at transY.
        val centerRawHeight = (bottom - top) / 2 - drawable.bounds.height() / 2
        canvas.translate(x, (if (smallImage) transY - centerRawHeight else transY).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        if (urlDrawable == null) {
            urlDrawable = URLDrawable()
            // Bounds are fixed at creation to width x height, so getSize returns the same size
            // before and after the bitmap arrives.
            urlDrawable?.setBounds(0, 0, width, height)
            var bitmap = LiveSpanBitmapCache.get(src)
            if (bitmap != null) {
                val drawable = BitmapDrawable(bitmap)
                drawable.setBounds(0, 0, width, height)
                urlDrawable?.wrapped = drawable
            } else {
                urlDrawable?.wrapped = placeholder
                FrescoImageLoader.getInstance().loadBitmap(
                    src,
                    AppEnv.getContext(),
                    object : BaseBitmapDataSubscriber() {
                        // On failure only a log line is written, and the placeholder stays in
                        // place.
                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            LogManager.getInstance().log("center_img", "getDrawable failed, $src")
                        }

                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            // A missing or recycled bitmap is ignored, which leaves the
                            // placeholder showing.
                            if (bitmap == null || bitmap.isRecycled) {
                                return
                            }
                            val convertedBitmap = BitmapUtils.convertBitmap(bitmap)
                            LiveSpanBitmapCache.put(src, convertedBitmap)
                            val drawable = BitmapDrawable(convertedBitmap)
                            drawable.setBounds(0, 0, width, height)
                            urlDrawable?.wrapped = drawable
                            // The listener call lets the host view redraw, since assigning wrapped
                            // does not invalidate anything by itself.
                            imageListener.onImageLoaded()
                        }
                    }
                )
            }
        }
        return urlDrawable!!
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        // 图片高于文字时，按差值上下均分扩展字体度量
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            // For example, font ascent -30 and descent 10 (height 40) with a 60px image give
            // offset 10, so ascent becomes -40 and descent becomes 20.
            if (drHeight > fontHeight) {
                smallImage = false
                val offset = (drHeight - fontHeight) / 2
                fm.ascent = fmPaint.ascent - offset
                fm.top = fmPaint.ascent - offset
                fm.bottom = fmPaint.descent + offset
                fm.descent = fmPaint.descent + offset
            } else {
                // A small image sits on the baseline: the ascent spans exactly its height and the
                // descent is 0.
                smallImage = true
                fm.ascent = -rect.bottom
                fm.descent = 0
                fm.top = -rect.bottom
                fm.bottom = 0
            }
        }
        // The span's horizontal advance is the drawable width.
        return rect.right
    }
}
