/*
 * Builds the top of a feed card: avatar with an optional online mark, nickname, gender and age,
 * post time, verification icons, collapsible post text and a chat button. The constructor caps the
 * title width once from the screen width and forwards taps on the header area and the title to a
 * FeedHeaderClickListener. The chat button opens a chat directly instead. update sets every part,
 * in both its shown and hidden branches, so nothing from a previously bound poster is left on
 * screen.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutFeedItemHeaderBinding
import com.alvevo.wedding.live.model.FeedPosterBean
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.ralratra.laiyu.R

/**
 * 动态卡片 Header：头像 + 昵称 + 年龄性别 + 标题文案。
 */
class FeedItemHeaderView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * The constructor's context may be null, so the inflater uses the view's own context.
     */
    private val binding = LayoutFeedItemHeaderBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        orientation = VERTICAL

        // 依据整体内容宽度限制标题文本的最大宽度
        val contentMargin = resources.getDimensionPixelOffset(R.dimen.common_margin)
        val titleHorizontalPadding = resources.getDimensionPixelOffset(R.dimen.common_margin)
        // The same dimension is subtracted twice, once as outer margin and once as title padding;
        // with a 1080 px screen and a 16 px margin this gives 1048 px before the title's own
        // padding is removed.
        val contentWidth = DisplayUtils.getScreenWidth() - contentMargin - titleHorizontalPadding
        val maxTitleWidth =
            contentWidth - binding.headerTitleText.paddingLeft - binding.headerTitleText.paddingRight
        binding.headerTitleText.setMaxWidth(maxTitleWidth)

        // 点击头部区域
        binding.headerTopContainer.setOnClickListener {
            clickListener?.onHeaderAvatarClick()
        }
        // 点击标题文本
        binding.headerTitleText.setOnClickListener {
            clickListener?.onHeaderTitleClick()
        }
    }

    /**
     * This property is initialised after the init block runs, which works because the click
     * lambdas read it only when tapped. Taps before setClickListener do nothing.
     */
    private var clickListener: FeedHeaderClickListener? = null

    fun setClickListener(headerClickListener: FeedHeaderClickListener) {
        clickListener = headerClickListener
    }

    fun update(
        poster: FeedPosterBean?,
        content: String?,
        showChat: Boolean,
        from: String?,
        dashanFrom: Int,
        showOnline: Boolean,
        time: Long?
    ) {
        binding.headerNickname.text = poster?.nickname.orEmpty()
        // A null poster counts as not male.
        val isMale = poster?.isMale() == true
        // 头像区域：根据开关决定是否展示在线状态
        val isOnline =
            showOnline &&
                poster?.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
        // Online status is compared with the enum's ordinal, so the poster's integer status must
        // follow the enum's declaration order.
        binding.headerAvatar.updateAvatar(poster?.avatar.toMiddleImageUrl(), isMale, isOnline)
        // When the poster or its age is null, 20 is shown.
        binding.headerAgeGender.bindGenderAge(isMale, poster?.age ?: 20)
        val timeMillis = (time ?: 0L) * 1000L
        // A null, zero or negative time clears the label.
        if (timeMillis > 0L) {
            // 秒级时间戳乘 1000 转成毫秒再格式化
            binding.headerTime.text = DateTimeUtil.formatTime(timeMillis) + "发布"
        } else {
            binding.headerTime.text = ""
        }
        // 文案通过 CollapsibleView 展示
        if (!TextUtils.isEmpty(content)) {
            binding.headerTitleText.setText(content)
            // updateText is called after setText so that it works on the new content.
            binding.headerTitleText.updateText()
            binding.headerTitleText.visibility = VISIBLE
        } else {
            binding.headerTitleText.visibility = GONE
        }
        // 姓名认证 / 真人认证
        binding.headerVerifyIcon.updateVerifyIcons(
            false,
            poster?.name_verified == true,
            poster?.people_verified == true
        )
        // 聊天按钮，自己发布的动态不展示
        if (!showChat || TextUtils.equals(poster?.uid, UserUtils.getUid())) {
            binding.headerRightContainer.visibility = View.GONE
        } else {
            binding.headerRightContainer.visibility = View.VISIBLE
            // A new listener is set on every update so it uses this call's poster; with a null
            // poster a tap does nothing.
            binding.headerRightContainer.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    poster?.let {
                        val targetUid = it.uid
                        val targetNickname = it.nickname.orEmpty()
                        val operatorBean = it.toOperatorBean()
                        openChatActivity(targetUid, targetNickname, operatorBean, "动态页")
                    }
                }
            })
        }
    }
}
