/*
 * Describes an alert-style IM message that is rendered according to its sub_type. getMsgType maps
 * each known IMAlertSubType code to a MessageSubType value used for display. Any other sub_type,
 * including null, falls back to UPGRADE. convertFadeDrawable builds a left-to-right gradient
 * background from the fade_left and fade_right colour strings once and then returns the cached
 * instance. The remaining helpers classify the alert by its sub_type.
 */
package com.alvevo.wedding.message.msgbean

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.bralefen.utils.BitmapUtils
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.message2.model.MessageSubType
import com.alvevo.wedding.notice.TextElementBean

data class MsgIMAlertBean(
        var sub_type: Int?,
        var content: List<TextElementBean>?,
        var title: String?,
        var button: List<MsgButtonBean>?,
        var icon: String?,
        var dot: String?,
        var desc: String?,
        var bg: Boolean?,
        var left_icon: String?,
        var fade_left: String?,
        var fade_right: String?
)  : MsgIMBean() {
    /**
     * Overrides the base, which returns the stored type. The result depends only on sub_type, so
     * two alerts with the same sub_type report the same view type.
     */
    override fun getMsgType(): Int {
        return when (sub_type) {
            IMAlertSubType.TEXT_LEFT_PIC.code -> {
                MessageSubType.USER_ALERT_PIC.value
            }
            IMAlertSubType.RICH_TEXT.code -> {
                MessageSubType.USER_ALERT_TEXT.value
            }
            IMAlertSubType.PAY_TEXT_1.code -> {
                MessageSubType.USER_ALERT_PAY_1.value
            }
            IMAlertSubType.PAY_TEXT_2.code -> {
                MessageSubType.USER_ALERT_PAY_2.value
            }
            IMAlertSubType.SWEET_UPGRADE.code -> {
                MessageSubType.USER_ALERT_SWEET.value
            }
            IMAlertSubType.IM_VIDEO.code -> {
                MessageSubType.IM_VIDEO_ALERT.value
            }
            IMAlertSubType.ACCOMPANY_VIDEO.code -> {
                MessageSubType.ACCOMPANY_VIDEO_ALERT.value
            }
            IMAlertSubType.CUPID.code -> {
                MessageSubType.USER_ALERT_CUPID.value
            }
            else -> {
                MessageSubType.UPGRADE.value
            }
        }
    }

    /**
     * A null sub_type counts as 0 and so returns true. For example, sub_type 3 returns true and 5
     * returns false.
     */
    fun shouldDelete(): Boolean {
        return (sub_type ?: 0) < 5
    }

    fun isCPAlert(): Boolean = sub_type == IMAlertSubType.RICH_TEXT.ordinal

    /**
     * Holds when sub_type equals the code of either pay variant.
     */
    fun isPayType(): Boolean = sub_type == IMAlertSubType.PAY_TEXT_1.code || sub_type == IMAlertSubType.PAY_TEXT_2.code

    /**
     * Marked transient so that serializers honouring the JVM modifier skip the view object. It is
     * rebuilt lazily after deserialization.
     */
    @Transient
    private var fadeDrawable: GradientDrawable? = null

    /**
     * Returns null when no gradient was cached and either colour string is null or empty. Once
     * cached, the drawable is reused even if fade_left or fade_right change later.
     */
    fun convertFadeDrawable(): GradientDrawable? {
        if (fadeDrawable == null && !fade_left.isNullOrEmpty() && !fade_right.isNullOrEmpty()) {
            // Transparent is passed as the fallback colour for each end.
            val colors = intArrayOf(BitmapUtils.parseColor(fade_left, Color.TRANSPARENT), BitmapUtils.parseColor(fade_right, Color.TRANSPARENT))
            val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            drawable.shape = GradientDrawable.RECTANGLE
            // The 8dp corner radius is converted to pixels for the current display density.
            val dp8 = DisplayUtils.dpToPx(8.0f).toFloat()
            drawable.cornerRadius = dp8
            fadeDrawable = drawable
        }
        return fadeDrawable
    }
}
