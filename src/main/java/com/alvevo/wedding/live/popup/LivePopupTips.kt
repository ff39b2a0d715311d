/*
 * Shows three floating bubble popups over a live room: a link-apply tip beside the link entry, a
 * tip announcing where the exclusive-room switch now sits, and a PK-value hint. Each show call
 * removes its own pending auto-dismiss message and closes the old popup. It then builds a new
 * PopupWindow, measures the content, places it above its anchor in screen coordinates and starts a
 * vertical bobbing animation. Finally it posts a delayed message that handleMessage turns back
 * into the matching dismiss. release must be called before the activity goes away. It cancels the
 * link-tip timer, closes all three popups and drops the activity reference.
 */
package com.alvevo.wedding.live.popup

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import com.bralefen.base.WeakHandler
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.base.WDBubbleAlign
import com.alvevo.wedding.base.WDBubbleDirect
import com.alvevo.wedding.databinding.LayoutPopupBubbleBinding
import com.alvevo.wedding.databinding.PopupLiveLinkBinding

/**
 * linkView and exclusiveLinkView are the two possible anchors for the link-apply tip;
 * showLinkApplyTip picks one per call.
 */
class LivePopupTips(
    private var activity: Activity?,
    private val linkView: View,
    private val exclusiveLinkView: View
) : WeakHandler.IHandler {

    /**
     * Each popup field is replaced by a new PopupWindow on every show of its kind, so it always
     * refers to the most recent popup.
     */
    private var mApplyTipPopu: PopupWindow? = null

    private var mMoreTipsPopu: PopupWindow? = null
    private var mLinkPKPopu: PopupWindow? = null
    /**
     * Bound to the main looper, so the delayed dismiss messages run on the UI thread, where
     * PopupWindow must be touched.
     */
    private val mHandler: WeakHandler = WeakHandler(this, Looper.getMainLooper())

    /**
     * Dismissals and the link tip are skipped once the activity is finishing or has been cleared
     * by release.
     */
    private fun isActivityAlive(): Boolean {
        val act = activity
        return act != null && !act.isFinishing
    }

    fun release() {
        mHandler.removeMessages(MSG_DISMISS_TIP)
        dismissLinkPopup()
        dismissMoreTipsPopup()
        dismissPkPopup()
        // Cleared last because the dismiss calls above check isActivityAlive. Nulling it first
        // would turn every dismissal into a no-op and leave the popups on screen.
        activity = null
    }

    fun dismissLinkPopup() {
        if (isActivityAlive()) {
            mApplyTipPopu?.let {
                if (it.isShowing) it.dismiss()
            }
        }
    }

    fun dismissMoreTipsPopup() {
        if (isActivityAlive()) {
            mMoreTipsPopu?.let {
                if (it.isShowing) it.dismiss()
            }
        }
    }

    fun dismissPkPopup() {
        if (isActivityAlive()) {
            mLinkPKPopu?.let {
                if (it.isShowing) it.dismiss()
            }
        }
    }

    fun showLinkPKPopup(anchorView: View) {
        // Drops any pending PK timer first, so an older 3-second message cannot close this new
        // popup early.
        mHandler.removeMessages(MSG_DISMISS_PK)
        dismissPkPopup()
        val binding = LayoutPopupBubbleBinding.inflate(LayoutInflater.from(activity), null, false)
        // The last argument makes the popup non-focusable, so it does not take input away from the
        // room screen.
        mLinkPKPopu = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        mLinkPKPopu!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        mLinkPKPopu!!.setBackgroundDrawable(BitmapDrawable())
        mLinkPKPopu!!.isOutsideTouchable = false
        mLinkPKPopu!!.isFocusable = false
        mLinkPKPopu!!.update()

        // Fixed hint text in a bubble whose arrow points down (BOTTOM) and is centred.
        binding.popupBubbleView.setContent(null, "嘉宾上麦满1分钟可\n以增加30pk值哦～", WDBubbleDirect.BOTTOM.ordinal, WDBubbleAlign.CENTER.ordinal, 0)

        // The popup has not been laid out yet, so it is measured here to get measuredWidth/Height
        // for the position maths below.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val values = IntArray(2)
        anchorView.getLocationOnScreen(values)
        // Centres the bubble over the anchor and puts its bottom edge on the anchor's top.
        // Example: anchor at x=100, width 40, bubble width 200 gives x = 100 - (200-40)/2 = 20.
        mLinkPKPopu?.showAtLocation(anchorView, Gravity.NO_GRAVITY,
            values[0] - ((binding.root.measuredWidth - anchorView.width) / 2),
             values[1] - binding.root.measuredHeight)

        /**
         * 移动动画
         */
        val translateAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -0.08f)
        translateAnim.interpolator = LinearInterpolator()
        translateAnim.duration = 500
        translateAnim.repeatCount = Animation.INFINITE
        translateAnim.repeatMode = Animation.REVERSE
        translateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // Clears any earlier animation on the view so that only this one runs.
        binding.popupBubbleView.clearAnimation()
        binding.popupBubbleView.startAnimation(translateAnim)

        // The PK hint closes itself after 3 seconds.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_PK, 3 * 1000L)
    }

    fun showLiveMoreTips(anchorView: View, preText: String) {
        mHandler.removeMessages(MSG_DISMISS_MORE_TIP)
        dismissMoreTipsPopup()
        val binding = LayoutPopupBubbleBinding.inflate(LayoutInflater.from(activity), null, false)
        mMoreTipsPopu = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        mMoreTipsPopu!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        mMoreTipsPopu!!.setBackgroundDrawable(BitmapDrawable())
        mMoreTipsPopu!!.isOutsideTouchable = false
        mMoreTipsPopu!!.isFocusable = false
        mMoreTipsPopu!!.update()

        // The passed prefix is placed in front of fixed text about the exclusive-room switch.
        binding.popupBubbleView.setContent(null, "${preText}专属房切换\n挪到这里了", WDBubbleDirect.BOTTOM.ordinal, WDBubbleAlign.CENTER.ordinal, 0)

        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val values = IntArray(2)
        anchorView.getLocationOnScreen(values)
        // Centres the bubble horizontally on the anchor and lifts it 5dp above the anchor's top.
        // Example: x=100, width 40, bubble 200 gives 100 + 20 - 100 = 20.
        mMoreTipsPopu?.showAtLocation(anchorView, Gravity.NO_GRAVITY,
            values[0] + anchorView.width / 2 - binding.root.measuredWidth / 2,
            values[1] - binding.root.measuredHeight - DisplayUtils.dip2px(5f))

        /**
         * 移动动画
         */
        val translateAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -0.08f)
        translateAnim.interpolator = LinearInterpolator()
        translateAnim.duration = 500
        translateAnim.repeatCount = Animation.INFINITE
        translateAnim.repeatMode = Animation.REVERSE
        translateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.popupBubbleView.clearAnimation()
        binding.popupBubbleView.startAnimation(translateAnim)

        // This tip stays for 10 seconds unless it is shown again or released.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_MORE_TIP, 10 * 1000L)
    }

    override fun handleMessage(msg: Message?) {
        // A null message is ignored.
        msg ?: return
        // Each case removes any duplicate pending message of the same code before closing its
        // popup.
        when (msg.what) {
            MSG_DISMISS_TIP -> {
                mHandler.removeMessages(MSG_DISMISS_TIP)
                LivingLog.e("LivePopupTips", "MSG_DISMISS_TIP")
                dismissLinkPopup()
            }
            MSG_DISMISS_MORE_TIP -> {
                mHandler.removeMessages(MSG_DISMISS_MORE_TIP)
                dismissMoreTipsPopup()
            }
            MSG_DISMISS_PK -> {
                mHandler.removeMessages(MSG_DISMISS_PK)
                dismissPkPopup()
            }
        }
    }

    fun showLinkApplyTip(bean: LiveApplyBubbleData, isExclusive: Boolean) {
        // Defaults to the regular link view. In exclusive mode the exclusive view is used instead,
        // and the tip is skipped if that view is not currently shown.
        var partner: View = linkView
        if (!isActivityAlive()) {
            return
        }
        if (isExclusive) {
            if (!exclusiveLinkView.isShown) {
                return
            } else {
                partner = exclusiveLinkView
            }
        } else {
            if (!linkView.isShown) {
                return
            }
        }
        mHandler.removeMessages(MSG_DISMISS_TIP)
        // The activity was already checked above, so the old popup is closed directly instead of
        // through dismissLinkPopup.
        if (mApplyTipPopu?.isShowing == true) {
            mApplyTipPopu?.dismiss()
        }
        val binding = PopupLiveLinkBinding.inflate(LayoutInflater.from(activity), null, false)
        // Root params are set by hand because the binding was inflated without a parent.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mApplyTipPopu = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        mApplyTipPopu!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        mApplyTipPopu!!.setBackgroundDrawable(BitmapDrawable())
        mApplyTipPopu!!.isOutsideTouchable = false
        mApplyTipPopu!!.update()

        binding.text.text = bean.nickname + "\n申请上麦"
        binding.avatar.setAvatar(UserAvatarBean(bean.avatar, bean.isMale, false, 0, false, bean.avatar_frame))
        // The popup's right edge is lined up with the partner's right edge (see
        // showLinkPopupAsDropDown), so half the partner's width from that edge is the partner's
        // centre. 7dp is subtracted from that distance to place the arrow.
        binding.content.setArrowMargin(WDBubbleAlign.RIGHT.ordinal, partner.width / 2 - DisplayUtils.dip2px(7F))

        showLinkPopupAsDropDown(binding.root, partner, binding.content)

        // The apply tip closes itself after 10 seconds; a newer tip resets this timer.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_TIP, 10000L)
    }

    private fun showLinkPopupAsDropDown(contentView: View, partner: View, micTv: View) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val values = IntArray(2)
        partner.getLocationOnScreen(values)
        // Right-aligns the popup with the partner and puts it 5dp above it. Example: partner at
        // x=300, width 60, content width 200 gives x = 300 + 60 - 200 = 160.
        mApplyTipPopu?.showAtLocation(partner, Gravity.NO_GRAVITY, values[0] + partner.width - contentView.measuredWidth,
            values[1] - contentView.measuredHeight - DisplayUtils.dip2px(5F))

        /**
         * 移动动画
         */
        val translateAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -0.08f)
        translateAnim.interpolator = LinearInterpolator()
        translateAnim.duration = 500
        translateAnim.repeatCount = Animation.INFINITE
        translateAnim.repeatMode = Animation.REVERSE
        translateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // Only the bubble content (`micTv`) bobs, not the whole popup root, so the window position
        // stays fixed.
        micTv.clearAnimation()
        micTv.startAnimation(translateAnim)
    }

    companion object {
        /**
         * Message codes for the three auto-dismiss timers. Each code is matched in handleMessage
         * and removed before a new popup of that kind is shown.
         */
        private const val MSG_DISMISS_TIP = 1001
        private const val MSG_DISMISS_MORE_TIP = 1002
        private const val MSG_DISMISS_PK = 1004
    }

}
