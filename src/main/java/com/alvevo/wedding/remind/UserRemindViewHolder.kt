/*
 * Binds one reminder entry into a list row showing avatar, nickname, a coloured type tag, a
 * relative time and an action button. bindTrack stores the bean and the mode flag in fields, and
 * the click listener set up in init reads them later, so a click before any bind does nothing. A
 * click logs an event, opens a chat with the bean's operator, marks the bean selected and switches
 * the button. bindTrack reads bean.selected, so a rebound row keeps that state. Times are in
 * seconds: elapsed equals current seconds minus the bean's timestamp.
 */
package com.alvevo.wedding.remind

import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.alvevo.wedding.avatar.RoundAvatarView
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.LayoutUserRemindItemBinding
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.MsgUserTrackBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.ralratra.laiyu.R

class UserRemindViewHolder(private val binding: LayoutUserRemindItemBinding) : BaseViewHolder(binding.root) {
    /**
     * Read once when the holder is built; an elapsed time below it shows the "just now" wording
     * instead of minutes.
     */
    private val recentThreshold: Long = GlobalConfigService.recentThreshold
    private var trackBean: MsgUserTrackBean? = null
    private var oldFriendOnline: Boolean = false
    init {
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
               val trackBean = this@UserRemindViewHolder.trackBean ?:return
                val operateBy = trackBean.operate_by ?:return
                // Depends on the mode from the last bindTrack; the same label goes to both the
                // event and the chat screen.
                val sensorFrom = if(oldFriendOnline){"老友上线"}else{"我的访客"}
                EventManager.trackEventFrom("important_reminder_click", sensorFrom)
                openChatActivity(operateBy.uid,operateBy.nickname ?: "",operateBy,sensorFrom)
                // Mutating the bean itself is what makes later rebinds show the selected button,
                // since bindTrack reads this flag.
                trackBean.selected = true
                updateActionButton(true)
            }
        })
    }

    /**
     * Takes elapsed seconds; with a threshold of 60, 600 gives "10分钟前" and 119 gives "1分钟前"
     * because the division truncates.
     */
    private fun formatOnlineTime(time: Long): String {
        if (time < recentThreshold) {
            return "刚刚上线"
        }
        return "${time / 60}分钟前"
    }

    /**
     * Same threshold and minute rule as formatOnlineTime, only with visit wording.
     */
    private fun formatVisitTime(time: Long): String {
        if (time < recentThreshold) {
            return "刚刚来过"
        }
        return "${time / 60}分钟前来过"
    }

    /**
     * Passing 0 for every drawable removes the left icon in the selected state; the unselected
     * state restores the message icon and label.
     */
    private fun updateActionButton(selected: Boolean) {
        if (selected) {
            binding.recommendRightActionValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.recommendRightActionValue.text = "再聊一下"
        } else {
            binding.recommendRightActionValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_shouye_sixin_n, 0, 0, 0)
            binding.recommendRightActionValue.text = "私信"
        }
    }

    /**
     * If operate_by is null, the avatar and nickname are not updated and keep whatever this
     * recycled view showed before; a null selected counts as unselected.
     */
    fun bindTrack(bean: MsgUserTrackBean, OldFriendOnline: Boolean) {
        trackBean = bean
        oldFriendOnline = OldFriendOnline
        bean.operate_by?.let { u ->
            binding.remindAvatar.updateAvatar(
                u.avatar, u.isMale,
                u.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
            )
            binding.remindNickname.text = u.nickname
        }
        updateActionButton(bean.selected == true)
        // Whole seconds to match bean.timestamp; a timestamp later than now gives a negative
        // elapsed value, which falls below the threshold.
        val nowTime = System.currentTimeMillis() / 1000
        binding.remindType.text = bean.title
        binding.remindTime.text = if (OldFriendOnline) {
            formatOnlineTime(nowTime - bean.timestamp)
        } else {
            formatVisitTime(nowTime - bean.timestamp)
        }
        // Only sub_type 1, 2 or 3 shows the tag with its own colours; any other value hides it
        // even though the title was set above.
        when (bean.sub_type) {
            1 -> {
                binding.remindType.visibility = View.VISIBLE
                binding.remindType.setBackgroundResource(R.drawable.shape_rect_ffe7c6)
                binding.remindType.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_FE9708))
            }

            2 -> {
                binding.remindType.visibility = View.VISIBLE
                binding.remindType.setBackgroundResource(R.drawable.shape_rect_d9edff)
                binding.remindType.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_6BB7FC))
            }

            3 -> {
                binding.remindType.visibility = View.VISIBLE
                binding.remindType.setBackgroundResource(R.drawable.shape_rect_ffdbee)
                binding.remindType.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_FF5A97))
            }

            else -> {
                binding.remindType.visibility = View.GONE
            }
        }

    }
}
