/*
 * Builds the overlay for a one-to-one video call and passes most taps to an optional
 * CPReceiveListener, so the view itself only handles layout and visibility. bindTargetInfo sets
 * the layout for the call: when the bean's isCall is true it shows the duration label and the
 * menglian button and records isCaller, otherwise it shows the income container and moves the
 * avatar beside it. The flags bannerShown, screenCleaned and menglianShown are shared by
 * showBanner, setCleanMode and bindTargetInfo, so turning clean mode off brings back only what was
 * showing before. bindTargetInfo should run before setDurationText, because isCaller decides which
 * label gets the time.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.databinding.LayoutCpVideoReceiveBinding
import com.alvevo.wedding.home.ui.ActivityBannerAdapter
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.ralratra.laiyu.R
import com.youth.banner.indicator.CircleIndicator

class CPVideoReceiveView(context: Context, receiveListener: CPReceiveListener?) :
    RelativeLayout(context), ICPReceiveView {
    /**
     * Nullable, so every handler below uses a safe call, and taps do nothing when no listener was
     * given.
     */
    val receiveListener: CPReceiveListener? = receiveListener
    private var binding: LayoutCpVideoReceiveBinding =
        LayoutCpVideoReceiveBinding.inflate(LayoutInflater.from(context), this)
    private val mutedTextColor: Int = Color.parseColor("#999999")
    private val sourceTag: String = "视频通话"

    /**
     * True while the banner has data and has not been closed; setCleanMode reads it to decide
     * whether to hide and restart the banner.
     */
    private var bannerShown: Boolean = false
    /**
     * Holds the last value given to setCleanMode; showBanner reads it so banner data that arrives
     * during clean mode stays hidden.
     */
    private var screenCleaned: Boolean = false
    /**
     * Set only in the caller branch of bindTargetInfo, so setCleanMode never makes the menglian
     * button visible for the other side.
     */
    private var menglianShown: Boolean = false
    /**
     * Only ever set to true, so once bindTargetInfo sees a caller, setDurationText keeps writing
     * to cpReceivedDuration for the life of this view.
     */
    private var isCaller: Boolean = false

    init {
        // A tap on the root and a tap on cpVideoClean both call onCleanScreenClick, each with its
        // own tag string, so the listener can tell the two sources apart.
        binding.root.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View?) {
                receiveListener?.onCleanScreenClick("屏幕")
            }
        })
        binding.cpVideoTopMore.setOnClickListener {
            receiveListener?.onMoreClick()
        }
        binding.cpVideoBottomReceivedMute.setOnClickListener {
            receiveListener?.onMuteClick()
        }
        binding.cpVideoBottomReceivedGift.setOnClickListener {
            receiveListener?.onGiftClick()
        }
        binding.cpVideoBottomReceivedInteract.setOnClickListener {
            // A tracking event with sourceTag is recorded before the tap is forwarded.
            EventManager.trackEventFrom("1v1_dabiaoqing", sourceTag)
            receiveListener?.onInteractClick()
        }
        binding.cpVideoClean.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View?) {
                receiveListener?.onCleanScreenClick("按钮")
            }
        })
        binding.cpVideoBottomReceivedPayment.setOnClickListener {
            receiveListener?.onPaymentClick()
        }
        binding.cpVideoFanzhuan.setOnClickListener {
            receiveListener?.onCameraSwitchClick()
        }
        binding.cpVideoBeauty.setOnClickListener {
            receiveListener?.onBeautyClick()
        }
        binding.cpVideoMinimize.setOnClickListener {
            EventManager.trackValueEvent("1v1_minibutton_click",sourceTag)
            receiveListener?.onMinimizeClick()
        }
        binding.cpVideoBottomHangupMale.setOnClickListener {
            receiveListener?.onHangupClick()
        }
        // Unlike the screen and clean-button handlers, this one uses NoDoubleClickListener's
        // default argument instead of 500.
        binding.cpVideoMenglian.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                receiveListener?.onMengmianClick()
            }
        })
        binding.cpVideoIncomeContainer.apply {
            // The container is clipped to the outline from TextureVideoViewOutlineProvider, which
            // is built from 8dp converted to pixels.
            outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dip2px(8f))
            clipToOutline = true
        }
        binding.videoBanner.apply {
            // The lifecycle observer is added only when the context is a FragmentActivity; with
            // any other context the banner is not tied to a lifecycle.
            if (context is FragmentActivity) {
                addBannerLifecycleObserver(context as LifecycleOwner)
            }
            setIndicator(CircleIndicator(context))
        }

        binding.videoChatMsg.apply {
            val lp = layoutParams
            // The message list gets 65% of the screen width, for example 1080px gives 702px;
            // assigning layoutParams back applies the new width.
            lp.width = (DisplayUtils.getScreenWidth() * 0.65).toInt()

            layoutParams = lp
        }
        // place the divider 275dp above the bottom of the screen
        var topDividerLP = binding.videoChatTopDivider.layoutParams
        // Only MarginLayoutParams has topMargin; for example a 2340px screen at 3x density gives
        // 2340 − 825 = 1515px.
        if (topDividerLP is MarginLayoutParams) {
            topDividerLP.topMargin = DisplayUtils.getScreenHeight() - DisplayUtils.dip2px(275f)
        }
    }

    override fun updateMuteState(mute: Boolean) {

        val drawableId =
            (if (mute) R.drawable.common_icon_shipin_jingyin_s else R.drawable.common_icon_shipin_jingyin_n)

        // The icon goes in the top drawable slot, and the zeros leave the other sides empty.
        binding.cpVideoBottomReceivedMute.setCompoundDrawablesWithIntrinsicBounds(
            0,
            drawableId,
            0,
            0
        )
    }

    override fun setNickname(nickname: String) {
        binding.cpVideoNickname.text = nickname
    }

    override fun bindTargetInfo(bgView: SimpleDraweeView, targetInfo: CPCallBean) {
        // bgView is hidden in both branches, and the avatar falls back to a default icon chosen by
        // targetInfo.isMale.
        bgView.visibility = View.GONE
        FrescoImageLoader.getInstance().displayImage(
            binding.cpVideoAvatar,
            targetInfo.avatar,
            UserManager.getDefaultPersonIconSecond(targetInfo.isMale),
            ""
        )

        binding.cpVideoNickname.text = targetInfo.nickname
        // Caller layout: shows the duration label, hides the income area and shows the menglian
        // button in its unselected state.
        if (targetInfo.isCall) {
            isCaller = true
            menglianShown = true
            binding.cpReceivedDuration.visibility = View.VISIBLE
            binding.cpVideoIncomeContainer.visibility = View.GONE
            binding.cpVideoMenglian.visibility = View.VISIBLE
            binding.cpVideoMenglian.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_shipin_ready_mengmian_n,
                0,
                0
            )
        } else {
            // Callee layout: income starts as an empty string, and the animation listener reports
            // true to onIncomeAnim on start and false on end.
            binding.cpVideoIncomeContainer.visibility = View.VISIBLE
            binding.cpReceivedDuration.visibility = View.GONE
            binding.cpVideoIncome.setCpIncome("")
            binding.cpVideoIncome.setIncomeAnimListener(object : IncomeAnimListener {
                override fun onAnimEnd() {
                    receiveListener?.onIncomeAnim(false)
                }

                override fun onAnimStart() {
                    receiveListener?.onIncomeAnim(true)
                }
            })
            val lp = binding.cpAvatarContainer.layoutParams
            // Only RelativeLayout params can take rules; the avatar container stops centering and
            // sits right of the income container with a 10dp left margin.
            if (lp is LayoutParams) {
                lp.removeRule(CENTER_HORIZONTAL)
                lp.addRule(RIGHT_OF, R.id.cp_video_income_container)
                lp.leftMargin = DisplayUtils.dip2px(10f)
            }
            binding.cpVideoMenglian.visibility = View.GONE
        }
    }

    override fun setMsgAdapter(adapter: CPMsgListAdapter?) {
        binding.videoChatMsg.setAdapter(adapter)
    }

    override fun setDurationText(text: String) {
        // The same prefixed text, for example "通话 03:15", goes to a different label depending on
        // isCaller.
        if(isCaller){
            binding.cpReceivedDuration.text = "通话 $text"
        }else{
            binding.cpVideoTopTime.text = "通话 $text"
        }
    }

    /**
     * countDown is passed to cpDelayIncomeTip unchanged; stopTimer hides the same tip.
     */
    override fun startTimer(countDown: Long) {
        binding.cpDelayIncomeTip.showIncome(countDown)
    }

    override fun stopTimer() {
        binding.cpDelayIncomeTip.hideIncome()
    }

    override fun setIncomeText(income: String?) {
        binding.cpVideoIncome.setCpIncome(income)
    }

    override fun showBanner(bannerBean: LiveBannerBean?, from: String?) {

        binding.videoBanner.let { banner ->
            val list = bannerBean?.list
            // A null bean, a null list or an empty list all take the else branch, which stops and
            // hides the banner.
            if (bannerBean != null && list != null && list.isNotEmpty()) {
                bannerShown = true
                if (!screenCleaned) {
                    banner.visibility = View.VISIBLE
                    binding.videoBannerClose.visibility = View.VISIBLE
                }
                // The adapter is replaced on every call that has data, even while clean mode keeps
                // the banner hidden.
                banner.setAdapter(ActivityBannerAdapter(list, "video"))

            } else {
                bannerShown = false
                banner.stop()
                banner.visibility = View.GONE
                binding.videoBannerClose.visibility = View.GONE
            }
            // The close handler is set again on each call; it clears bannerShown, so turning clean
            // mode off later does not bring the banner back.
            binding.videoBannerClose.setOnClickListener {
                EventManager.trackValueEvent("widget_close", "video")
                bannerShown = false
                banner.stop()
                banner.visibility = View.GONE
                binding.videoBannerClose.visibility = View.GONE
            }
        }
    }

    override fun scrollMsgToPosition(position: Int) {
        // A negative position, such as -1, returns without scrolling.
        if(position< 0){
            return
        }
        binding.videoChatMsg.scrollToPosition(position)
    }

    /**
     * Controls become INVISIBLE, so they keep their layout space; the banner and menglian button
     * use GONE and are restored only if their flags say they were showing.
     */
    fun setCleanMode(clean: Boolean) {
        screenCleaned = clean
        if (clean) {
            binding.cpVideoClean.text = "恢复"
            binding.cpVideoClean.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_live_ready_qingpinhuifu_n,
                0,
                0
            )
            binding.cpBottomReceivedAction.visibility = View.INVISIBLE
            binding.cpVideoBeauty.visibility = View.INVISIBLE
            binding.cpVideoFanzhuan.visibility = View.INVISIBLE
            binding.videoChatMsg.visibility = View.INVISIBLE
            binding.cpVideoMinimize.visibility = View.INVISIBLE
            if (bannerShown) {
                // The banner is stopped while hidden and started again when clean mode ends.
                binding.videoBanner.stop()
                binding.videoBanner.visibility = View.GONE
                binding.videoBannerClose.visibility = View.GONE
            }
            if (menglianShown) {
                binding.cpVideoMenglian.visibility = View.GONE
            }
        } else {
            binding.cpVideoClean.text = "清屏"
            binding.cpVideoClean.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_live_ready_qingpin_n,
                0,
                0
            )
            binding.cpBottomReceivedAction.visibility = View.VISIBLE
            binding.cpVideoBeauty.visibility = View.VISIBLE
            binding.cpVideoFanzhuan.visibility = View.VISIBLE
            binding.videoChatMsg.visibility = View.VISIBLE
            binding.cpVideoMinimize.visibility = View.VISIBLE
            if (bannerShown) {
                binding.videoBanner.visibility = View.VISIBLE
                binding.videoBannerClose.visibility = View.VISIBLE
                binding.videoBanner.start()
            }
            if (menglianShown) {
                binding.cpVideoMenglian.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the drawable changes here; the button's visibility and menglianShown stay as they are.
     */
    fun setMengmianSelected(select: Boolean) {
        if (select) {
            binding.cpVideoMenglian.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_shipin_ready_mengmian_s,
                0,
                0
            )
        } else {
            binding.cpVideoMenglian.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.common_icon_shipin_ready_mengmian_n,
                0,
                0
            )
        }
    }

}
