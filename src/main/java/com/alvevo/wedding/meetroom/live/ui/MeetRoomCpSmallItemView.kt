/*
 * Draws one small seat tile from the bound MeetRoomLinkViewData: seat number, avatar, gender
 * highlight and mute state. Taps go to the listener given in setup: a tap on the tile gives
 * onSeatClick in live mode and onSeatInvite otherwise, and a tap on the mute button always gives
 * onSeatClick. Until bindLinkView stores data, and again after reset clears it, both taps do
 * nothing. startVoiceAnim and bindEmotion have empty bodies here.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutMeetroomCpSmallItemBinding
import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.toMiddleImageUrl
import com.ralratra.laiyu.R

class MeetRoomCpSmallItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), MeetRoomCpBaseItemView {

    /**
     * The context must be an Activity, or this cast throws.
     */
    private val binding = LayoutMeetroomCpSmallItemBinding.inflate(LayoutInflater.from(context as Activity), this)

    private var listener: MeetRoomLinkViewListener? = null

    // 是否是直播间
    private var isLive: Boolean = false
    /**
     * Null until bindLinkView runs and again after reset; click handlers check it before calling
     * the listener.
     */
    private var data: MeetRoomLinkViewData? = null

    /**
     * Read once when the view is built; the mute icon comparison uses this value, not any uid read
     * later.
     */
    private val myUid = UserUtils.getUid()

    init {
        setOnClickListener { view ->
            Tracker.onClick(view)
            data?.let {
                if (isLive) {
                    listener?.onSeatClick(data?.seatNum()!!)
                } else {
                    listener?.onSeatInvite(data?.seatNum()!!)
                }
            }
        }
        // Unlike the tile click, the mute button ignores isLive and always reports onSeatClick.
        binding.linkMuteBtn.setOnClickListener { view ->
            Tracker.onClick(view)
            data?.let {
                listener?.onSeatClick(data?.seatNum()!!)
            }
        }
    }

    override fun bindLinkView(data: MeetRoomLinkViewData) {
        this.data = data
        binding.linkVoiceNum.text = "${data.seatNum()}"

        // If the seat or its user is missing, only the seat number changes; avatar, gender and
        // mute state keep the values from an earlier bind.
        data.linkSeat()?.let { seat ->
            seat.user_info?.let { user ->
                val male = user.isMale
                binding.linkVoiceNum.isSelected = male
                binding.linkVoiceBorder.isSelected = male
                binding.linkAvatarView.setAvatar(
                    UserAvatarBean(
                        user.avatar.toMiddleImageUrl(),
                        male,
                        false,
                        0,
                        false,
                        null
                    )
                )

                // In live mode the icon is left as it is; outside it, the current user's seat gets
                // its own icon.
                if (!isLive) {
                    // 自己和他人使用不同的静音键图标
                    if (TextUtils.equals(myUid, user.uid)) {
                        binding.linkMuteBtn.setImageResource(R.drawable.select_meetlive_user_sound)
                    } else {
                        binding.linkMuteBtn.setImageResource(R.drawable.select_live_user_sound)
                    }
                }

                // A null muted flag shows as unmuted.
                binding.linkMuteBtn.isSelected = data.linkSeat()?.muted ?: false
            }
        }
    }


    override fun show() {
        visibility = View.VISIBLE
    }

    override fun startVoiceAnim() {
    }

    override fun bindEmotion(emotionMsg: MsgEmotionBean) {
    }

    /**
     * Dropping data turns both click handlers into no-ops until the next bindLinkView.
     */
    fun reset() {
        data = null
        visibility = View.GONE
    }


    fun setup(isLive: Boolean, listener: MeetRoomLinkViewListener) {
        this.isLive = isLive
        this.listener = listener
    }
}
