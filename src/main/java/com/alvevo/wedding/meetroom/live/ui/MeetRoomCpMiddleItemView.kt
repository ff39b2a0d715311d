/*
 * Shows one seat of a meeting-room CP layout: its seat number, income, avatar, nickname, offline
 * badge, mute button, voice animation and emotion effects. bindLinkView fills the views from a
 * MeetRoomLinkViewData and keeps it for the click handlers. The handlers pass the seat number or
 * user info to the listener given through setLiveListener. startVoiceAnim reads the stored data
 * and plays only for an unmuted seated user. reset and show switch the view's visibility.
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
import com.alvevo.wedding.databinding.LayoutMeetroomCpMiddleItemBinding
import com.alvevo.wedding.emotion.ui.EmotionEffectView
import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.UserInfoBean
import com.ralratra.laiyu.R

class MeetRoomCpMiddleItemView constructor(context: Context, attrs: AttributeSet?) :
	ConstraintLayout(context, attrs), MeetRoomCpBaseItemView {

	/**
	 * Casting context to Activity means inflating this view with any non-Activity context throws
	 * ClassCastException.
	 */
	private val binding = LayoutMeetroomCpMiddleItemBinding.inflate(
		LayoutInflater.from(context as Activity), this
	)

	/**
	 * Read once at construction. bindLinkView compares it with the seated user's uid to pick the
	 * mute icon for the viewer's own seat.
	 */
	private val currentUid = UserUtils.getUid()
	private var linkData: MeetRoomLinkViewData? = null
	private var listener: MeetRoomLinkViewListener? = null
	private var isLive = false

	/**
	 * Every click handler is a no-op until bindLinkView has stored linkData and setLiveListener
	 * has supplied a listener.
	 */
	init {
		setOnClickListener { view ->
			Tracker.onClick(view)
			if (linkData != null) {
				listener?.onSeatClick(linkData?.seatNum!!)
			}
		}
		binding.linkMuteBtn.setOnClickListener { view ->
			Tracker.onClick(view)
			if (linkData != null) {
				listener?.onMuteClick(linkData?.seatNum!!)
			}
		}
		binding.linkVoiceNickname.setOnClickListener { view ->
			Tracker.onClick(view)
			var userInfoBean: UserInfoBean? = null
			// A linked seat's user takes priority over an offline user. If neither is present, no
			// callback fires.
			if (linkData?.linkSeat != null) {
				userInfoBean = linkData?.linkSeat?.user_info?.toInfoBean()
			} else if (linkData?.offlineUser != null) {
				userInfoBean = linkData?.offlineUser?.toInfoBean()
			}
			userInfoBean?.let { bean ->
				listener?.onUserInfoClick(bean)
			}
		}
	}

	/**
	 * Only the stored data and visibility are cleared. The child views keep their old content
	 * until the next bindLinkView overwrites them.
	 */
	fun reset() {
		this.linkData = null
		visibility = View.GONE
	}

	/**
	 * isLive is read at bind time, so call this before bindLinkView for it to affect the mute
	 * icon.
	 */
	fun setLiveListener(isLive: Boolean, listener: MeetRoomLinkViewListener) {
		this.isLive = isLive
		this.listener = listener
	}

	override fun bindLinkView(data: MeetRoomLinkViewData) {
		this.linkData = data
		binding.linkVoiceNum.text = data.seatNum.toString()
		binding.linkVoiceIncome.text = data.income.toString()
		// Empty seat: show the placeholder avatar, clear the nickname, hide the offline badge,
		// deselect mute and stop showing the voice animation.
		if (data.offlineUser == null && data.linkSeat?.user_info == null) {
			binding.linkVoiceAvatar.setAvatarResource(R.drawable.common_icon_live_yujianfang_weishangmai_n, false)
			binding.linkVoiceNickname.text = ""
			binding.linkOffline.visibility = View.GONE
			binding.linkMuteBtn.isSelected = false
			hideVoiceAnim()
		}
		// isSelected on the number and border switches their gender-dependent state.
		data.offlineUser?.let { meetRoomOfflineUserBean ->
			val gender = meetRoomOfflineUserBean.isMale
			binding.linkVoiceNum.isSelected = gender
			binding.linkVoiceBorder.isSelected = gender
			val userAvatarBean =
				UserAvatarBean(meetRoomOfflineUserBean.avatar.toMiddleImageUrl(), gender, false, 0, false, null)
			binding.linkVoiceAvatar.setAvatar(userAvatarBean)
			binding.linkVoiceNickname.text = meetRoomOfflineUserBean.nickname
			binding.linkOffline.visibility = View.VISIBLE
		}
		// Runs after the offline block, so when both are present the seated user's avatar and
		// nickname win and the offline badge is hidden again.
		data.linkSeat?.let { linkSeat ->
			linkSeat.user_info?.let { userInfo ->

				binding.linkOffline.visibility = View.GONE
				val gender = userInfo.isMale
				binding.linkVoiceNum.isSelected = gender
				binding.linkVoiceBorder.isSelected = gender
				val userAvatarBean =
					UserAvatarBean(userInfo.avatar.toMiddleImageUrl(), gender, false, 0, false, null)
				binding.linkVoiceAvatar.setAvatar(userAvatarBean)
				binding.linkVoiceNickname.text = userInfo.nickname
				// The mute icon is swapped only outside live mode: the viewer's own seat gets one
				// selector and other seats get another.
				if (!isLive) {
					if (TextUtils.equals(currentUid, userInfo.uid)) {
						binding.linkMuteBtn.setImageResource(R.drawable.select_meetlive_user_sound)
					} else {
						binding.linkMuteBtn.setImageResource(R.drawable.select_live_user_sound)
					}
				}
				// A null muted flag counts as unmuted for the button. startVoiceAnim, by contrast,
				// plays only when the flag is exactly false.
				val isMuted = linkSeat.muted ?: false
				binding.linkMuteBtn.isSelected = isMuted
				if (isMuted) {
					hideVoiceAnim()
				}
			}
		}
	}

	fun hideVoiceAnim() {
		binding.linkVoiceAnim.visibility = View.GONE
	}

	override fun startVoiceAnim() {
		val muted = linkData?.linkSeat?.muted
		if (muted == false) {
			// Returning early avoids restarting an animation that is already playing when speaking
			// events repeat.
			if (binding.linkVoiceAnim.isAnimating) {
				// 正在展示，直接返回
				return
			}
			binding.linkVoiceAnim.visibility = View.VISIBLE
			binding.linkVoiceAnim.playAnimation()
		}
	}

	override fun bindEmotion(emotionMsg: MsgEmotionBean) {
		EmotionEffectView.showEmotion(binding.linkEmotionView, emotionMsg)
	}

	override fun show() {
		this.visibility = View.VISIBLE
	}
}
