/*
 * Plays a full-screen overlay that shows pairing results one after another, and can also show a
 * brief failure notice. enqueueCpList replaces the queue and posts MSG_CP_QUEUE; each time that
 * message is handled, the view resets, takes the next item and shows two sliding avatars with a
 * title, then posts the same message again 3600 ms later. When the queue runs dry, the view hides
 * and calls listener.onFinished. showFailed and enqueueCpList each cancel both pending message
 * types, so a new request replaces the running sequence.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.databinding.LayoutMeetroomCpResultBinding
import com.alvevo.wedding.meetroom.live.model.MeetRoomCpData
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

import java.util.LinkedList

class MeetRoomCpResultAnimView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), WeakHandler.IHandler {

    /**
     * The context must be an Activity, or this cast throws; the inflated layout attaches directly
     * to this view.
     */
    private val binding = LayoutMeetroomCpResultBinding.inflate(LayoutInflater.from(context as Activity), this)
    private val handler = WeakHandler(this)
    /**
     * Shared by enqueueCpList, which fills it, and handleMessage, which takes one item per message
     * from the front.
     */
    private val cpQueue = LinkedList<MeetRoomCpData>()
    private var listener: MeetSuccessResultListener? = null
    private val leftAnim: Animation
    private val rightAnim: Animation

    init {
        setBackgroundColor(resources.getColor(R.color.color_000000_alpha60))

        val screenWidth = DisplayUtils.getScreenWidth()
        // The success panel keeps a 375:208 width-to-height ratio; a 1080 px wide screen gives
        // (1080 * 208 / 375).toInt() = 599 px.
        binding.meetCpSuccessLayout.layoutParams.height = (screenWidth * 208f / 375f).toInt()

        // Both avatars are placed from the screen centre: the left one starts 105dp left of it and
        // the right one 8dp right of it.
        val centerX = screenWidth / 2
        val leftMargin = centerX - DisplayUtils.dip2px(105f)
        val rightMargin = centerX + DisplayUtils.dip2px(8f)

        (binding.meetCpResultLeft.layoutParams as? LayoutParams)?.leftMargin = leftMargin
        (binding.meetCpResultRight.layoutParams as? LayoutParams)?.leftMargin = rightMargin

        // The animations are loaded once and reused for every item; showCpResult overrides their
        // interpolator and duration before each start.
        leftAnim = AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.meet_result_left_anim)
        rightAnim = AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.meet_result_right_anim)
    }

    fun setListener(listener: MeetSuccessResultListener) {
        this.listener = listener
    }

    /**
     * Cancels any queued next item so the failure panel is not replaced, then hides itself after
     * 2000 ms through the MSG_FAILED_QUEUE branch.
     */
    fun showFailed() {
        visibility = View.VISIBLE
        binding.meetCpResultTitleLayout.visibility = View.GONE
        binding.meetCpSuccessLayout.visibility = View.GONE
        binding.meetCpFailedLayout.visibility = View.VISIBLE
        handler.removeMessages(MSG_CP_QUEUE)
        handler.removeMessages(MSG_FAILED_QUEUE)
        handler.sendEmptyMessageDelayed(MSG_FAILED_QUEUE, 2000L)
    }

    /**
     * Replaces rather than appends. An empty list still clears the queue without posting, so a
     * running sequence ends at its next scheduled message.
     */
    fun enqueueCpList(cpList: List<MeetRoomCpData>) {
        cpQueue.clear()
        cpQueue.addAll(cpList)
        if (cpQueue.size > 0) {
            visibility = View.VISIBLE
            handler.removeMessages(MSG_CP_QUEUE)
            handler.removeMessages(MSG_FAILED_QUEUE)
            handler.sendEmptyMessage(MSG_CP_QUEUE)
        }
    }

    override fun handleMessage(msg: Message?) {
        if (msg?.what == MSG_CP_QUEUE) {
            // Blanks the effect image first, so the previous item's effect does not show while the
            // next pair slides in.
            FrescoImageLoader.getInstance().loadDrawable(binding.meetCpResultAnimView, R.drawable.shape_rect_transparent)
            binding.meetCpResultLeft.clearAnimation()
            binding.meetCpResultRight.clearAnimation()
            binding.meetCpSuccessLayout.visibility = View.GONE
            binding.meetCpResultAnimView.visibility = View.GONE
            binding.meetCpResultTitleLayout.visibility = View.GONE

            // poll returns null on an empty queue; this is the only path that calls onFinished, so
            // a failure notice never triggers it.
            val cpData = cpQueue.poll()
            if (cpData != null) {
                showCpResult(cpData)
            } else {
                visibility = View.GONE
                listener?.onFinished()
            }
        } else if (msg?.what == MSG_FAILED_QUEUE) {
            binding.meetCpSuccessLayout.visibility = View.GONE
            binding.meetCpResultAnimView.visibility = View.GONE
            binding.meetCpResultTitleLayout.visibility = View.GONE
            visibility = View.GONE
        }
    }

    private fun showCpResult(cpData: MeetRoomCpData) {
        binding.meetCpSuccessLayout.visibility = View.VISIBLE
        binding.meetCpFailedLayout.visibility = View.GONE
        binding.meetCpResultAnimView.visibility = View.VISIBLE

        // A seat without user info counts as not male and gives a null nickname.
        val seat1 = cpData.leftSeat().linkSeat()
        val male1 = seat1?.user_info?.isMale ?: false
        val miniName1 = seat1?.user_info?.nickname

        FrescoImageLoader.getInstance().loadImage(
            binding.meetCpResultLeftAvatar,
            cpData.leftSeat().linkSeat()?.user_info?.avatar.toMiddleImageUrl(),
            UserManager.getLoginGenderIconByFlag(male1),
            ""
        )
        // The selected state follows the gender flag, so state-dependent resources on these views
        // switch with it.
        binding.meetCpResultLeft.isSelected = male1

        val seat2 = cpData.rightSeat().linkSeat()
        val male2 = seat2?.user_info?.isMale ?: false
        val miniName2 = seat2?.user_info?.nickname

        FrescoImageLoader.getInstance().loadImage(
            binding.meetCpResultRightAvatar,
            cpData.rightSeat().linkSeat()?.user_info?.avatar.toMiddleImageUrl(),
            UserManager.getLoginGenderIconByFlag(male2),
            ""
        )
        binding.meetCpResultRight.isSelected = male2

        // Set on every call, overriding whatever the animation XML defines: a 300 ms decelerating
        // slide.
        leftAnim.interpolator = DecelerateInterpolator()
        leftAnim.duration = 300L
        rightAnim.interpolator = DecelerateInterpolator()
        rightAnim.duration = 300L

        binding.meetCpResultLeft.startAnimation(leftAnim)
        binding.meetCpResultRight.startAnimation(rightAnim)

        // The effect image appears 260 ms in, just before the 300 ms slide ends. It is posted
        // through ThreadUtils, not the handler, so removeMessages does not cancel it.
        ThreadUtils.postDelayed({
            FrescoImageLoader.getInstance().loadDrawable(binding.meetCpResultAnimView, R.drawable.common_icon_yujianlive_qianshoucg)
        }, 260L)

        binding.meetCpResultTitleLayout.visibility = View.VISIBLE
        // Marquee scrolling needs the view selected and focusable; a repeat limit of -1 keeps it
        // looping until the next item.
        binding.meetCpResultTitle.apply {
            text = "恭喜 $miniName1 和 $miniName2 牵手成功"
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            marqueeRepeatLimit = -1
        }

        // Each item stays on screen 3600 ms before the next message resets the view and shows the
        // next item or finishes.
        handler.sendEmptyMessageDelayed(MSG_CP_QUEUE, 3600L)
    }

    companion object {
        // 显示下一对牵手结果
        const val MSG_CP_QUEUE = 201
        // 隐藏牵手失败提示
        const val MSG_FAILED_QUEUE = 202
    }
}
