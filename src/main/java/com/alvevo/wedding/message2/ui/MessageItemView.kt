/*
 * Renders the shared frame of one chat message row, which subclasses fill with their own content
 * through initViews. bindMessage is the per-row entry point. It picks which avatar side shows,
 * sets the bubble background for the content frame, loads the avatar and sets the status and read
 * views. Own rows use hideStatusViews and the read label. Other rows use resetStatusViews, which
 * also sets the tip drawable, and get an avatar click handler. Every view is set on both branches,
 * so a row reused for the other side does not keep stale state.
 */
package com.alvevo.wedding.message2.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.constants.isValidLiveId
import com.alvevo.wedding.databinding.MessageAdapterBaseItemBinding
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserDetailBean
import com.ralratra.laiyu.R

abstract class MessageItemView(context: Context) : RelativeLayout(context) {

    /**
     * Inflates the shared row layout straight into this RelativeLayout, so its children take this
     * view as their parent.
     */
    val binding = MessageAdapterBaseItemBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Read once per instance through the application context, not the constructor's context.
     */
    val defaultTextColor = AppEnv.getContext().resources.getColor(R.color.color_black_272928)
    val selfTextColor = Color.WHITE
    private var reverseAvatar = false

    init {
        // The ?. skips the width change when the root has no layout params at this point.
        binding.root.layoutParams?.apply {
            width = LayoutParams.MATCH_PARENT
        }
        // This runs inside the base constructor: binding already exists, but no subclass property
        // initializer has run yet. An override can therefore touch binding but not the subclass's
        // own initialized fields.
        initViews()
    }

    abstract fun initViews()

    /**
     * Hides the four status views and leaves the tip drawable as it was. bindMessage uses this for
     * own rows only.
     */
    open fun hideStatusViews(messageInfo: MessageInfo) {
        binding.msgBottomTips.visibility = View.GONE
        binding.soundUnreadIndicator.visibility = View.GONE
        binding.messageSendingPb.visibility = View.GONE
        binding.messageFailedIv.visibility = View.GONE
    }

