/*
 * Shows a matching screen in which up to ten avatars fly out from a center point in two rings of
 * five, then move off along curves while fading. setMatchMode fixes the ring geometry for voice or
 * video mode and builds one AnimatorSet per slot. setUsers fills the slots and starts two
 * independent loops, one per ring, driven by MSG_BIG and MSG_SMALL messages on a WeakHandler; each
 * message reschedules itself once per full cycle. User lists that arrive while a loop runs are
 * held until its next tick, and attaching to or detaching from a window resumes or stops both
 * loops.
 */
package com.alvevo.wedding.cp.ui

import android.animation.AnimatorSet
import android.animation.FloatArrayEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.base.WeakHandler
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.model.CPMatchBean
import com.alvevo.wedding.cp.model.CPMatchFakeUserBean
import com.alvevo.wedding.databinding.LayoutCpMatchBinding
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Implements WeakHandler.IHandler so the handler created below delivers the loop messages back to
 * handleMessage; the listener receives the close and music clicks.
 */
class CPMatchView(context: Context, private var listener: CPMatchListener?) : RelativeLayout(context), WeakHandler.IHandler {
    private val binding = LayoutCpMatchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Slot lists are parallel: index i of the container, image and nickname lists belongs to the
     * same on-screen slot, and each list holds exactly five entries added in init.
     */
    private val bigAvatarViews = ArrayList<View>()
    private val bigAvatarImages = ArrayList<SimpleDraweeView>()
    private val bigNicknameViews = ArrayList<TextView>()
    private val smallAvatarViews = ArrayList<View>()
    private val smallAvatarImages = ArrayList<SimpleDraweeView>()
    private val smallNicknameViews = ArrayList<TextView>()

    /**
     * Each holds at most five users after setUsers; slot i shows bigUsers[i] or smallUsers[i].
     */
    private val bigUsers = ArrayList<CPMatchFakeUserBean>()
    private val smallUsers = ArrayList<CPMatchFakeUserBean>()

    /**
     * Subtracted from a ring center to get each avatar's position, because View.x and View.y place
     * a view's left and top edges rather than its middle.
     */
    private val bigTopOffset = DisplayUtils.dip2px(24.0f)
    private val bigLeftOffset = DisplayUtils.dip2px(40.0f)
    private val smallTopOffset = DisplayUtils.dip2px(16.0f)
    private val smallLeftOffset = DisplayUtils.dip2px(40.0f)

    // 第一圈起点偏移 : 53°
    private var bigStartAngle = 53.0
    /**
     * Degrees, measured counterclockwise because the sine term is subtracted below: the second
     * ring's slots sit at 24, 96, 168, 240 and 312 degrees, while the first ring's sit at 53, 125,
     * 197, 269 and 341.
     */
    private var smallStartAngle = 24.0

    /**
     * Five slots times 72 degrees cover the full 360, so slots are evenly spaced.
     */
    private var angleStep = 72.0
    /**
     * Upward drift at the end of an exit path; tipOffset lifts the first ring's control point
     * slightly further.
     */
    private var tipGap = DisplayUtils.dip2px(15.0f)
    private val tipOffset = DisplayUtils.dip2px(3.0f)
    private var edgeGap = DisplayUtils.dip2px(10.0f)  // 标签向左右两边偏移距离

    /**
     * One AnimatorSet per slot, rebuilt by setMatchMode and restarted by the handler loop on each
     * tick.
     */
    private val bigAnimators = ArrayList<AnimatorSet>()
    private val smallAnimators = ArrayList<AnimatorSet>()

    private val handler = WeakHandler(this)

    /**
     * Pixel positions filled in by setMatchMode; until it runs they stay zero, so avatars would be
     * reset to the layout's top-left corner.
     */
    private var bigCenterX = 0f
    private var bigCenterY = 0f
    private var smallCenterX = 0f
    private var smallCenterY = 0f
    private var bigExitRadius = 0
    private var smallExitRadius = 0
    private var voiceMode = false

