/*
 * Shows the room's top user card: with no user it hides the nickname and income and shows a
 * placeholder avatar; otherwise it shows the avatar, nickname and value. bindMvp records the bound
 * user, and a click forwards that user to the listener only while one is bound.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutMeetroomMvpBinding
import com.alvevo.wedding.meetroom.live.model.MeetRoomMvpBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.UserInfoBean
import com.ralratra.laiyu.R

// 见面室mvp
class MeetRoomMVPView: RelativeLayout {

    private var listener: MeetRoomMvpListener? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * Must stay above the init block, because Kotlin runs property initializers and init blocks in
     * declaration order and init uses binding.
     */
    private val binding = LayoutMeetroomMvpBinding.inflate(LayoutInflater.from(context as Activity), this)

    init {
        binding.meetroomMvpNickname.visibility = View.GONE
        binding.meetroomMvpIncome.visibility = View.GONE
        binding.mvpAvatarView.setAvatarResource(R.drawable.common_icon_live_yujianfang_weishangmai_n, false)

        setOnClickListener { view ->
            Tracker.onClick(view)
            // Reads userInfo at click time, so the click always reflects the latest bindMvp call;
            // a null user makes the click do nothing.
            userInfo?.let {
                listener?.onUserAvatarClick(it)
            }
        }
    }


    fun setListener(listener: MeetRoomMvpListener) {
        this.listener = listener
    }

    /**
     * Declared after init but only read inside the click lambda, which runs after construction.
     */
    private var userInfo: UserInfoBean? = null

    fun bindMvp(mvpBean: MeetRoomMvpBean?) {
        // Stored before the branch, so a null bean or a bean without user info also clears the
        // click target.
        userInfo = mvpBean?.user_info
        // Returns the card to the same placeholder state the init block sets up.
        if (mvpBean?.user_info == null) {
            binding.meetroomMvpNickname.visibility = View.GONE
            binding.meetroomMvpIncome.visibility = View.GONE
            binding.mvpAvatarView.setAvatarResource(R.drawable.common_icon_live_yujianfang_weishangmai_n, false)
        } else {
            binding.meetroomMvpNickname.visibility = View.VISIBLE
            binding.meetroomMvpIncome.visibility = View.VISIBLE

            val male = mvpBean.user_info.isMale
            val middleUrl = mvpBean.user_info.avatar.toMiddleImageUrl()
            binding.mvpAvatarView.setAvatar(UserAvatarBean(middleUrl, male, false, 0, false, null))

            binding.meetroomMvpNickname.text = mvpBean.user_info.nickname
            // The value is shown exactly as toString gives it, with no formatting or unit.
            binding.meetroomMvpIncome.text = mvpBean.value.toString()
        }
    }

}
