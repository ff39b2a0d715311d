/*
 * Binds a user card row in a chat. It shows the avatar with a gender placeholder, the nickname,
 * gender and age, a summary built from bean.operate_by, and a living indicator. init sizes the
 * card once from the screen width. update refreshes the fields and replaces the root click
 * handler, which either enters a live room through the listener or opens the user's profile page.
 */
package com.alvevo.wedding.message2.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.constants.notEmpty
import com.alvevo.wedding.databinding.ChatMsgUserCardBinding
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.tencentim.chat.CustomHelloTIMUIController
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.ralratra.laiyu.R

class MessageUserCardViewHolder(
    private val binding: ChatMsgUserCardBinding
) : BaseViewHolder(binding.root) {
    init {
        // Sizing runs only when the container already has layout params. The left margin is
        // applied only to MarginLayoutParams, while the width is applied to any params.
        val layoutParams = binding.userCardContainer.layoutParams
        if (layoutParams != null) {
            val leftPadding = DisplayUtils.dip2px(48f)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = DisplayUtils.dip2px(32f)
            }
            // The width is the screen width minus 48dp on both sides. For example, a 1080px screen
            // at density 3 gives 1080 - 2*144 = 792px, while the left margin is 32dp, which is
            // 96px.
            layoutParams.width = (DisplayUtils.getScreenWidth() - leftPadding * 2)
        }
    }

    fun update(
        bean: MsgIMTextBean,
        userInfo: MessageUser,
        listener: ChatMessageListListener?
    ) {
        //设置头像
        val avatarUrl = toMiddleImageUrl(userInfo.avatar)
        // The placeholder is the gender icon picked by userInfo.isMale, shown for the URL produced
        // by toMiddleImageUrl.
        FrescoImageLoader.getInstance()
            .loadWithPlaceholder(
                binding.sdvAvatar, avatarUrl,
                UserManager.getLoginGenderIconByFlag(userInfo.isMale), ""
            )
        //设置昵称
        binding.tvNickname.text = userInfo.nickname
        //设置性别、年龄
        binding.tvSexAge.updateGenderAge(
            userInfo.sex,
            userInfo.age?.toString()
        )
        //设置匹配卡片信息
        bean.operate_by?.let {
            // With a null operate_by, this update leaves tvSimple untouched.
            binding.tvSimple.text = CustomHelloTIMUIController.buildUserInfo(it)
        }
        // A non-empty liveId shows both the living icon and its text; null or empty hides both.
        // Both branches run on every bind so recycled rows reset.
        if (userInfo.liveId?.isNotEmpty() == true) {
            binding.livingRightText.visibility = View.VISIBLE
            binding.livingRightIcon.visibility = View.VISIBLE
            // The living icon is loaded through Fresco from a local drawable rather than a URL.
            FrescoImageLoader.getInstance().loadResource(binding.livingRightIcon, R.drawable.list_item_living)
        } else {
            binding.livingRightText.visibility = View.GONE
            binding.livingRightIcon.visibility = View.GONE
        }
        //设置点击事件
        binding.root.setOnClickListener {
            // The tap is recorded first, before either branch runs.
            Tracker.onClick(it)
            // A non-empty liveId with a listener goes to the listener. Otherwise the profile
            // opens only from an Activity context with a uid. The event is tracked for any
            // Activity context, even without a uid.
            if (notEmpty(userInfo.liveId) && listener != null) {
                listener.onEnterLiveClick(userInfo.liveId, userInfo.liveType)
            } else {
                val context = itemView.context
                if (context is Activity) {
                    if (bean.operate_by?.uid != null) {
                        // The !! calls repeat the null check above because operate_by is read
                        // again from bean, and the fixed string is passed as the third argument.
                        UserProfileActivity.start(
                            context,
                            bean.operate_by!!.uid!!, "私信会话框"
                        )
                    }
                    EventManager.trackValueEvent("enter_personal", "personal_dating_data")
                }
            }
        }

    }
}