    /**
     * Running means setUsers has started that ring's message loop; it stays true across detach so
     * onAttachedToWindow can resume. Pending means new users arrived while the loop ran and must
     * be shown at the next tick.
     */
    private var bigRunning = false
    private var smallRunning = false
    private var bigDataPending = false
    private var smallDataPending = false
    companion object {
        private const val MSG_BIG = 1
        private const val MSG_SMALL = 2

        /**
         * Each tick plays spread then exit back to back, so the loop delay equals their sum: 400 +
         * 3266 = 3666 ms for the first ring and 1000 + 1800 = 2800 ms for the second. Each set
         * restarts just as it finishes.
         */
        private const val DURATION_CIRCLE_MS = 1000L
        private const val BIG_DURATION_CIRCLE_MS = 400L
        private const val DURATION_EXIT_MS = 1800L
        private const val BIG_DURATION_EXIT_MS = 3266L
        private const val DELAY_BIG_ALL_MS = BIG_DURATION_CIRCLE_MS + BIG_DURATION_EXIT_MS
        private const val DELAY_SMALL_ALL_MS = DURATION_CIRCLE_MS + DURATION_EXIT_MS

        /**
         * The mute choice is stored in preferences under one key, so it persists across view
         * instances; it reads false when never set.
         */
        fun isMuted(): Boolean {
            return PreferenceManager.getBoolean("key_match_mute", false)
        }

        fun setMuted(muted: Boolean) {
            PreferenceManager.setBoolean("key_match_mute", muted)
        }
    }

    /**
     * Ring center and radii come from setMatchMode. With a 1080 px wide screen and 3 px per dp,
     * centerX is 540, bigRadius is 540 - 162 = 378 and smallRadius is 540 - 30 = 510.
     */
    private var centerX = 0
    private var centerY = 0
    private var bigRadius = 0
    private var smallRadius = 0

