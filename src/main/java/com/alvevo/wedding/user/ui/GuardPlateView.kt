/*
 * Builds a guard name plate from a NamePlateBean. Each text element becomes a styled piece of one
 * string, and a Paint measures each piece to get the plate's total width. That width sizes a
 * gradient background, while the icon and text are placed by dp offsets from the bean. All of this
 * happens in bindNamePlate, which rewrites the text, background and layout params on each call.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.LayoutGuardPlateBinding
import com.alvevo.wedding.notice.TextElementBean
import com.alvevo.wedding.user.model.NamePlateBean

/**
 * 守护铭牌样式
 */
public class GuardPlateView(context: Context) : FrameLayout(context) {

    private lateinit var binding: LayoutGuardPlateBinding

    /**
     * Plate height is 14dp, and the radius is half of it so the ends are fully rounded.
     */
    private val plateHeight = DisplayUtils.dpToPx(14.0f)
    private val plateRadius = plateHeight / 2

    /**
     * Used when a text element gives no size.
     */
    private val defaultTextSize = DisplayUtils.dpToPx(9.0f)

    init {
        binding = LayoutGuardPlateBinding.inflate(LayoutInflater.from(context), this)
    }

    public fun bindNamePlate(namePlateBean: NamePlateBean) {
        // The Paint only measures text. Its size and weight are matched to each piece so
        // measureText agrees with what the TextView draws.
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.isDither = true
        val textLeft = DisplayUtils.dpToPx(namePlateBean.textLeft)
        // The width starts at the text's left offset plus the right padding, and each piece's
        // measured width is added. For example, textLeft 10px, textRight 4px and pieces of 30px
        // and 20px give 64px.
        var totalRight = textLeft + DisplayUtils.dpToPx(namePlateBean.textRight)
        val iconLeft = DisplayUtils.dpToPx(namePlateBean.iconLeft)
        val bgLeft = DisplayUtils.dpToPx(namePlateBean.bgLeft)
        val textSpanBuilder = SpannableStringBuilder()
        // Elements with empty text are skipped and add no width.
        namePlateBean.text_element?.forEach { text ->
            if (!TextUtils.isEmpty(text.text)) {
                textSpanBuilder.append(text.text)
                val spanEnd = textSpanBuilder.length
                // The start is derived from the length just appended, so these spans cover only
                // this piece.
                val spanStart = spanEnd - text.text.length
                var size = defaultTextSize
                text.size?.let { s -> size = DisplayUtils.dpToPx(s.toFloat()) }
                val sizeSpan = AbsoluteSizeSpan(size)
                textSpanBuilder.setSpan(sizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                textPaint.textSize = size.toFloat()

                // White is passed as the fallback color.
                val textColor = BitmapUtils.parseColor(text.color, Color.WHITE)
                val colorSpan = ForegroundColorSpan(textColor)
                textSpanBuilder.setSpan(colorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                if (text.bold == true) {
                    val styleSpan = StyleSpan(Typeface.BOLD)
                    textSpanBuilder.setSpan(styleSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    // The typeface follows the bold flag so the measurement accounts for wider
                    // bold glyphs.
                    textPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    textPaint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                val textWidth = textPaint.measureText(text.text).toInt()
                totalRight += textWidth
            }
        }
        // The background is set only for a non-null, non-empty color list. Otherwise the bg view
        // keeps its current size and background.
        namePlateBean.bg_colors?.let { ncolors ->
            if (ncolors.isNotEmpty()) {
                val count = ncolors.size
                val colors = IntArray(count)
                for (i in 0 until count) {
                    // Each color falls back to 0, which is fully transparent in ARGB.
                    colors[i] = BitmapUtils.parseColor(ncolors[i], 0)
                }
                // The plate spans from bgLeft to the measured right edge. For example, totalRight
                // 64px and bgLeft 2px give 62px.
                val plateWidth = totalRight - bgLeft
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = plateRadius.toFloat()
                drawable.setSize(plateWidth, plateHeight)
                val bgView = binding.bg
                val lp = bgView.layoutParams
                lp.width = plateWidth
                lp.height = plateHeight
                // Margins can only be applied when the parent's layout params support them.
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.leftMargin = bgLeft
                }
                bgView.layoutParams = lp
                bgView.background = drawable
            }
        }

        // Icon size and left offset come from the bean in dp.
        val iconParams = binding.icon.layoutParams
        iconParams.width = DisplayUtils.dpToPx(namePlateBean.iconWidth)
        iconParams.height = DisplayUtils.dpToPx(namePlateBean.iconHeight)
        if (iconParams is ViewGroup.MarginLayoutParams) {
            iconParams.leftMargin = iconLeft
        }
        binding.icon.layoutParams = iconParams
        FrescoImageLoader.getInstance().loadImage(binding.icon, namePlateBean.icon, "guard_icon")

        val textLayoutParams = binding.txt.layoutParams
        if (textLayoutParams is ViewGroup.MarginLayoutParams) {
            textLayoutParams.leftMargin = textLeft
        }
        binding.txt.layoutParams = textLayoutParams
        // The text is assigned after its left margin is set.
        binding.txt.text = textSpanBuilder
    }
}
