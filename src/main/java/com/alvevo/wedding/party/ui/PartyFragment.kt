/*
 * Runs one party room from a JoinedChatBean that arrives as JSON in the arguments. onCreateView
 * decodes it. onViewCreated binds the header, chat list, bottom bar, seats and red packet banner,
 * then registers with WedChatManager so IM custom messages reach onCustomMsg. Each message is
 * checked against this group, may become a chat row, and may also open a dialog or refresh the
 * room. User actions go out through partyCall and the chat, red packet, gift, share and follow
 * services. refreshRoom replaces joined as a whole, and groupId and role are read from it on every
 * use.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Failure
import com.bralefen.lib.share.base.ShareCallBackListener
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.constants.createToken
import com.alvevo.wedding.contact.request.StarRequest
import com.alvevo.wedding.databinding.FragmentPartyBinding
import com.alvevo.wedding.emotion.model.EmotionItemBean
import com.alvevo.wedding.emotion.model.EmotionViewModel
import com.alvevo.wedding.gift.GetGiftPanelListener
import com.alvevo.wedding.gift.GiftDataSource
import com.alvevo.wedding.gift.GiftPanelManager
import com.alvevo.wedding.gift.GiftViewListener
import com.alvevo.wedding.gift.model.*
import com.alvevo.wedding.gift.ui.GiftTopUserBean
import com.alvevo.wedding.input.InputDialogFragment
import com.alvevo.wedding.input.InputDialogListener
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.*
import com.alvevo.wedding.message.tencentim.face.Emoji
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.party.ChatMsgUtil
import com.alvevo.wedding.party.input.FaceFragment2
import com.alvevo.wedding.party.input.FaceInputListener
import com.alvevo.wedding.party.model.BiaoqingItemBean
import com.alvevo.wedding.party.model.ChatGroupRole
import com.alvevo.wedding.party.model.JoinedChatBean
import com.alvevo.wedding.party.model.PartyChatService
import com.alvevo.wedding.party.model.PartyRedPackageService
import com.alvevo.wedding.party.model.RedPackageStatus
import com.alvevo.wedding.party.model.partyCall
import com.alvevo.wedding.share.*
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.wallet.model.BalanceService
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zenredex.lib.net.HttpEngineFactory

/**
 * 嗨聊派对房间：群聊消息（IM 群）、麦位、上麦申请与邀请、红包、成员与管理
 */