    init {
        // Close clicks are reported to Tracker before reaching the listener; the music button goes
        // through NoDoubleClickListener so rapid repeat taps are filtered.
        binding.closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Tracker.onClick(view)
                listener?.onCloseClick()
            }
        })
        binding.music.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onMusicClick()
            }
        })

        // The order of adds defines slot order: the first layout, avatar and nickname form slot 0,
        // which shows user index 0.
        bigAvatarViews.add(binding.bigLayout1)
        bigAvatarViews.add(binding.bigLayout2)
        bigAvatarViews.add(binding.bigLayout3)
        bigAvatarViews.add(binding.bigLayout4)
        bigAvatarViews.add(binding.bigLayout5)

        smallAvatarViews.add(binding.smallLayout1)
        smallAvatarViews.add(binding.smallLayout2)
        smallAvatarViews.add(binding.smallLayout3)
        smallAvatarViews.add(binding.smallLayout4)
        smallAvatarViews.add(binding.smallLayout5)

        bigAvatarImages.add(binding.bigAvatar1)
        bigAvatarImages.add(binding.bigAvatar2)
        bigAvatarImages.add(binding.bigAvatar3)
        bigAvatarImages.add(binding.bigAvatar4)
        bigAvatarImages.add(binding.bigAvatar5)

        smallAvatarImages.add(binding.smallAvatar1)
        smallAvatarImages.add(binding.smallAvatar2)
        smallAvatarImages.add(binding.smallAvatar3)
        smallAvatarImages.add(binding.smallAvatar4)
        smallAvatarImages.add(binding.smallAvatar5)

        bigNicknameViews.add(binding.bigNickname1)
        bigNicknameViews.add(binding.bigNickname2)
        bigNicknameViews.add(binding.bigNickname3)
        bigNicknameViews.add(binding.bigNickname4)
        bigNicknameViews.add(binding.bigNickname5)

        smallNicknameViews.add(binding.smallNickname1)
        smallNicknameViews.add(binding.smallNickname2)
        smallNicknameViews.add(binding.smallNickname3)
        smallNicknameViews.add(binding.smallNickname4)
        smallNicknameViews.add(binding.smallNickname5)
    }

    /**
     * Only rebuilds both rings' animator sets; they start when handleMessage calls
     * startBigAnimations or startSmallAnimations.
     */
    private fun startAnimations() {
        buildBigAnimations()
        buildSmallAnimations()
    }

    // 外圈：从中心散开到圆周，再沿曲线向上淡出
    private fun buildBigAnimations() {
        // Cancel the old sets first so a repeated setMatchMode call does not leave stale animators
        // moving the same views.
        bigAnimators.forEach { it.cancel() }
        bigAnimators.clear()
        for (i in 0 until 5) {
            val avatarView = bigAvatarViews[i]
            // Reset to the hidden start state so the frame before the animator runs does not show
            // the avatar at its old place.
            avatarView.x = bigCenterX
            avatarView.y = bigCenterY
            avatarView.alpha = 0f

            val angle = Math.toRadians(bigStartAngle + i * angleStep)
            // The sine term is subtracted because screen y grows downward, so a 90-degree slot
            // sits straight above the center.
            val targetX = (bigCenterX + bigRadius * cos(angle)).toFloat()
            val targetY = (bigCenterY - bigRadius * sin(angle)).toFloat()

            val circleAnimator = createBigCircleAnim(bigCenterX, bigCenterY, targetX, targetY, avatarView)

            // The exit ends 15 dp straight above the ring slot. Its path is shaped by a control
            // point on a radius 20 dp wider than the ring, at the same angle, shifted by the
            // avatar offsets and tipOffset; BigBezier2Evaluator receives it.
            val exitEndX = targetX
            val exitEndY = targetY - tipGap
            val controlPoint1X = (centerX + bigExitRadius * cos(angle) - bigLeftOffset).toFloat()
            val controlPoint1Y = (centerY - bigExitRadius * sin(angle) - bigTopOffset - tipOffset).toFloat()
            val exitAnimator = createBigExitAnim(targetX, targetY, exitEndX, exitEndY, floatArrayOf(controlPoint1X, controlPoint1Y), avatarView)

            val animator = AnimatorSet()
            // Spread and exit play in sequence, so the exit starts from the exact point where the
            // spread ended.
            animator.playSequentially(circleAnimator, exitAnimator)
            bigAnimators.add(animator)
        }
    }

    private fun createBigCircleAnim(startX: Float, startY: Float, endX: Float, endY: Float, view: View): ValueAnimator {
        // Array layout is x, y, alpha, scale: the avatar grows from 10 percent to full size while
        // it fades in and slows into its slot.
        val start = floatArrayOf(startX, startY, 0f, 0.1f)
        val end = floatArrayOf(endX, endY, 1f, 1f)
        val animator = ValueAnimator.ofObject(FloatArrayEvaluator(), start, end)
        animator.duration = BIG_DURATION_CIRCLE_MS
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(anim: ValueAnimator) {
                val values = anim.animatedValue as FloatArray
                view.x = values[0]
                view.y = values[1]
                view.alpha = values[2]
                view.scaleX = values[3]
                view.scaleY = values[3]
            }
        })
        return animator
    }

    private fun createBigExitAnim(startX: Float, startY: Float, endX: Float, endY: Float, controlPoint: FloatArray, view: View): ValueAnimator {
        // Array layout is x, y, alpha with no scale, so the avatar keeps full size;
        // AccelerateInterpolator makes it speed up as it fades to zero.
        val edgeStart = floatArrayOf(startX, startY, 1f)
        val edgeEnd = floatArrayOf(endX, endY, 0f)
        val animator = ValueAnimator.ofObject(BigBezier2Evaluator(controlPoint), edgeStart, edgeEnd)
        animator.duration = BIG_DURATION_EXIT_MS
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(anim: ValueAnimator) {
                val values = anim.animatedValue as FloatArray
                view.x = values[0]
                view.y = values[1]
                view.alpha = values[2]
            }
        })
        return animator
    }

    // 内圈：从中心散开到五个位置，再沿曲线向外淡出
    private fun buildSmallAnimations() {
        smallAnimators.forEach { it.cancel() }
        smallAnimators.clear()
        for (i in 0 until 5) {
            val avatarView = smallAvatarViews[i]
            avatarView.x = smallCenterX
            avatarView.y = smallCenterY
            avatarView.alpha = 0f

            val angle = Math.toRadians(smallStartAngle + i * angleStep)
            val targetX = (smallCenterX + smallRadius * cos(angle)).toFloat()
            val targetY = (smallCenterY - smallRadius * sin(angle)).toFloat()

            val circleAnimator = createSmallCircleAnim(smallCenterX, smallCenterY, targetX, targetY, avatarView)

            // The exit pushes outward by edgeGap, left or right depending on which side of centerX
            // the slot lies. It then moves up by tipGap above centerY or down by edgeGap below it.
            // At 168 degrees the cosine is negative, so x moves left; the slot lies above the
            // center, so y moves up 15 dp.
            val exitEndX = if (targetX < centerX) targetX - edgeGap else targetX + edgeGap
            val exitEndY = if (targetY < centerY) targetY - tipGap else targetY + edgeGap
            // The control point lies on the wider smallExitRadius at the same angle and is shifted
            // by the same offsets as the avatar, without tipOffset.
            val controlPoint1X = (centerX + smallExitRadius * cos(angle) - smallLeftOffset).toFloat()
            val controlPoint1Y = (centerY - smallExitRadius * sin(angle) - smallTopOffset).toFloat()
            val exitAnimator = createSmallExitAnim(targetX, targetY, exitEndX, exitEndY, floatArrayOf(controlPoint1X, controlPoint1Y), avatarView)

            val animator = AnimatorSet()
            animator.playSequentially(circleAnimator, exitAnimator)
            smallAnimators.add(animator)
        }
    }

    /**
     * Same value layout as createBigCircleAnim, but the spread lasts 1000 ms instead of 400 ms.
     */
    private fun createSmallCircleAnim(startX: Float, startY: Float, endX: Float, endY: Float, view: View): ValueAnimator {
        val start = floatArrayOf(startX, startY, 0f, 0.1f)
        val end = floatArrayOf(endX, endY, 1f, 1f)
        val animator = ValueAnimator.ofObject(FloatArrayEvaluator(), start, end)
        animator.duration = DURATION_CIRCLE_MS
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(anim: ValueAnimator) {
                val values = anim.animatedValue as FloatArray
                view.x = values[0]
                view.y = values[1]
                view.alpha = values[2]
                view.scaleX = values[3]
                view.scaleY = values[3]
            }
        })
        return animator
    }

    private fun createSmallExitAnim(startX: Float, startY: Float, endX: Float, endY: Float, controlPoint: FloatArray, view: View): ValueAnimator {
        val edgeStart = floatArrayOf(startX, startY, 1f)
        val edgeEnd = floatArrayOf(endX, endY, 0f)
        // Bezier2Evaluator receives this ring's control point, and the exit lasts 1800 ms.
        val animator = ValueAnimator.ofObject(Bezier2Evaluator(controlPoint), edgeStart, edgeEnd)
        animator.duration = DURATION_EXIT_MS
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(anim: ValueAnimator) {
                val values = anim.animatedValue as FloatArray
                view.x = values[0]
                view.y = values[1]
                view.alpha = values[2]
            }
        })
        return animator
    }

    private fun startBigAnimations() {
        // Cancelling before start restarts a set from its first animator even if it is still
        // running.
        for (animator in bigAnimators) {
            animator.cancel()
            animator.start()
        }
    }

    private fun startSmallAnimations() {
        for (animator in smallAnimators) {
            animator.cancel()
            animator.start()
        }
    }

    /**
     * Only slots with a user are shown and reset to the hidden center state. The loop covers at
     * most five entries because setUsers caps each list at five.
     */
    private fun showBigUsers() {
        val count = bigUsers.size
        for (index in bigUsers.withIndex()) {
            val i = index.index
            val avatarView = bigAvatarViews[i]
            avatarView.visibility = VISIBLE
            avatarView.x = bigCenterX
            avatarView.y = bigCenterY
            avatarView.alpha = 0f
            FrescoImageLoader.getInstance().loadImage(bigAvatarImages[i], bigUsers[i].avatar.toMiddleImageUrl(), "")
            bigNicknameViews[i].text = bigUsers[i].nickname
        }
        // Unused slots are hidden; for example, three users leave slots 3 and 4 GONE.
        if (count < 5) {
            for (index in count until 5) {
                bigAvatarViews[index].visibility = GONE
            }
        }
    }

    /**
     * Mirrors showBigUsers; an empty smallUsers hides all five second-ring slots.
     */
    private fun showSmallUsers() {
        val count = smallUsers.size
        for (index in smallUsers.withIndex()) {
            val i = index.index
            val avatarView = smallAvatarViews[i]
            avatarView.visibility = VISIBLE
            avatarView.x = smallCenterX
            avatarView.y = smallCenterY
            avatarView.alpha = 0f
            FrescoImageLoader.getInstance().loadImage(smallAvatarImages[i], smallUsers[i].avatar.toMiddleImageUrl(), "")
            smallNicknameViews[i].text = smallUsers[i].nickname
        }
        if (count < 5) {
            for (index in count until 5) {
                smallAvatarViews[index].visibility = GONE
            }
        }
    }

    /**
     * Each message is one loop tick. It applies pending users while every avatar is about to
     * restart from the center, restarts that ring's sets, then schedules the next tick one full
     * cycle later. The chain continues until onDetachedFromWindow removes it.
     */
    override fun handleMessage(message: Message?) {
        when (message?.what) {
            MSG_BIG -> {
                if (bigDataPending) {
                    showBigUsers()
                }
                // Cleared after applying, so one setUsers call swaps the shown users only once.
                bigDataPending = false
                startBigAnimations()
                handler.sendEmptyMessageDelayed(MSG_BIG, DELAY_BIG_ALL_MS)
            }
            MSG_SMALL -> {
                if (smallDataPending) {
                    showSmallUsers()
                }
                smallDataPending = false
                startSmallAnimations()
                handler.sendEmptyMessageDelayed(MSG_SMALL, DELAY_SMALL_ALL_MS)
            }
        }
    }

    fun getListener(): CPMatchListener? {
        return listener
    }

    /**
     * The selected state lets the music button's drawable show on or off.
     */
    fun setMusicSelected(isSelected: Boolean) {
        binding.music.isSelected = isSelected
    }

    fun showBusyTips() {
        binding.topTips.text = "繁忙时段，速配正在加速"
    }

    /**
     * Must run before setUsers starts the loop, so the centers are set when avatars are reset. It
     * also fixes voiceMode, which bindPriceText reads.
     */
    fun setMatchMode(
        bgView: SimpleDraweeView,
        isVoice: Boolean
    ) {
        voiceMode = isVoice
        bgView.visibility = VISIBLE

        // Radii derive from half the screen width so the rings fit the display; the exit radii add
        // 20 dp and 10 dp.
        centerX = DisplayUtils.getScreenWidth() / 2
        bigRadius = centerX - DisplayUtils.dip2px(54.0f)
        smallRadius = centerX - DisplayUtils.dip2px(10.0f)
        bigExitRadius = bigRadius + DisplayUtils.dip2px(20.0f)
        smallExitRadius = smallRadius + DisplayUtils.dip2px(10.0f)

        // Voice mode puts the center 2 dp lower and moves the circle and phone images by margin;
        // video mode also shows the ball image.
        if (voiceMode) {
            centerY = DisplayUtils.dip2px(236.0f)
            (binding.circle.layoutParams as? MarginLayoutParams)?.topMargin = DisplayUtils.dip2px(49.0f)
            (binding.phone.layoutParams as? MarginLayoutParams)?.topMargin = DisplayUtils.dip2px(191.0f)

            bgView.setActualImageResource(R.drawable.yuyinsupei_bg)
            binding.title.text = "语音速配"
            FrescoImageLoader.getInstance().loadResource(binding.circle, R.drawable.yuyinsupei_circle)
            FrescoImageLoader.getInstance().loadResource(binding.phone, R.drawable.yuyinsupei_phone)
        } else {
            centerY = DisplayUtils.dip2px(234.0f)
            bgView.setActualImageResource(R.drawable.shipinsupei_bg)
            binding.title.text = "视频速配"
            FrescoImageLoader.getInstance().loadResource(binding.circle, R.drawable.common_icon_shipinsupei_guidao)
            binding.circleBall.visibility = VISIBLE
            FrescoImageLoader.getInstance().loadResource(binding.circleBall, R.drawable.shipinsupei_ball)
            FrescoImageLoader.getInstance().loadResource(binding.phone, R.drawable.shipinsupei_phone)
        }

        // Computed after the mode branch because centerY is set inside it.
        bigCenterX = (centerX - bigLeftOffset).toFloat()
        bigCenterY = (centerY - bigTopOffset).toFloat()
        smallCenterX = (centerX - smallLeftOffset).toFloat()
        smallCenterY = (centerY - smallTopOffset).toFloat()

        startAnimations()
    }

    /**
     * A positive video-card count shows the card deduction view. Zero or a negative count shows the
     * text view that bindPriceText fills.
     */
    fun updateDeductVisibility(videoCardCount: Long) {
        if (videoCardCount > 0) {
            binding.videoCardBottomDeduct.visibility = VISIBLE
            binding.bottomDeduct.visibility = GONE
        } else {
            binding.videoCardBottomDeduct.visibility = GONE
            binding.bottomDeduct.visibility = VISIBLE
        }
    }

    /**
     * Restart a loop only if setUsers had begun it; removing queued messages first keeps a single
     * message chain per ring.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (bigRunning) {
            handler.removeMessages(MSG_BIG)
            handler.sendEmptyMessage(MSG_BIG)
        }
        if (smallRunning) {
            handler.removeMessages(MSG_SMALL)
            handler.sendEmptyMessage(MSG_SMALL)
        }
    }

    /**
     * Stops both loops and freezes the avatars; the running flags stay set so a later attach
     * resumes with a fresh cycle.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeMessages(MSG_BIG)
        handler.removeMessages(MSG_SMALL)
        if (bigRunning) {
            bigAnimators.forEach { it.cancel() }
        }
        if (smallRunning) {
            smallAnimators.forEach { it.cancel() }
        }
    }

    /**
     * Male users see the per-minute coin price for the current mode as plain text; others see the
     * per-minute income, tinted in full by one color span. voiceMode from setMatchMode picks the
     * field, and the video figures are used until it is set.
     */
    fun bindPriceText(result: CPMatchBean) {
        if (UserManager.isMale()) {
            val text = if (voiceMode) {
                "匹配成功后," + result.voice_price.toString() + "金币/分钟"
            } else {
                "匹配成功后,"+result.video_price.toString() + "金币/分钟"
            }
            binding.bottomDeduct.text = text
        } else {
            val text = if (voiceMode) {
                "匹配通话" + result.voice_income.toString() + "/分钟" + "收益"
            } else {
                "匹配通话" + result.video_income.toString() + "/分钟" + "收益"
            }
            val spannable = SpannableString(text)
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF4388")), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.bottomDeduct.text = spannable
        }
    }

    /**
     * Input is capped at ten users: the first five go to the first ring and the rest to the
     * second. Seven users give the first ring indices 0 to 4 and the second 5 and 6; three users
     * all go to the first ring and leave the second empty.
     */
    fun setUsers(users: List<CPMatchFakeUserBean>) {
        val count = users.size.coerceAtMost(10)
        bigUsers.clear()
        smallUsers.clear()
        if (count > 5) {
            bigUsers.addAll(users.subList(0, 5))
            smallUsers.addAll(users.subList(5, count))
        } else {
            bigUsers.addAll(users.subList(0, count))
        }
        // If a loop already runs, the swap waits for its next tick so avatars are not replaced
        // mid-flight. Otherwise the users show at once and the first tick starts the animators
        // that setMatchMode built.
        if (bigRunning) {
            bigDataPending = true
        } else {
            bigRunning = true
            showBigUsers()
            handler.sendEmptyMessage(MSG_BIG)
        }
        if (smallRunning) {
            smallDataPending = true
        } else {
            smallRunning = true
            showSmallUsers()
            handler.sendEmptyMessage(MSG_SMALL)
        }
    }
}
