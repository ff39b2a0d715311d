/*
 * Shows a host's seat invite and reports the viewer's answer. setInviteData must be called before
 * show: it stores the invite, the free card count and the slide state the buttons use later. It
 * also fills in the title and cost text and reports that the popup appeared. Each button reports
 * its choice, hands the stored invite to its callback and dismisses; without an invite it only
 * dismisses.
 */
package com.alvevo.wedding.watch.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.DialogLinkConfirmBinding
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.alvevo.wedding.watch.reportAgreeInvitePopup
import com.alvevo.wedding.watch.reportInvitePopup
import com.alvevo.wedding.watch.reportRefuseInvitePopup
import com.ralratra.laiyu.R

/**
 * The host invites the viewer to a seat: it shows who invites and what the seat costs (or that a
 * free card pays it); onAccept gets the invite and the free cards counted, onRefuse the refused invite.
 */
class DialogLinkConfirm(
    context: Activity,
    private val onAccept: (MsgLinkInviteBean, Int) -> Unit,
    private val onRefuse: (MsgLinkInviteBean) -> Unit
) :
    Dialog(context, R.style.CustomDialog) {

    private val binding = DialogLinkConfirmBinding.inflate(LayoutInflater.from(context))
    private var invite: MsgLinkInviteBean? = null
    /**
     * Passed to onAccept as stored by setInviteData, not read again on tap.
     */
    private var freeCards = 0
    /**
     * Only the accept report uses it.
     */
    private var recFrom: String? = null

    init {
        setContentView(binding.root)
        // Outside taps do not close it, so an answer comes from a button; the back key still
        // closes it without calling either callback.
        setCanceledOnTouchOutside(false)
        binding.sure.setOnClickListener {
            Tracker.onClick(it)
            invite?.let { bean ->
                reportAgreeInvitePopup(bean.live_type, bean.source, bean.operate_by?.uid, recFrom)
                onAccept(bean, freeCards)
            }
            dismiss()
        }
        binding.cancel.setOnClickListener {
            Tracker.onClick(it)
            invite?.let { bean ->
                reportRefuseInvitePopup(bean.live_type, bean.source, bean.operate_by?.uid)
                onRefuse(bean)
            }
            dismiss()
        }
    }

    fun setInviteData(bean: MsgLinkInviteBean, freeCardNumber: Int, slideMaskState: String?) {
        invite = bean
        freeCards = freeCardNumber
        recFrom = slideMaskState
        val inviter = bean.operate_by
        if (inviter != null) {
            val male = inviter.isMale
            FrescoImageLoader.getInstance().loadImage(binding.avatar, inviter.avatar, UserManager.getLoginGenderIconByFlag(male), "link_confirm")
            binding.level.setImageResource(UserManager.getTitleIcon(inviter.matchmaker_level, male))
            binding.title.text = "${UserManager.getMatchmakerTitle(male)}${inviter.nickname}邀请你上麦"
        }
        // First match wins. A non-male viewer always sees the free text. For a male viewer, an
        // exclusive room shows its voice or video per-minute price even when he has free cards,
        // and a normal room uses a free card when the count is above 0. For example, a male viewer
        // with 2 cards in a normal room sees the free-card text, and with 0 cards he sees the
        // normal price.
        binding.content.text = when {
            !UserManager.isMale() -> "本次相亲免费"
            isExclusiveLiveType(bean.live_type) -> "上麦后将消耗${if (bean.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) GlobalConfigService.getExclusiveVoiceLinkPrice() else GlobalConfigService.getExclusiveLinkPrice()}金币/分钟"
            freeCardNumber > 0 -> "本次上麦将使用1张免费卡"
            else -> "上麦后将消耗${GlobalConfigService.getNormalLinkPrice()}金币/分钟"
        }
        // Reported on every call, so calling setInviteData twice for one invite reports it twice.
        reportInvitePopup(bean.live_type, bean.source, inviter?.uid)
    }

    override fun onStart() {
        super.onStart()
        val attr = window?.attributes
        // Set in onStart, once the window exists; the height stays as the theme gives it.
        attr?.width = DisplayUtils.dip2px(311f)
        window?.attributes = attr
    }
}
