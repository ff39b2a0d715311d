/*
 * Shows an invitation popup as an activity, filled from a MsgLinkInviteBean passed under
 * "key_invite_msg", and lets the user watch or join the live room it points to. The companion show
 * decides whether to launch it at all. onCreate binds the invite and sets the ActivityConstants
 * blocked flag. Either button records a report, marks the invite handled and calls joinLive, whose
 * callback opens the matching room screen and finishes. A delayed handler message closes the popup
 * after 30 seconds if nothing is chosen, and finish and onDestroy both clear that message and
 * reset the blocked flag.
 */
package com.alvevo.wedding.watch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.bytedance.applog.tracker.Tracker
import com.bralefen.base.WeakHandler
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.DialogActivityProomInviteBinding
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.home.InviteRecordManager
import com.alvevo.wedding.live.model.LinkInviteSource
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.meetroom.watch.MeetRoomWatchActivity
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.utils.bindLiveTypeIcon
import com.alvevo.wedding.watch.EnterLiveCallback
import com.alvevo.wedding.watch.EnterLiveHelper
import com.alvevo.wedding.watch.reportCloseMaidanInvitePopup
import com.alvevo.wedding.watch.reportMaidanInvitePopupEnter
import com.alvevo.wedding.watch.reportMaidanInvitePopupLigature
import kotlin.jvm.JvmStatic

class DialogActivityProomInvite : BaseDialogActivity(), WeakHandler.IHandler {

    private lateinit var binding: DialogActivityProomInviteBinding
    /**
     * Invite currently shown, set by bindInvite and read by joinLive's callback and by finish; it
     * stays null when the launching intent carries no usable invite.
     */
    private var inviteMsg: MsgLinkInviteBean? = null
    /**
     * True after the first button was pressed and false after the second; joinLive's callback uses
     * it to choose between watching and linking.
     */
    private var watchRequested = false
    /**
     * Set by either button before joining so that finish skips the close report.
     */
    private var inviteHandled = false

    /**
     * Its messages come back to handleMessage, which this activity implements as the IHandler.
     */
    private val handler = WeakHandler(this)
    private val enterLiveHelper = EnterLiveHelper(this)

    /**
     * Asks EnterLiveHelper to enter the room and routes on the result. The activity finishes in
     * every callback path: when the invite or its live_id is missing, when entering failed, or
     * after the next screen is started.
     */
    private fun joinLive(liveId: String?, liveType: Int) {
        enterLiveHelper.enterLive(liveId, liveType, object : EnterLiveCallback {
            override fun onResult(success: Boolean) {
                if (inviteMsg == null || inviteMsg!!.live_id == null){
                    finish()
                    return
                }
                if (!success) {
                    finish()
                    return
                }
                val liveId = inviteMsg!!.live_id!!

                // Before opening the room, posts a ClosePlayEvent on the event bus, using the meet
                // type for meet rooms and the multi type for every other live type.
                if (liveType == LiveTypeBean.LIVE_TYPE_MEET.value) {
                    EventBusManager.getInstance().getEventBus().post(ClosePlayEvent(PlayEventType.TYPE_MEET.ordinal))
                } else {
                    EventBusManager.getInstance().getEventBus().post(ClosePlayEvent(PlayEventType.TYPE_MULTI.ordinal))
                }
                // Watch path: meet and multiple-angel rooms open in watch mode, while plain or
                // encrypted multiple rooms are linked with is_voice set to true. For any other
                // live type no screen is started and the popup simply finishes.
                if (watchRequested) {
                    if (liveType == LiveTypeBean.LIVE_TYPE_MEET.value) {
                        MeetRoomWatchActivity.startWatch(this@DialogActivityProomInvite, liveId, inviteMsg?.live_type)
                    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value) {
                        ProomWatchActivity.startWatch(this@DialogActivityProomInvite, liveId, inviteMsg?.live_type)
                    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.value || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value) {
                        inviteMsg?.is_voice = true
                        ProomWatchActivity.startLink(this@DialogActivityProomInvite, inviteMsg!!)
                    }
                } else {
                    if (liveType == LiveTypeBean.LIVE_TYPE_MEET.value) {
                        inviteMsg?.is_voice = true
                        MeetRoomWatchActivity.startLink(this@DialogActivityProomInvite, inviteMsg!!)
                    } else {
                        inviteMsg?.is_voice = false
                        ProomWatchActivity.startLink(this@DialogActivityProomInvite, inviteMsg!!)
                    }
                }
                finish()
            }
        })
    }