class PartyFragment : Fragment(), ChatMsgAdapterListener, PartyBottomListener, InputDialogListener,
    ClickUserListener, WedChatListener, PartyMiniCardCallback, DialogInviteFinishListener, GiftViewListener, FaceInputListener {

    /**
     * This is nullable so onDestroyView can drop it; callbacks that arrive after that go through
     * binding?. and do nothing.
     */
    private var binding: FragmentPartyBinding? = null
    /**
     * Set in onCreateView and replaced by refreshRoom. groupId and role read it, so neither may be
     * used before onCreateView.
     */
    private lateinit var joined: JoinedChatBean
    /**
     * Built in onViewCreated before WedChatManager.register, so messages that arrive after
     * registration find it set.
     */
    private lateinit var chatAdapter: ChatMsgListAdapter
    private val chatService = PartyChatService()
    private val redPackageService = PartyRedPackageService()
    /**
     * The text being composed, shared by the input dialog and the face panel. @ prefixes, emoji
     * codes and deletes edit it, and it is cleared only when sendChat succeeds.
     */
    private var draft: String? = null
    private var giftPanel: GiftPanelManager? = null
    /**
     * The receiver of the next gift or backpack send, set by onSelectUser. While it is null, both
     * sends return without doing anything.
     */
    private var giftUid: String? = null
    private val giftPanelListener = object : GetGiftPanelListener {
        override fun onGetGiftPanel(platform: String, category: GiftCategory) {
            // Only platform "1" with a non-null category list goes on; anything else leaves the
            // panel as it is.
            val categories = category.categories?.takeIf { platform == "1" } ?: return
            // The backpack is fetched next; a failed fetch is replaced by BackpackBean(null, -1),
            // so the panel still gets an update.
            BackpackService().getBackpack { either ->
                giftPanel?.updateBackpack(either.either({ BackpackBean(null, -1) }, { it }) as BackpackBean, categories)
            }
        }
    }

    val groupId: String
        get() = joined.chat_group.group_id

    /**
     * A missing role counts as a normal member. Any other role unlocks deleting rows, inviting,
     * answering apply requests and the ban list.
     */
    val role: Int
        get() = joined.role ?: ChatGroupRole.CHAT_GROUP_ROLE_NORMAL.ordinal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The argument is the JSON string that newInstance stored under KEY_JOINED.
        joined = JSONUtils.fromJson(JoinedChatBean::class.java, arguments?.getString(KEY_JOINED))
        binding = FragmentPartyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy, so the rest of the setup needs no null checks.
        val binding = binding ?: return
        val group = joined.chat_group
        // group_name is used first, with name as the fallback.
        binding.partyName.text = group.group_name ?: group.name
        binding.partyAnnouncement.text = group.announcement
        group.icon?.let { FrescoImageLoader.getInstance().loadImage(binding.partyIcon, it, "party") }
        group.group_background?.let { FrescoImageLoader.getInstance().loadImage(binding.partyBg, it, "party") }

        chatAdapter = ChatMsgListAdapter(requireActivity(), this)
        // Any role other than normal may delete chat rows.
        chatAdapter.setCanDelete(role != ChatGroupRole.CHAT_GROUP_ROLE_NORMAL.ordinal)
        binding.partyChatMsg.setAdapter(chatAdapter)

        binding.partyBottomInfo.setListener(this)
        binding.partyApply.setListener(this)
        binding.partyMaixu.setClickUserListener(this)
        binding.partyRedPackageBanner.setOnOpenListener { onRedPackageClick(it) }
        binding.partyClose.setOnClickListener { exit() }
        binding.partyBang.setOnClickListener { showMembers() }
        showSeats()
        // Registered last so messages only arrive once the adapter and views exist; onDestroyView
        // unregisters first.
        WedChatManager.register(this)
    }

    override fun onDestroyView() {
        WedChatManager.unregister(this)
        // Removes the listener that showGiftPanel and onSendBackpack pass to
        // GiftDataSource.loadGiftPanel.
        GiftDataSource.removePanelListener(giftPanelListener)
        binding = null
        super.onDestroyView()
    }

    /**
     * My seat is the one whose user uid equals the logged-in uid. With no such seat the apply view
     * shows off seat and unmuted.
     */
    private fun showSeats() {
        val seats = joined.seats ?: emptyList()
        binding?.partyMaixu?.setSeats(seats)
        val mine = seats.firstOrNull { it.user_info?.uid == UserUtils.getUid() }
        binding?.partyApply?.setSeatState(mine != null, mine?.muted == true)
    }

    /** The room as the server has it now: seats, my role, silence. */
    private fun refreshRoom() {
        // A failure keeps the old joined. A success replaces the whole bean, so role and groupId
        // follow the new data too.
        partyCall("info", mapOf("group_id" to groupId), JoinedChatBean::class.java) { either ->
            either.either({}, {
                joined = it
                showSeats()
            })
        }
    }

    /**
     * The exit call, leaving the IM group and finishing the activity all happen at once, without
     * waiting for either result.
     */
    private fun exit() {
        partyCall("exit", mapOf("group_id" to groupId), Any::class.java) {}
        V2TIMManager.getInstance().quitGroup(groupId, null)
        activity?.finish()
    }

    private fun showMembers() {
        // The members page is added over android.R.id.content on the back stack, and its dismiss
        // callback pops that entry.
        val canInvite = role != ChatGroupRole.CHAT_GROUP_ROLE_NORMAL.ordinal
        val fragment = PartyUsersFragment.newInstance(groupId, canInvite, this, object : DialogDismissListener {
            override fun onDismissed() {
                parentFragmentManager.popBackStack()
            }
        })
        parentFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack("members").commit()
    }

    override fun onCustomMsg(bean: BaseCustomMsgBean) {
        // Each type is decoded into its own payload class. parse returns null for other groups or
        // empty data, which leaves no row.
        val chat: ChatMsgBean? = when (bean.type) {
            31 -> parse(bean, MsgBarrageBean::class.java)?.let { ChatMsgUtil.createBarrageMsg(it) }
            37 -> parse(bean, MsgSystemBean::class.java)?.let { ChatMsgUtil.createSystemMsg(it) }
            50 -> parse(bean, MsgEmotionBean::class.java)?.let { ChatMsgUtil.createEmotionMsg(it) }
            51 -> parse(bean, MsgGiftBean::class.java)?.let { ChatMsgUtil.createGiftMsg(it, this) }
            450 -> parse(bean, MsgWelcomeBean::class.java)?.let { ChatMsgUtil.createWelcomeMsg(it) }
            451 -> parse(bean, MsgEnterRoomBean::class.java)?.let { ChatMsgUtil.createEnterRoomMsg(it) }
            453 -> parse(bean, MsgEmojiBarrageBean::class.java)?.let { ChatMsgUtil.createEmojiBarrageMsg(it) }
            // A red packet is also added to the banner, and its row is stored under package_id so
            // updateRedPacketStatus can find it later.
            471 -> parse(bean, MsgRedPackageBean::class.java)?.let { packet ->
                binding?.partyRedPackageBanner?.add(packet)
                ChatMsgUtil.createRedPackageMsg(packet)?.also { packet.package_id?.let { id -> chatAdapter.putPendingMsg(id, it) } }
            }
            32 -> parse(bean, MsgRoomFriendBean::class.java)?.let { ChatMsgUtil.createRoomFriendMsg(it) }
            71 -> parse(bean, MsgRoomShareBean::class.java)?.let { ChatMsgUtil.createRoomShareMsg(it) }
            // When the kicked uid is mine the room is left. Otherwise the room is refreshed so the
            // seats drop the user, and a tip row is added.
            452 -> parse(bean, MsgKickOutBean::class.java)?.let { kicked ->
                if (TextUtils.equals(kicked.uid, UserUtils.getUid())) {
                    ToastUtils.showToast(AppEnv.getContext(), kicked.text)
                    V2TIMManager.getInstance().quitGroup(groupId, null)
                    activity?.finish()
                    // This return leaves onCustomMsg itself, so no row is appended after the
                    // activity is finished.
                    return
                }
                refreshRoom()
                ChatMsgUtil.createKickOutMsg(kicked)
            }
            454 -> parse(bean, MsgGroupSilenceBean::class.java)?.let { ChatMsgUtil.createGroupSilenceMsg(it) }
            455 -> parse(bean, MsgSelfSilenceBean::class.java)?.let { ChatMsgUtil.createSelfSilenceMsg(it) }
            456 -> parse(bean, MsgGroupFreeMicBean::class.java)?.let { ChatMsgUtil.createGroupFreeMicMsg(it) }
            // Non-normal roles also get an accept or reject dialog; every member gets the row.
            201 -> parse(bean, MsgLinkApplyBean::class.java)?.let { apply ->
                if (role != ChatGroupRole.CHAT_GROUP_ROLE_NORMAL.ordinal) showLinkApply(apply)
                ChatMsgUtil.createLinkApplyMsg(apply)
            }
            // An invite only opens the confirm dialog and adds no row.
            203 -> {
                parse(bean, MsgLinkInviteBean::class.java)?.let { showLinkInvite(it) }
                null
            }
            205 -> parse(bean, MsgLinkUserRejectBean::class.java)?.let { ChatMsgUtil.createLinkUserRejectMsg(it) }
            206 -> parse(bean, MsgLinkUserCancelBean::class.java)?.let { ChatMsgUtil.createLinkUserCancelMsg(it) }
            // After a successful link the room is refreshed, so the seats and my mute switch
            // follow it.
            34 -> parse(bean, MsgLinkSuccessBean::class.java)?.let {
                refreshRoom()
                ChatMsgUtil.createLinkSuccessMsg(it)
            }
            // This type skips parse, so the live_id check does not apply. The dialog opens only
            // while attached to an activity, and no row is added.
            460 -> {
                val result = MsgUtil.convertMsgBean(bean, MsgInviteChatResultBean::class.java)
                activity?.let { act -> result?.let { DialogInviteChatFinish(act, it, this).show() } }
                null
            }
            else -> null
        }
        // Only types that produced a ChatMsgBean append a row and update the count.
        chat?.let {
            chatAdapter.appendMsg(it)
            binding?.partyChatMsg?.updateMsgCount(chatAdapter.itemCount)
        }
    }

    /** A room message of this party; the live_id of the payload names the group. */
    private fun <T : BaseCustomMsgBean> parse(bean: BaseCustomMsgBean, cls: Class<T>): T? {
        val data = bean.data ?: return null
        // A plain substring test on the raw JSON. The data must contain "live_id":"<groupId>"
        // exactly: quoted, with no space after the colon. For group 88, a payload "live_id":88
        // does not match.
        if (!data.contains("\"live_id\":\"$groupId\"")) {
            return null
        }
        return MsgUtil.convertMsgBean(bean, cls)
    }

    private fun showLinkApply(apply: MsgLinkApplyBean) {
        // Without the applicant's uid no dialog is shown. Confirm sends link/accept_apply and
        // cancel sends link/reject_apply.
        val uid = apply.operate_by?.uid ?: return
        val dialog = DialogPartyLinkApply(requireContext(), object : ConfirmDialogListener {
            override fun onConfirm() {
                onApplyAnswer("link/accept_apply", uid)
            }

            override fun onCancel() {
                onApplyAnswer("link/reject_apply", uid)
            }
        })
        dialog.bindApplyInfo(apply)
        dialog.show()
    }

    fun onApplyAnswer(path: String, uid: String) {
        // Only a failure is shown, as a toast; a success shows nothing here.
        partyCall(path, mapOf("group_id" to groupId, "uid" to uid), Any::class.java) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, {})
        }
    }

    private fun onInviteAnswer(path: String, ticket: String) {
        // Unlike the apply answers, a successful invite answer refreshes the room so my new seat
        // state shows at once.
        partyCall(path, mapOf("group_id" to groupId, "ticket_id" to ticket), Any::class.java) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, { refreshRoom() })
        }
    }

    private fun showLinkInvite(invite: MsgLinkInviteBean) {
        val ticket = invite.ticket_id ?: return
        val dialog = DialogPartyLinkConfirm(requireContext(), object : ConfirmDialogListener {
            override fun onConfirm() {
                onInviteAnswer("link/accept", ticket)
            }

            override fun onCancel() {
                onInviteAnswer("link/refuse", ticket)
            }
        })
        // Answers go by ticket_id. The dialog is told whether the invite's source equals the admin
        // role ordinal.
        dialog.bindInviteInfo(invite, invite.source == ChatGroupRole.CHAT_GROUP_ROLE_ADMIN.ordinal)
        dialog.show()
    }

    override fun onNameClick(memberId: String) {
        onUserClicked(memberId)
    }

    override fun onUserClicked(uid: String) {
        // The card receives the current role and this fragment as its callback.
        DialogPartyMiniCardFragment(uid, groupId, 0, role, this).show(childFragmentManager, "mini_card")
    }

    override fun onRedPackageClick(packageBean: MsgRedPackageBean) {
        // Opening claims a share. A reply with no status is treated as RED_PACKET_STATUS_GOT. The
        // row is updated, the banner drops the packet, and the result page is pushed.
        val packetId = packageBean.package_id ?: return
        redPackageService.openRedPacket(groupId, packetId) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, { info ->
                val status = info.status ?: RedPackageStatus.RED_PACKET_STATUS_GOT.ordinal
                chatAdapter.updateRedPacketStatus(packetId, status)
                binding?.partyRedPackageBanner?.remove(packetId)
                val sender = packageBean.operate_by?.let {
                    UserItemBean(it.uid, it.nickname, it.avatar, it.gender, it.age, avatar_frame = it.avatar_frame)
                } ?: UserItemBean("")
                val result = HongbaoResultFragment.newInstance(groupId, packetId, packageBean.title ?: "", status, sender)
                parentFragmentManager.beginTransaction().add(android.R.id.content, result).addToBackStack("hongbao").commit()
            })
        }
    }

    override fun onAtClick(memberId: String, nickname: String) {
        // Replaces any draft: for nickname Ann the input opens preset with "@Ann ".
        draft = "@$nickname "
        onInputClick()
    }

    override fun onMicClick() {
        partyCall("link/apply", mapOf("group_id" to groupId), Any::class.java) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, {
                ToastUtils.showToast(AppEnv.getContext(), "已申请上麦")
            })
        }
    }

    override fun onMuteChanged(mute: Boolean) {
        // Sent without handling the reply; the switch already shows the new state.
        partyCall("link/mute", mapOf("group_id" to groupId, "mute" to mute), Any::class.java) {}
    }

    override fun onGiftClick() {
        // The targets are seated users other than me. If there are none, the owner is used. If
        // there is no owner either, the list is empty and showGiftPanel returns.
        val seated = joined.seats.orEmpty().mapNotNull { it.user_info }.filter { it.uid != UserUtils.getUid() }
            .map { UserInfoBean(it.uid, it.nickname, it.avatar) }
        showGiftPanel(seated.ifEmpty { listOfNotNull(joined.chat_group.owner?.let { UserInfoBean(it) }) })
    }

    /** The room's gift panel aimed at the first of users; the others can be picked at its top. */
    private fun showGiftPanel(users: List<UserInfoBean>) {
        val giftView = binding?.liveGiftView ?: return
        if (users.isEmpty()) return
        // The manager and the gift view's listeners are set up once. Later calls only change the
        // users and reload the data.
        val panel = giftPanel ?: GiftPanelManager(binding!!.root, activity, null).also {
            giftPanel = it
            giftView.bindListener(this)
            giftView.setOnClickListener { giftView.visibility = View.GONE }
        }
        // Index 0 is preselected, and onSelectUser makes that user the gift target.
        giftView.setTopUsers(users.map { GiftTopUserBean("", it) }, 0)
        onSelectUser(users[0])
        giftView.visibility = View.VISIBLE
        giftView.showLoading()
        // The balance loads alongside the panel; a failure keeps the balance shown before.
        BalanceService().getMyBalance { either -> either.either({}, { it.balance?.toLong()?.let { b -> panel.updateBalance(b) } }) }
        GiftDataSource.loadGiftPanel("1", giftPanelListener)
    }

    override fun onSendGift(gift: GiftBean) {
        val uid = giftUid ?: return
        // Sends to giftUid in this group, with a token made from my uid and the gift id.
        GiftSendRoomService().sendGift(groupId, uid, gift.gift_id, "1", createToken(UserUtils.getUid(), gift.gift_id), "1", null) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, { binding?.liveGiftView?.updateBalance(it.balance) })
        }
    }

    override fun onSendBackpack(backpack: BackpackItemBean) {
        val uid = giftUid ?: return
        BackpackSendService().sendBackpack(backpack.relate_id, uid, backpack.config_id, createToken(UserUtils.getUid(), backpack.config_id)) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, { result ->
                result.balance?.let { binding?.liveGiftView?.updateBalance(it) }
                // Reloading runs giftPanelListener again, which fetches the backpack anew.
                GiftDataSource.loadGiftPanel("1", giftPanelListener)
            })
        }
    }

    override fun onSelectUser(userInfoBean: UserInfoBean) {
        giftUid = userInfoBean.uid
        binding?.liveGiftView?.setSelectUid(userInfoBean.uid)
    }

    override fun onBackpackTabChanged(isBackpack: Boolean) {
    }

    override fun onInputClick() {
        // Each tap builds a new dialog preset with the draft, so an @ prefix or emoji codes carry
        // over.
        val input = InputDialogFragment(this, false)
        input.presetContent(draft)
        input.show(childFragmentManager, "party_input")
    }

    override fun onEmojiClick() {
        parentFragmentManager.beginTransaction().add(android.R.id.content, FaceFragment2(this)).addToBackStack("face").commit()
    }

    // FaceInputListener: an emoji goes into the draft that send sends; a sticker or an emotion goes at once.

    override fun onEmojiClick(emoji: Emoji) {
        draft = (draft ?: "") + emoji.code
    }

    override fun onDelete() {
        val text = draft ?: return
        val start = text.lastIndexOf('[')
        // Removes a whole face key when the text from the last '[' is one, otherwise the last
        // character. For draft "ab" + key, where the key starts with '[', the result is "ab". For
        // "ab[x", where "[x" is not a key, the result is "ab[". A null draft is left alone.
        draft = if (start >= 0 && FaceManager.isFaceKey(text.substring(start))) text.substring(0, start) else text.dropLast(1)
    }

    override fun onSend() {
        // Nothing is sent without a draft.
        draft?.let { onMessageSend(it) }
    }

    override fun onBiaoqingClick(item: BiaoqingItemBean) {
        val uri = item.uri ?: return
        // A sticker goes out at once through chat/send; a success adds nothing locally.
        chatService.sendFace(groupId, uri) { either -> either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, {}) }
    }

    override fun onEmotionClick(item: EmotionItemBean) {
        val emotion = ViewModelProviders.of(this).get(EmotionViewModel::class.java)
        // The shared EmotionViewModel is pointed at this group as its live id before sending.
        emotion.setLiveId(groupId)
        emotion.sendEmotion(item.emotion_id)
    }

    override fun onMoreClick() {
        // For normal members this tap does nothing.
        if (role != ChatGroupRole.CHAT_GROUP_ROLE_NORMAL.ordinal) {
            PartyKickedWrapperDialog(groupId, this).show(childFragmentManager, "party_kicked")
        }
    }

    override fun onMessageSend(text: String) {
        // Nothing is appended locally, because rows come only from onCustomMsg. A failure keeps
        // the draft for another try.
        chatService.sendChat(groupId, text) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, { draft = null })
        }
    }

    override fun onShareClick() {
        val activity = activity ?: return
        ShareDialog(activity, object : ShareClickListener {
            override fun onShareClick(shareType: WDShareType) {
                // The type's ordinal picks the content. Each share result is reported back,
                // whatever its outcome.
                val type = shareType.ordinal
                ShareService().getShareContent(type, groupId) { either ->
                    either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, { content ->
                        val listener = object : ShareCallBackListener {
                            override fun onShareResult(result: ShareResult) {
                                ShareService().shareResult(type, groupId) {}
                            }
                        }
                        // WX_GROUP goes to the timeline; every other type goes to a session.
                        if (shareType == WDShareType.WX_GROUP) {
                            ShareUtil.shareContentToTimeline(activity, content, listener)
                        } else {
                            ShareUtil.shareContentToSession(activity, content, listener)
                        }
                    })
                }
            }
        }).show()
    }

    override fun onInputText(content: String) {
        // Empty text is not sent, but the dialog is closed either way.
        if (content.isNotEmpty()) {
            onMessageSend(content)
        }
        (childFragmentManager.findFragmentByTag("party_input") as? InputDialogFragment)?.dismiss()
    }

    override fun onInputTypeChanged(inputType: Int) {
    }

    override fun onDismiss() {
    }

    override fun onFollowClick(userInfo: UserInfoBean, userRole: Int) {
        val engine = HttpEngineFactory.create()
        engine.setRequest(StarRequest(hashMapOf("target" to userInfo.uid)))
        // Only a 200 reply shows a toast; other replies are silent.
        engine.setRequestListener { _, response ->
            if (response.code == 200) ToastUtils.showToast(AppEnv.getContext(), "已成功关注")
        }
        engine.postJson()
    }

    override fun onAtMemberClick(memberId: String, nickname: String) {
        onAtClick(memberId, nickname)
    }

    override fun onMessageClick(card: UserMiniCardBean) {
        openChatActivity(card.uid, card.nickname ?: "", card.toOperatorBean(), "派对资料卡")
    }

    override fun onSendGiftClick(userInfo: UserInfoBean, userRole: Int) {
        showGiftPanel(listOf(userInfo))
    }

    override fun onOpenUri(uri: String) {
        JumpUtils.forSchema(uri).start(requireContext())
    }

    companion object {
        private const val KEY_JOINED = "key_joined"

        /**
         * joined must be the JSON of a JoinedChatBean; onCreateView decodes it.
         */
        fun newInstance(joined: String): PartyFragment {
            return PartyFragment().apply { arguments = Bundle().apply { putString(KEY_JOINED, joined) } }
        }
    }
}
