/*
 * Shows the waiting screen of a one-to-one voice call, either while dialing out or while an
 * incoming call rings, and forwards button taps to a CPCallListener. bindCallInfo has to run
 * first. It sizes the avatar, stores the bean and picks the dialing or incoming layout, which sets
 * isOutgoing. That flag then decides what the right-hand button does, what onRefuse receives, and
 * whether updateMuteState and onAccepted do anything. For matched incoming calls with a deadline,
 * a countdown shows the seconds left and reports onAcceptTimeout when it runs out; accepting the
 * call or detaching the view cancels it.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.databinding.LayoutCpAudioCallBinding
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.ralratra.laiyu.R

/**
 * 语音通话-呼叫/来电等待界面
 */
class CPAudioCallView(
    context: Context,
    listener: CPCallListener?
) : RelativeLayout(context), ICPCallView {

    /**
     * The click handlers in init read listener as the constructor parameter they capture, while
     * the countdown's onFinish reads this property.
     */
    var listener: CPCallListener? = listener
        private set

    private val binding: LayoutCpAudioCallBinding =
        LayoutCpAudioCallBinding.inflate(LayoutInflater.from(context), this)
    private var isOutgoing = false
    private val hintColor = Color.parseColor("#999999")
    /**
     * Only one timer is kept at a time, because startCountdown cancels any earlier timer before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var callBean: CPCallBean? = null

    init {
        // The left button always goes to onRefuse and passes isOutgoing, which is true on the
        // dialing screen and false on an incoming call.
        binding.callActionLeft.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onRefuse(isOutgoing)
            }

        })
        binding.callActionRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The flag is read when the button is tapped, so the button acts as mute while
                // dialing and as answer on an incoming call, following the latest bindCallInfo.
                if (isOutgoing) {
                    listener?.onMuteToggle()
                } else {
                    listener?.onAnswer()
                }
            }

        })

    }

    override fun bindCallInfo(bgView: SimpleDraweeView, bean: CPCallBean) {
        // The caller's background view is made visible and given the voice-call image.
        bgView.visibility = View.VISIBLE
        bgView.setActualImageResource(R.drawable.yuyin_bg)
        binding.avatarContainer.run {
            // Clips the avatar container to rounded corners with an 8dp radius.
            outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dip2px(8f))
            clipToOutline = true
            layoutParams?.let {
                // The avatar becomes a square as wide as the screen minus 16dp on each side; a
                // 1080px screen at 3x density gives 1080 - 48*2 = 984px for both sides. Nothing is
                // resized if the container has no layout params yet.
                val width = DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(16f) * 2
                it.height = width
                it.width = width
            }
        }
        callBean = bean
        // isCall selects the dialing layout; any other value shows the incoming layout.
        if (bean.isCall) {
            showDialingState(bean)
        } else {
            showIncomingState(bean)
        }
    }

    private fun showDialingState(bean: CPCallBean) {
        // isOutgoing is true while dialing. It turns the right button into mute instead of accept, and
        // it is passed to onRefuse.
        isOutgoing = true
        binding.callActionRight.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.common_icon_yuyin_dengdai_jingyin_n,
            0,
            0
        )
        binding.callActionRight.text = "静音"
        FrescoImageLoader.getInstance().loadImage(
            binding.avatar,
            bean.avatar,
            UserManager.getAvatarBigIcon(bean.isMale),
            ""
        )
        binding.nickname.text = bean.nickname
        binding.callTips.text = "等待对方接听..."
        binding.callTips.visibility = View.VISIBLE
        // A missing ticket or price counts as 0. Then the deduction line is left with whatever
        // visibility it already has; a positive price shows it with the cost per minute.
        val price = bean.linkTicket?.voice_price ?: 0
        if (price > 0) {
            binding.bottomDeductionDesc.visibility = View.VISIBLE
            binding.bottomDeductionDesc.text = "${price}金币/分钟"
        }
        binding.avatarDesc.setText(R.string.cp_call_tips)
    }

    private fun showIncomingState(bean: CPCallBean) {
        isOutgoing = false
        binding.callActionRight.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.common_icon_yuyin_dengdai_jieting,
            0,
            0
        )
        FrescoImageLoader.getInstance().loadImage(
            binding.avatar,
            bean.avatar,
            UserManager.getAvatarBigIcon(bean.isMale),
            ""
        )
        binding.callActionRight.text = "接听"
        binding.nickname.text = bean.nickname
        binding.callTips.text = "邀请你语音聊天"
        binding.callTips.visibility = View.VISIBLE
        val price = bean.linkTicket?.voice_price ?: 0
        if (price > 0) {
            binding.bottomDeductionDesc.visibility = View.VISIBLE
            // Whether the line appears depends on voice_price, but the text shows voice_income,
            // the amount per minute after answering.
            binding.bottomDeductionDesc.text = "接听后${bean.linkTicket?.voice_income}钻石/分钟"
        }

        // The answer countdown runs only for matched calls with a positive deadline in seconds.
        // The timer gets one extra second, so a deadline of 10 shows 10 at once, starts an 11000
        // ms timer and reports the timeout about 11 s later.
        if (bean.is_match == true && (bean.deadline ?: 0) > 0) {
            binding.receiveSupeiContainer.visibility = View.VISIBLE
            FrescoImageLoader.getInstance().loadResource(binding.supeiAnim, R.drawable.common_icon_jieting_dengdai_tishi)
            val countDown: Long = bean.deadline?.toLong() ?: 10
            setReceiveCountdownText(countDown)
            startCountdown((countDown + 1) * 1000)
        }

        binding.avatarDesc.setText(R.string.cp_receive_tips)
    }

    private fun startCountdown(duration: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks with 500 ms or less left are skipped so the label does not drop to 0 just
                // before onFinish; otherwise whole seconds are floored, e.g. 3400 ms shows 3.
                if (millisUntilFinished > 500) {
                    setReceiveCountdownText(
                        millisUntilFinished / 1000
                    )
                }
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // Tells the listener the incoming call was not answered before the countdown ran
                // out.
                listener?.onAcceptTimeout()
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
    }

    private fun setReceiveCountdownText(second: Long) {
        binding.supeiTime.setText("接听倒计时：${second}秒")
    }

    override fun updateNickname(nickname: String) {
        binding.nickname.text = nickname
    }

    /**
     * Only the incoming side reacts. It stops the answer countdown so no timeout is reported,
     * disables the answer button, and shows the waiting text and indicator.
     */
    override fun onAccepted(show: Boolean) {
        if (!isOutgoing) {
            cancelCountdown()
            binding.avatarDesc.setText(R.string.cp_receive_wait_tips)
            binding.callActionRight.isEnabled = false
            binding.receiveWait.visibility = View.VISIBLE
        }
    }

    fun setDuration(duration: Long) {

    }

    override fun updateMuteState(muted: Boolean) {
        // The mute icon changes only on the dialing screen, because on an incoming call the right
        // button is the answer button.
        if (isOutgoing) {
            val res = if (muted) {
                R.drawable.common_icon_yuyin_dengdai_jingyin_s
            } else {
                R.drawable.common_icon_yuyin_dengdai_jingyin_n
            }
            binding.callActionRight.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the timer here keeps onAcceptTimeout from firing after the view has left the
        // window.
        cancelCountdown()
    }
}
