/*
 * Shows a promotion overlay that pairs two users side by side. init positions the left and right
 * frames around the screen's horizontal center once. showPromote loads both avatars and marks each
 * frame by gender. It then slides the frames in with two preloaded animations and picks the title
 * background by level. hidePromote hides the title and the whole overlay, and the next showPromote
 * makes both visible again.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.LayoutMeetroomCpPromoteBinding
import com.alvevo.wedding.message.msgbean.MsgMeetPromoteBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

class MeetRoomCpPromoteAnimView constructor(
	context: Context,
	attributeSet: AttributeSet?
) :
	RelativeLayout(context, attributeSet) {

	private val binding = LayoutMeetroomCpPromoteBinding.inflate(
		LayoutInflater.from(context as Activity), this
	)

	private val leftAnim =
		AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.meet_result_left_anim)
	private val rightAnim =
		AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.meet_result_right_anim)

	init {
		val halfSreenWidth = DisplayUtils.getScreenWidth() / 2
		// Example: on a 1080px-wide screen where dip2px(105f)=315 and dip2px(8f)=24, the left
		// frame starts at 540-315=225px and the right at 540+24=564px.
		val leftAnimMarginLeft = halfSreenWidth - DisplayUtils.dip2px(105f)
		val rightAnimMarginLeft = halfSreenWidth + DisplayUtils.dip2px(8f)

		binding.meetCpPromoteLeft.apply {
			// Inside this RelativeLayout subclass, LayoutParams means RelativeLayout.LayoutParams.
			// Margins of any other params type are left as they are.
			if (this.layoutParams is LayoutParams) {
				(this.layoutParams as LayoutParams).leftMargin = leftAnimMarginLeft
			}
		}

		binding.meetCpPromoteRight.apply {
			if (this.layoutParams is LayoutParams) {
				(this.layoutParams as LayoutParams).leftMargin = rightAnimMarginLeft
			}
		}
	}


	fun showPromote(bean: MsgMeetPromoteBean) {
		visibility = View.VISIBLE

		// A missing uid_info falls back to false for the gender flag and to whatever
		// toMiddleImageUrl returns for a null avatar.
		val leftMale = bean.uid_info?.isMale ?: false
		FrescoImageLoader.getInstance().loadImage(
			binding.meetCpPromoteLeftAvatar,
			bean.uid_info?.avatar.toMiddleImageUrl(),
			UserManager.getLoginGenderIconByFlag(leftMale),
			""
		)
		binding.meetCpPromoteLeft.isSelected = leftMale

		val rightMale = bean.choose_uid_info?.isMale ?: false
		FrescoImageLoader.getInstance().loadImage(
			binding.meetCpPromoteRightAvatar,
			bean.choose_uid_info?.avatar.toMiddleImageUrl(),
			UserManager.getLoginGenderIconByFlag(rightMale),
			""
		)
		binding.meetCpPromoteRight.isSelected = rightMale

		// The same two Animation objects are reused on every call, so interpolator and duration
		// are set again each time before restarting them.
		leftAnim.interpolator = DecelerateInterpolator()
		leftAnim.duration = 300
		rightAnim.interpolator = DecelerateInterpolator()
		rightAnim.duration = 300
		binding.meetCpPromoteLeft.startAnimation(leftAnim)
		binding.meetCpPromoteRight.startAnimation(rightAnim)

		binding.meetroomPromoteTitle.visibility = View.VISIBLE
		// Levels 1 to 3 choose their own background, and any other level reuses level 1's.
		when (bean.level) {
			1 -> binding.meetroomPromoteTitle.setBackgroundResource(R.drawable.common_icon_yujianlive_tianmigongwu_tishibg_chu)
			2 -> binding.meetroomPromoteTitle.setBackgroundResource(R.drawable.common_icon_yujianlive_tianmigongwu_tishibg_zhong)
			3 -> binding.meetroomPromoteTitle.setBackgroundResource(R.drawable.common_icon_yujianlive_tianmigongwu_tishibg_gao)
			else -> {
				binding.meetroomPromoteTitle.setBackgroundResource(R.drawable.common_icon_yujianlive_tianmigongwu_tishibg_chu)
			}
		}
		binding.meetroomPromoteTitle.text = bean.desc
	}

	fun hidePromote() {
		binding.meetroomPromoteTitle.visibility = View.GONE
		visibility = View.GONE
	}
}
