/*
 * Shows a one-to-one video call panel in two modes: outgoing (calling) or incoming, picked by
 * bindCallInfo from the bean's isCall flag. Button clicks go to the CPCallListener. callMode, set
 * by bindIncoming or bindCalling, decides what the left, right and masking buttons mean. For an
 * incoming matched call with a positive deadline, a CountDownTimer updates the countdown label and
 * calls onAcceptTimeout when time runs out. onAccepted and onDetachedFromWindow cancel that timer.
 * callMode starts as false, so clicks and updates made before bindCallInfo are handled as
 * incoming.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.databinding.LayoutCpVideoCallBinding
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

/**
 * listener is a mutable property and may be null; when it is null, clicks only do their tracking
 * and view changes.
 */
class CPVideoCallView(
    context: Context,
    var listener: CPCallListener?
) : RelativeLayout(context), ICPCallView {
    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * RelativeLayout.
     */
    private val binding =
        LayoutCpVideoCallBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True only after bindCalling. It is read by every click handler, by updateMuteState and by
     * onAccepted.
     */
    private var callMode = false
    private var callBean: CPCallBean? = null
    /**
     * At most one live timer is kept, because startCountdown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val grayColor = Color.parseColor("#999999")

    init {
        binding.cpVideoCallActionLeft.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // callMode is passed along so one listener method can serve both the calling and
                // incoming panels.
                listener?.onRefuse(callMode)
            }
        })
        binding.cpVideoCallActionRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The same button is mute in the calling panel and answer in the incoming panel;
                // bindCalling and bindIncoming set its label and icon to match.
                if (callMode) {
                    listener?.onMuteToggle()
                } else {
                    listener?.onAnswer()
                }
            }
        })
        binding.cpVideoCallActionMenglian.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The listener returns the new masked state. A null listener yields false, so in
                // calling mode the button falls back to the unmasked label and icon.
                val isHidden = listener?.onMenglianToggle(callMode) ?: false
                //通话面板
                if (callMode) {
                    if (isHidden) {
                        EventManager.trackValueEvent("menglian_dial_click", "true")
                        binding.cpVideoCallActionMenglian.setText("取消蒙脸")
                        binding.cpVideoCallActionMenglian.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.common_icon_shipin_dengdai_menglian_s,
                            0,
                            0
                        )
                    } else {
                        EventManager.trackValueEvent("menglian_dial_click", "false")
                        binding.cpVideoCallActionMenglian.setText("蒙脸拨打")
                        binding.cpVideoCallActionMenglian.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.common_icon_shipin_dengdai_menglian_n,
                            0,
                            0
                        )
                    }
                } else {//初次未接听面板
                    // In the incoming panel the click is only tracked, and the button's label and
                    // icon are left as they are.
                    EventManager.trackSexEvent("mengmian_answer_click")
                }
            }
        })
        // These two use plain click listeners with Tracker.onClick instead of
        // NoDoubleClickListener, so quick repeated taps each reach the listener.
        binding.cpVideoFanzhuan.setOnClickListener {
            Tracker.onClick(it)
            listener?.onCameraSwitchClick()
        }
        binding.cpVideoBeauty.setOnClickListener {
            Tracker.onClick(it)
            listener?.onBeautyClick()
        }
    }

    override fun updateMuteState(mute: Boolean) {
        // Only the calling panel's right button is a mute button. In incoming mode the call is
        // ignored, so the answer icon is not overwritten.
        if (callMode) {
            val bg = if (mute) {
                R.drawable.common_icon_shipin_dengdai_jingyin_s
            } else {
                R.drawable.common_icon_shipin_dengdai_jingyin_n
            }
            binding.cpVideoCallActionRight.setCompoundDrawablesWithIntrinsicBounds(0, bg, 0, 0)
        }
    }

    override fun updateNickname(nickname: String) {
        binding.cpVideoNickname.text = nickname
    }

    override fun onAccepted(isMenglianWaiting: Boolean) {
        // Runs only in incoming mode. Stopping the countdown keeps onAcceptTimeout from firing
        // after acceptance. Disabling the answer and mask buttons blocks a second tap, and one of
        // two waiting views is shown depending on the flag.
        if (!callMode) {
            stopCountdown()
            binding.cpVideoCallActionMenglian.isEnabled = false
            binding.cpVideoCallActionRight.isEnabled = false
            if (isMenglianWaiting) {
                binding.cpVideoMenglianReceiveWait.visibility = View.VISIBLE
            } else {
                binding.cpVideoReceiveWait.visibility = View.VISIBLE
            }
        }
    }

    override fun bindCallInfo(bgView: SimpleDraweeView, bean: CPCallBean) {
        // The background view is hidden in both modes before the panel is filled in.
        bgView.visibility = View.GONE
        callBean = bean
        if (bean.isCall) {
            bindCalling(bean)
        } else {
            bindIncoming(bean)
        }
    }


    private fun bindIncoming(call: CPCallBean) {
        callMode = false
        binding.cpVideoCallActionRight.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.common_icon_yuyin_dengdai_jieting,
            0,
            0
        )
        FrescoImageLoader.getInstance()
            .loadImage(
                binding.cpVideoAvatar,
                call.avatar,
                UserManager.getDefaultPersonIconSecond(call.isMale),
                ""
            )
        binding.cpVideoCallActionLeft.text = "挂断"
        binding.cpVideoCallActionRight.text = "接听"
        binding.cpVideoCallActionMenglian.visibility = View.GONE

        binding.cpVideoNickname.text = call.nickname
        binding.cpVideoCallTips.text = "邀请你视频聊天"
        binding.cpVideoCallTips.visibility = View.VISIBLE

        // A non-empty server tip takes priority over the built rate text.
        if (!TextUtils.isEmpty(call.video_income_tips)) {
            binding.cpVideoReceiveTips.text = call.video_income_tips
        } else {
            binding.cpVideoReceiveTips.text = "接听后" + (call.linkTicket?.video_income) + "钻石/分钟"
        }
        binding.cpVideoCallActionMenglian.visibility = View.GONE
        // The countdown is shown only when is_match is true and deadline is positive. A null,
        // false, zero or negative value leaves the bottom tips unchanged and starts no timer.
        if (call.is_match == true) {
            if ((call.deadline ?: 0) > 0) {
                binding.cpVideoCallBottomTips.visibility = View.INVISIBLE
                binding.cpVideoReceiveSupeiContainer.visibility = View.VISIBLE
                binding.cpVideoSupeiTitle.text = if (call.isVoice) {
                    "语音速配"
                } else {
                    "视频速配"
                }
                FrescoImageLoader.getInstance().loadResource(binding.cpVideoSupeiAnim, R.drawable.common_icon_jieting_dengdai_tishi)
                val deadLine = call.deadline?.toLong() ?: 10L
                // The label shows the full deadline at once. The timer is given one extra second
                // because onTick truncates the remaining milliseconds: with a deadline of 10 it
                // runs 11000 ms, and a tick at 10990 ms shows 10 rather than 9.
                updateCountdownText(deadLine)
                startCountdown((deadLine + 1) * 1000)
            }
        }
    }

    private fun bindCalling(call: CPCallBean) {
        callMode = true
        // GONE is inherited from View; the beauty button is hidden only in calling mode.
        binding.cpVideoBeauty.visibility = GONE
        binding.cpVideoCallActionRight.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.common_icon_shipin_dengdai_jingyin_n,
            0,
            0
        )
        binding.cpVideoCallActionRight.text = "静音"
        FrescoImageLoader.getInstance()
            .loadImage(
                binding.cpVideoAvatar,
                call.avatar,
                UserManager.getDefaultPersonIconSecond(call.isMale),
                ""
            )
        binding.cpVideoNickname.text = call.nickname
        binding.cpVideoCallTips.text = "等待对方接听..."
        binding.cpVideoCallTips.visibility = View.VISIBLE
        // The free tip takes priority. Without it, the price text is set only when video_price is
        // non-null; otherwise the tip view keeps its current text.
        if (!TextUtils.isEmpty(call.free_tip)) {
            binding.cpVideoReceiveTips.text = call.free_tip
        } else {
            if (call.linkTicket?.video_price != null) {
                binding.cpVideoReceiveTips.text = call.linkTicket?.video_price.toString() + "金币/分钟"
            }
        }
        // The masked branch changes only the label and icon and leaves visibility as it is. The
        // unmasked branch also makes the button visible.
        if (call.is_masked == true) {
            binding.cpVideoCallActionMenglian.text = "取消蒙脸"
            binding.cpVideoCallActionMenglian.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_shipin_dengdai_menglian_s,
                0,
                0
            )
        } else {
            binding.cpVideoCallActionMenglian.visibility = View.VISIBLE
            binding.cpVideoCallActionMenglian.text = "蒙脸拨打"
            binding.cpVideoCallActionMenglian.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_shipin_dengdai_menglian_n,
                0,
                0
            )
        }
    }

    private fun startCountdown(duration: Long) {
        // Cancelling first means a rebind cannot leave two timers that would both call
        // onAcceptTimeout.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The last tick, at 500 ms or less, would display 0 seconds, so it is skipped and
                // the label stays at 1 until onFinish.
                if (millisUntilFinished > 500) {
                    updateCountdownText(millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // onFinish runs once per started timer, so onAcceptTimeout is reported once unless
                // the countdown is stopped first.
                countDownTimer?.cancel()
                listener?.onAcceptTimeout()
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountdown() {
        countDownTimer?.cancel()
    }

    private fun updateCountdownText(second: Long) {
        binding.cpVideoSupeiTime.text = "接听倒计时：${second}秒"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach keeps a removed view from reporting a timeout to the listener.
        stopCountdown()
    }

    fun onCountdownTick(second: Long) {
    }
}
