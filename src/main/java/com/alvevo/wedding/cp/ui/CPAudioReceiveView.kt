/*
 * Shows the in-call screen of a voice call: the other user's avatar and nickname, call duration,
 * mute state, a message list, an income display and an optional activity banner. Each button wired
 * in init forwards straight to a CPReceiveListener, and the interact and minimize buttons also log
 * an analytics event labeled with the call type. bindTargetInfo fills in the other user's info.
 * For the receiving side only, it shows the income view and relays that view's animation start and
 * end to the listener. The remaining methods are setters called during the call, passing text,
 * counts and adapters through to child views.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.databinding.LayoutCpAudioReceiveBinding
import com.alvevo.wedding.home.ui.ActivityBannerAdapter
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.ralratra.laiyu.R
import com.youth.banner.indicator.CircleIndicator

/**
 * 语音通话-通话中界面
 */
class CPAudioReceiveView(
    context: Context,
    listener: CPReceiveListener?
) : RelativeLayout(context),
    ICPReceiveView {

    var listener: CPReceiveListener? = listener
        private set

    private val binding: LayoutCpAudioReceiveBinding =
        LayoutCpAudioReceiveBinding.inflate(LayoutInflater.from(context), this)
    private val hintColor = Color.parseColor("#999999")
    /**
     * Label sent with the analytics events from the interact and minimize buttons.
     */
    private val typeLabel = "语音通话"

    init {
        binding.cpAudioTopMore.setOnClickListener {
            listener?.onMoreClick()
        }
        binding.cpAudioBottomReceivedMute.setOnClickListener {
            listener?.onMuteClick()
        }
        binding.cpBottomReceivedGift.setOnClickListener {
            listener?.onGiftClick()
        }
        binding.cpBottomReceivedInteract.setOnClickListener {
            EventManager.trackEventFrom("1v1_dabiaoqing", typeLabel)
            listener?.onInteractClick()
        }
        binding.cpBottomReceivedPayment.setOnClickListener {
            listener?.onPaymentClick()
        }
        binding.cpAudioMinimize.setOnClickListener {
            EventManager.trackValueEvent("1v1_minibutton_click", typeLabel)
            listener?.onMinimizeClick()
        }
        binding.cpBottomHangupMale.setOnClickListener {
            listener?.onHangupClick()
        }

        binding.cpAudioTopIncome.run {
            // Rounds the income view's corners with a 12dp radius.
            outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dip2px(12f))
            clipToOutline = true
        }

        binding.audioBanner.run {
            // The banner is registered with the activity lifecycle only when the context is a
            // FragmentActivity; other contexts get no lifecycle observer.
            if (context is FragmentActivity) {
                addBannerLifecycleObserver(context)
            }
            setIndicator(CircleIndicator(context))
        }

        val layoutParams: ViewGroup.LayoutParams = binding.audioChatMsg.layoutParams
        // The message list is 65% of the screen width, e.g. 1080px gives 702px. The layout must
        // already have given it layout params, because they are read and written back without a
        // null check.
        layoutParams.width = (DisplayUtils.getScreenWidth() * 0.65).toInt()
        binding.audioChatMsg.layoutParams = layoutParams

    }

    override fun bindTargetInfo(bgView: SimpleDraweeView, targetInfo: CPCallBean) {
        bgView.visibility = View.VISIBLE
        bgView.setActualImageResource(R.drawable.yuyin_bg)
        binding.cpAudioAvatarContainer.run {
            outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dip2px(8f))
            clipToOutline = true
            layoutParams?.let {
                // Uses the same square sizing as the waiting screen: the screen width minus 16dp
                // on each side.
                val width = DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(16f) * 2
                it.height = width
                it.width = width
            }
        }
        FrescoImageLoader.getInstance().loadImage(
            binding.cpAudioAvatar,
            targetInfo.avatar,
            UserManager.getAvatarBigIcon(targetInfo.isMale),
            ""
        )
        binding.cpAudioNickname.setText(targetInfo.nickname)
        // The income view is hidden for the caller. For the receiving side it is shown, starts
        // empty, and forwards its animation start and end as onIncomeAnim(true) and
        // onIncomeAnim(false).
        if (targetInfo.isCall) {
            binding.cpAudioTopIncome.visibility = View.GONE
        } else {
            binding.cpAudioTopIncome.visibility = View.VISIBLE
            binding.cpAudioTopIncome.setCpIncome("")
            binding.cpAudioTopIncome.setIncomeAnimListener(object : IncomeAnimListener {
                override fun onAnimStart() {
                    listener?.onIncomeAnim(true)
                }

                override fun onAnimEnd() {
                    listener?.onIncomeAnim(false)
                }

            })
        }
    }

    override fun setDurationText(duration: String) {
        // The duration string is placed after the duration label as given, so any formatting is up
        // to the caller.
        binding.cpAudioTopDuration.setText("通话时长" + duration)
    }

    override fun updateMuteState(muted: Boolean) {
        val res = if (muted) {
            R.drawable.common_icon_yuyin_jingyin_s
        } else {
            R.drawable.common_icon_yuyin_jingyin_n
        }
        binding.cpAudioBottomReceivedMute.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
    }

    override fun setNickname(nickname: String) {
        binding.cpAudioNickname.text = nickname
    }

    override fun setMsgAdapter(adapter: CPMsgListAdapter?) {
        binding.audioChatMsg.bindMsgAdapter(adapter)
    }

    override fun startTimer(countDown: Long) {
        // Hands the seconds to the delay-income tip, which shows itself and runs its own
        // countdown.
        binding.cpDelayIncomeTip.showIncome(countDown)
    }

    override fun stopTimer() {
        binding.cpDelayIncomeTip.hideIncome()
    }

    override fun setIncomeText(text: String?) {
        binding.cpAudioTopIncome.setCpIncome(text)
    }

    fun setHangUpVisible(visible: Boolean) {

    }

    override fun showBanner(bannerBean: LiveBannerBean?, from: String?) {
        // The banner shows only for a non-empty list. A null bean, null list or empty list stops
        // the banner and hides it along with its close button.
        val list = bannerBean?.list
        if (list?.isNotEmpty() == true) {
            binding.audioBanner.run {
                visibility = View.VISIBLE
                binding.audioBannerClose.visibility = View.VISIBLE
                setAdapter(ActivityBannerAdapter(list, "audio"))
            }
        } else {
            binding.audioBanner.run {
                stop()
                visibility = View.GONE
                binding.audioBannerClose.visibility = View.GONE
            }
        }

        // The close handler is set again on every call. It logs a close event, then stops and
        // hides the banner and the close button.
        binding.audioBannerClose.setOnClickListener {
            EventManager.trackValueEvent("widget_close", "audio")
            binding.audioBanner.run {
                stop()
                visibility = View.GONE
                binding.audioBannerClose.visibility = View.GONE
            }
        }
    }

    override fun scrollMsgToPosition(count: Int) {
        // Negative counts are ignored; zero or more is passed to the message list.
        if (count < 0) return
        binding.audioChatMsg.updateMsgCount(count)
    }


}
