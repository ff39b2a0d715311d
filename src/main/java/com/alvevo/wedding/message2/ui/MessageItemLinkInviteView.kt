/*
 * Shows a voice or video call invitation in a chat thread and, for a received invitation, starts
 * the call when its button area is tapped. In the sent state, update shows a waiting notice and
 * hides the tips, subtitle and button container. In the received state, it shows them with voice
 * or video text, the per-minute coin price and a matching icon. Tapping the container passes the
 * user's uid to startCallWithUser. Its result is handled by two lambdas: the ticket one opens
 * CPActivity.startCall, and the other opens CPActivity.startWithoutTicket only for a male user
 * with code 104.
 */
package com.alvevo.wedding.message2.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.startCallWithUser
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.ralratra.laiyu.R

class MessageItemLinkInviteView(context: Context) : MessageItemView(context) {
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var subtitleView: TextView? = null
    private var containerView: View? = null
    private var linkInviteView: TextView? = null
    private var iconView: ImageView? = null

    override fun initViews() {
        val content = LayoutInflater.from(context).inflate(R.layout.custom_message_link_invite, null, false)
        binding.contentFrame.addView(content)
        titleView = content.findViewById(R.id.tv_title)
        tipsView = content.findViewById(R.id.tv_tips)
        subtitleView = content.findViewById(R.id.tv_subtitle)
        containerView = content.findViewById(R.id.link_invite_container)
        linkInviteView = content.findViewById(R.id.tv_link_invite)
        iconView = content.findViewById(R.id.iv_link_invite)
    }

    /**
     * Both branches set the visibility of the tips, subtitle and container, so a reused view
     * switches between states. The sent branch clears contentFrame's click listener, while the
     * received branch puts its listener on containerView.
     */
    fun update(sent: Boolean, isVoice: Boolean, coinPrice: Int?, userInfo: MessageUser, detailBean: UserDetailBean?) {
        if (sent) {
            titleView?.setTextColor(selfTextColor)
            titleView?.text = "邀请已发送，等待对方确认"
            titleView?.typeface = Typeface.DEFAULT
            tipsView?.visibility = View.GONE
            subtitleView?.visibility = View.GONE
            containerView?.visibility = View.GONE
            binding.contentFrame.setOnClickListener(null)
        } else {
            tipsView?.visibility = View.VISIBLE
            subtitleView?.visibility = View.VISIBLE
            containerView?.visibility = View.VISIBLE
            if (isVoice) {
                titleView?.setTextColor(defaultTextColor)
                titleView?.typeface = Typeface.DEFAULT_BOLD
                titleView?.text = "邀请你语音通话"
                // coinPrice is concatenated as is into the per-minute price text.
                subtitleView?.text = "语音" + coinPrice + "金币/分钟"
                iconView?.setImageResource(R.drawable.common_icon_chatbox_dialog_duifang_yuyin)
                linkInviteView?.text = "语音通话"
            } else {
                titleView?.setTextColor(defaultTextColor)
                titleView?.typeface = Typeface.DEFAULT_BOLD
                titleView?.text = "邀请你视频通话"
                subtitleView?.text = "视频" + coinPrice + "金币/分钟"
                iconView?.setImageResource(R.drawable.common_icon_chatbox_dialog_duifang_shipin)
                linkInviteView?.text = "视频通话"
            }
            // The lambda captures this call's userInfo and isVoice, and each received-state update
            // replaces the listener with one for the current message.
            containerView?.setOnClickListener { view ->
                Tracker.onClick(view)
                // startCallWithUser is an Activity extension, so a non-Activity context gets no
                // call. The uid is checked here because every later `uid!!` depends on it.
                if (userInfo.uid == null || context !is Activity) {
                    return@setOnClickListener
                }
                // pageSource tags where the call came from and is passed both to startCallWithUser
                // and to whichever CPActivity start follows.
                val pageSource: String
                if (isVoice) {
                    pageSource = "私信消息_语音邀请"
                } else {
                    pageSource = "私信消息_视频邀请"
                }
                // either runs its first lambda for the verification outcome and its second for a
                // ticket; each builds its own CPCallBean for CPActivity.
                startCallWithUser(context as Activity, userInfo.uid!!, isVoice, pageSource) { either ->
                    either.either({ cpVerify ->
                        if (UserManager.isMale()) {
                            // For a male user, only code 104 opens the ticketless call screen;
                            // every other verification outcome, and any outcome for a non-male
                            // user, does nothing here.
                            if (cpVerify?.code == 104) {
                                // This CPCallBean carries no ticket and includes userInfo.video.
                                // The ticket path below passes the ticket and its
                                // video_income_tips and free_tip instead.
                                CPActivity.startWithoutTicket(view.context, false,
                                    CPCallBean(
                                        userInfo.uid!!,
                                        userInfo.nickname,
                                        userInfo.avatar,
                                        userInfo.isMale,
                                        null,
                                        isVoice,
                                        true,
                                        null,
                                        null,
                                        userInfo.video
                                    ),
                                    pageSource
                                )
                            }
                        }
                    }, { ticket ->
                        CPActivity.startCall(view.context, false, CPCallBean(
                            userInfo.uid!!,
                            userInfo.nickname,
                            userInfo.avatar,
                            userInfo.isMale,
                            ticket!!,
                            isVoice,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ticket.video_income_tips,
                            ticket.free_tip
                        ), pageSource)
                    })
                }
            }
        }
    }
}