    /**
     * Fills the views from the invite extra, wires both buttons and starts the 30-second timeout.
     * A missing extra or a null parcel leaves the views unfilled and starts no timeout, but the
     * checkbox listener below is set in every case.
     */
    private fun bindInvite(intent: Intent?) {
        val key = "key_invite_msg"
        if (intent?.hasExtra(key) == true) {
            val itemMsg: MsgLinkInviteBean? = intent.getParcelableExtra(key)
            if (itemMsg == null) {
                return
            }
            val previous = inviteMsg
            // If a different invite, compared by live_id, was already shown, it is reported as
            // closed before this one replaces it.
            if (previous != null && !TextUtils.equals(previous.live_id, itemMsg.live_id)) {
                reportCloseMaidanInvitePopup(
                    previous.live_type,
                    previous.source ?: 0,
                    previous.operate_by?.uid
                )
            }
            val userBean = itemMsg.operate_by
            if (userBean != null) {
                FrescoImageLoader.getInstance()
                    .loadImage(binding.dialogInviteTopAvatar, userBean.avatar, UserManager.getLoginGenderIconByFlag(userBean.isMale), "dialog_activity_proom_invite")
                binding.dialogInviteMakerLevel.setImageResource(UserManager.getTitleIcon(userBean.matchmaker_level, userBean.isMale))
            }
            bindLiveTypeIcon(binding.dialogInviteProomTag, itemMsg.live_type)
            // The nickname gets a prefix chosen by the invite source: one for friends, another for
            // the single-hood source, and none otherwise.
            if (itemMsg.source == LinkInviteSource.LINK_INVITE_SOURCE_FRIEND.value) {
                binding.dialogInviteNickname.text = "好友${userBean?.nickname}"
            } else if(itemMsg.source == LinkInviteSource.LINK_INVITE_SOURCE_SINGLE_HOOD.value){
                binding.dialogInviteNickname.text = "单身团团长${userBean?.nickname}"
            }else {
                binding.dialogInviteNickname.text = "${userBean?.nickname}"
            }
            binding.dialogInviteDesc.text = itemMsg.text
            // Button labels depend on the live type; types outside these four keep the labels from
            // the layout.
            if (itemMsg.live_type == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value ||itemMsg.live_type == LiveTypeBean.LIVE_TYPE_MEET.value) {

                binding.tvCancel.text = "去围观"
                binding.tvSure.text = "去上麦"
            } else if (itemMsg.live_type == LiveTypeBean.LIVE_TYPE_MULTIPLE.value|| itemMsg.live_type == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value) {
                binding.tvCancel.text = "语音上麦"
                binding.tvSure.text = "视频上麦"
            }
            inviteMsg = itemMsg
            // Both listeners capture itemMsg from this bind, so they act on this invite even if
            // inviteMsg is replaced later.
            binding.tvCancel.setOnClickListener { view ->
                Tracker.onClick(view)
                watchRequested = true
                inviteHandled = true
                reportMaidanInvitePopupEnter(
                    itemMsg.live_type,
                    itemMsg.source,
                    itemMsg.operate_by?.uid
                )
                joinLive(itemMsg.live_id, itemMsg.live_type)
            }
            binding.tvSure.setOnClickListener { view ->
                Tracker.onClick(view)
                watchRequested = false
                inviteHandled = true
                reportMaidanInvitePopupLigature(
                    itemMsg.live_type,
                    itemMsg.source,
                    itemMsg.operate_by?.uid
                )
                joinLive(itemMsg.live_id, itemMsg.live_type)
            }
            // Any pending timeout is removed first, so a rebind restarts the 30 * 1000 = 30000 ms
            // window instead of queuing a second one.
            handler.removeMessages(1002)
            handler.sendEmptyMessageDelayed(1002,30*1000)
        }

        // Checking stores the current time as InviteRecordManager's last time, and unchecking
        // stores 0.
        binding.dialogInviteCheckbox.setOnCheckedChangeListener { button, isChecked ->
            Tracker.onCheckedChanged(button, isChecked)
            if(isChecked){
                InviteRecordManager.setLastTime(System.currentTimeMillis())
            }else{
                InviteRecordManager.setLastTime(0)
            }
        }
    }

    /**
     * Closing without a button press, including through the timeout, reports the popup as closed,
     * with the source defaulting to 0 when it is null.
     */
    override fun finish() {
        super.finish()
        if (!inviteHandled) {
            inviteMsg?.let {
                reportCloseMaidanInvitePopup(it.live_type, it.source ?: 0, it.operate_by?.uid)
            }
        }
        handler.removeMessages(1002)
        ActivityConstants.setBlocked(false)
    }



    /**
     * Message 1002 is the timeout posted by bindInvite, and it closes the popup through finish.
     */
    override fun handleMessage(msg: Message?) {
        if(msg?.what == 1002){
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogActivityProomInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The invite is bound before the blocked flag is set. Both finish and onDestroy clear the
        // flag, so it is reset whichever of them runs.
        bindInvite(intent)
        ActivityConstants.setBlocked(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(1002)
        ActivityConstants.setBlocked(false)
    }

    /**
     * An invite that arrives while this popup is open is not displayed. It is only added to
     * InviteRecordManager's filtered records, and the current invite stays on screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val key = "key_invite_msg"
        if (intent?.hasExtra(key) == true) {
            val itemMsg: MsgLinkInviteBean? = intent.getParcelableExtra(key)
            itemMsg?.let {
                InviteRecordManager.addFilteredRecord(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, inviteBean: MsgLinkInviteBean): Boolean {
            val inviteRecordManager = InviteRecordManager
            if (!inviteRecordManager.isExpired()) {
                LogManager.getInstance().log("link_invite", "proom in 20 min, not show")
                inviteRecordManager.addFilteredRecord(inviteBean)
                return false
            } else {
                val intent = Intent(context, DialogActivityProomInvite::class.java)
                intent.putExtra("key_invite_msg", inviteBean)
                context.startActivity(intent)
                return true
            }
        }
    }
}