    /**
     * Zero ids mean no drawable, so all four compound drawables of the tip are cleared.
     */
    fun clearTipDrawable(messageInfo: MessageInfo) {
        binding.msgBottomTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Hides the same four views as hideStatusViews, then sets the tip drawable the same way
     * updateTipDrawable does. bindMessage calls it for every row that is not the user's own.
     */
    open fun resetStatusViews(messageInfo: MessageInfo) {
        binding.msgBottomTips.visibility = View.GONE
        binding.soundUnreadIndicator.visibility = View.GONE
        binding.messageSendingPb.visibility = View.GONE
        binding.messageFailedIv.visibility = View.GONE

        if (messageInfo.subType == 1) {
            binding.msgBottomTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zuanshi_tip, 0, 0, 0)
        } else {
            binding.msgBottomTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Changes only the left drawable of the tip, not its visibility. A subType of 1 gets
     * ic_zuanshi_tip, and any other value clears it.
     */
    fun updateTipDrawable(messageInfo: MessageInfo) {
        if (messageInfo.subType == 1) {
            binding.msgBottomTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zuanshi_tip, 0, 0, 0)
        } else {
            binding.msgBottomTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * The bubble background is chosen in this order: bubble false clears it, then a non-null
     * iconDrawableRes wins, then a drawable is chosen by side and flags. For example, an own row
     * with bubble true, iconDrawableRes null, reverseIcon true and reverseAvatar false gets the
     * duifang reverse drawable. reverseIcon is read only for own rows.
     */
    fun bindMessage(
        messageInfo: MessageInfo,
        reverseIcon: Boolean,
        bubble: Boolean,
        iconDrawableRes: Int?,
        userInfo: MessageUser,
        profileBean: UserDetailBean?,
        listener: ChatMessageListListener?
    ) {
        // Own rows use the right avatar and profileBean. All other rows use the left avatar and
        // userInfo.
        if (messageInfo.isSelf) {
            binding.leftUserIconView.visibility = View.GONE
            binding.rightUserIconView.visibility = View.VISIBLE
            if (!bubble) {
                // With the bubble off, the frame has no background, whatever iconDrawableRes
                // holds.
                binding.contentFrame.setBackgroundResource(0)
            } else {
                if (iconDrawableRes != null) {
                    FrescoImageLoader.getInstance().loadBackground(messageInfo.extraText, binding.contentFrame, iconDrawableRes)
                } else if (reverseIcon) {
                    if (reverseAvatar) {

                        FrescoImageLoader.getInstance().loadBackground(
                            messageInfo.extraText, binding.contentFrame,
                            R.drawable.common_icon_chatbox_dialog_duifang_android_reverse2
                        )

                    } else {

                        FrescoImageLoader.getInstance().loadBackground(
                            messageInfo.extraText, binding.contentFrame,
                            R.drawable.common_icon_chatbox_dialog_duifang_android_reverse
                        )
                    }
                } else {
                    FrescoImageLoader.getInstance().loadBackground(
                        messageInfo.extraText, binding.contentFrame,
                        R.drawable.common_icon_chatbox_dialog_wo_android
                    )
                }
            }

            val icon = profileBean?.avatar.toMiddleImageUrl()
            // A null profileBean makes isMale false, so the non-male default icon is passed.
            val isMale = profileBean?.isMale() == true
            FrescoImageLoader.getInstance().displayImage(
                binding.rightUserIconView, icon,
                UserManager.getDefaultPersonIconThird(isMale), ""
            )
            // Own rows skip resetStatusViews, so the tip drawable set by an earlier bind of this
            // view stays.
            hideStatusViews(messageInfo)
            // The read label shows only when isVisible is true. If isPeerRead is true it reads
            // "已读" and is unselected; otherwise it reads "未读" and is selected.
            if (messageInfo.isVisible) {
                binding.isReadTv.visibility = View.VISIBLE
                if (messageInfo.isPeerRead) {
                    binding.isReadTv.text = "已读"
                    binding.isReadTv.isSelected = false
                } else {
                    binding.isReadTv.text = "未读"
                    binding.isReadTv.isSelected = true
                }
            } else {
                binding.isReadTv.visibility = View.GONE
            }
        } else {
            binding.leftUserIconView.visibility = View.VISIBLE
            binding.rightUserIconView.visibility = View.GONE
            if (!bubble) {
                binding.contentFrame.setBackgroundResource(0)
            } else {
                if (iconDrawableRes != null) {
                    FrescoImageLoader.getInstance().loadBackground(messageInfo.extraText, binding.contentFrame, iconDrawableRes)
                } else if (reverseAvatar) {
                    FrescoImageLoader.getInstance().loadBackground(
                        messageInfo.extraText, binding.contentFrame,
                        R.drawable.common_icon_chatbox_dialog_duifang_android2
                    )
                } else {
                    FrescoImageLoader.getInstance().loadBackground(
                        messageInfo.extraText, binding.contentFrame,
                        R.drawable.common_icon_chatbox_dialog_duifang_android
                    )
                }
            }

            val icon = userInfo.avatar.toMiddleImageUrl()
            // Maleness is sex equal to the ordinal of Gender.MALE, so this depends on the order of
            // the enum's constants.
            val isMale = userInfo.sex == Gender.MALE.ordinal
            FrescoImageLoader.getInstance().displayImage(
                binding.leftUserIconView,
                icon,
                UserManager.getDefaultPersonIconThird(isMale),
                ""
            )
            // If the liveId is valid, liveType is non-null and a listener is present, the click goes
            // to onEnterLiveClick and nothing else happens. Otherwise, inside an Activity, the
            // profile opens only when uid is non-null, but the event is tracked either way.
            binding.leftUserIconView.setOnClickListener {
                Tracker.onClick(it)
                if (userInfo.liveId.isValidLiveId() && userInfo.liveType != null) {
                    if (listener != null) {
                        listener.onEnterLiveClick(userInfo.liveId, userInfo.liveType ?: 0)
                        return@setOnClickListener
                    }
                }
                if (context is Activity) {
                    if (userInfo.uid != null) {
                        UserProfileActivity.start(context, userInfo.uid!!, "私信会话框")
                    }
                    EventManager.trackValueEvent("enter_personal", "message_dialog_box_touxiang")
                }
            }
            // A reused own row may have shown isReadTv, so other rows always hide it here.
            resetStatusViews(messageInfo)
            binding.isReadTv.visibility = View.GONE
        }
    }
}
