/*
 * Shows a banner when a privileged user enters, built from a gift's downloaded effect files. A
 * call to showPrivilege makes the view visible and sets the message background from the gift's
 * effect directory. It fills in the scrolling message text and then plays the enter animation.
 * Both animations are loaded once in init and reused on every call, and playExitAnimation hides
 * the view again.
 */
package com.alvevo.wedding.watch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.alvevo.wedding.databinding.LayoutPrivilegeEnterBinding
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.ninepatch.NinePatchChunk
import com.ralratra.laiyu.R
import java.io.File

/**
 * 特权用户进场特效
 *
 */
class PrivilegeEnterView constructor(
    context: Context?, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val tag = "PrivilegeEnterView"
    private val binding: LayoutPrivilegeEnterBinding =
        LayoutPrivilegeEnterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once from the application resources and used only for the nickname span in
     * showPrivilege.
     */
    private val highlightColor: Int = AppEnv.getContext().resources.getColor(R.color.color_yellow_ffe178)
    private lateinit var enterAnim: Animation
    private lateinit var exitAnim: Animation

    /**
     * A marquee only scrolls while the TextView is selected, and a repeat limit of -1 makes it
     * scroll without end.
     */
    private fun setMarqueeText(str: CharSequence) {
        val msg = binding.privilegeEnterMsg
        msg.text = str
        msg.ellipsize = TextUtils.TruncateAt.MARQUEE
        msg.isSelected = true
        msg.isFocusable = true
        msg.isFocusableInTouchMode = true
        msg.marqueeRepeatLimit = -1
    }

    /**
     * Assigns both lateinit animations during construction, so they are set before any play method
     * can run.
     */
    init {
        val appContext: Context = AppEnv.getContext()
        enterAnim = AnimationUtils.loadAnimation(appContext, R.anim.user_enter_anim_1)
        exitAnim = AnimationUtils.loadAnimation(appContext, R.anim.user_enter_anim_2)
        enterAnim.interpolator = AccelerateDecelerateInterpolator()
        exitAnim.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun playEnterAnimation() {
        // Cancels any running enter or exit animation so that the enter animation always starts
        // from its beginning.
        clearAnimation()
        startAnimation(enterAnim)
    }

    fun playExitAnimation() {
        startAnimation(exitAnim)
        // INVISIBLE keeps the view's layout space, and the view is hidden as soon as the exit
        // animation starts.
        visibility = View.INVISIBLE
    }


    /**
     * 获取坐骑背景
     */
    fun getMountEnterDrawable(giftBean: GiftBean): Drawable? {
        // A null effect or empty biz_id returns null, which clears the message background in
        // showPrivilege.
        val bizId = giftBean.effect?.biz_id.orEmpty()
        if (TextUtils.isEmpty(bizId)) {
            return null
        }
        var drawable: Drawable? = null // 返回给调用是使用
        // For example, biz_id "abc" gives effectDir + "abc/gold/bg.9.png", with bg.png tried next,
        // and null is returned if neither file exists.
        val localPath = FileUtils.getEffectResourceDir() + bizId + File.separator
        val dirUnzipPath = localPath + "gold" + File.separator
        // 首先判断有没有九点图，没有则使用普通背景图
        var filePath = dirUnzipPath + "bg.9.png"
        if (!FileUtils.isFileExist(filePath)) {
            filePath = dirUnzipPath + "bg.png"
        }
        if (!FileUtils.isFileExist(filePath)) {
            return null
        }
        LogManager.getInstance().log(tag, "lashou-getMountEnterDrawableById--filePath=$filePath")
        val options = BitmapFactory.Options()
        // Decoding scales from 480 dpi to the device density, so on a 320 dpi screen a 300 px wide
        // image becomes 200 px wide.
        options.inDensity = 480 // 默认的xxhdpi
        options.inTargetDensity = AppEnv.getContext().resources.displayMetrics.densityDpi
        // 获取到图片的Bitmap
        val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        // The drawable stays null if the file cannot be decoded.
        if (bitmap != null && !bitmap.isRecycled) {
            drawable = NinePatchChunk.createNinePatchDrawable(AppEnv.getContext(), bitmap, null)
        }
        return drawable
    }

    /**
     * 显示特权
     */
    fun showPrivilege(bean: UserOperatorPrivilegeBean, giftBean: GiftBean, effectText: String?) {
        visibility = View.VISIBLE
        // A null result removes the background left from an earlier entry.
        binding.privilegeEnterMsg.background = getMountEnterDrawable(giftBean)
        if (TextUtils.isEmpty(effectText)) {
            val nickName = bean.nickname
            if (TextUtils.isEmpty(nickName)) {
                setMarqueeText("乘坐 ${giftBean.gift_name} 降临直播间")
            } else {
                val allText = "$nickName 乘坐 ${giftBean.gift_name} 降临直播间"
                val spannableStringBuilder = SpannableStringBuilder(allText)
                // 需要高亮变色的文字位置
                val startSpan = allText.indexOf(nickName!!)
                val endSpan = startSpan + nickName.length
                spannableStringBuilder.setSpan(ForegroundColorSpan(highlightColor), startSpan, endSpan,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                setMarqueeText(spannableStringBuilder)
            }
        } else {
            // Any non-empty effectText replaces the default sentence entirely.
            setMarqueeText(effectText!!)
        }
        // Runs last, once the background and text are already in place.
        playEnterAnimation()
    }
}
