/*
 * Shows a party chat message list in a RecyclerView, choosing one of eight view holders from each
 * ChatMsgBean's type and binding its message bean into avatar, text, image, emotion or red packet
 * rows. The adapter owns the message list and trims it by dropping the oldest entries. It passes
 * itself to the holders as the ChatMsgListener, so long presses come back to onMsgLongClick, which
 * opens a shared action popup offering @, copy or delete. Name taps, red packet taps and @ picks
 * go out through ChatMsgAdapterListener. Welcome replies and deletions go through one
 * PartyChatService, and red packet status updates reach rows through a map of pending messages
 * keyed by packet id.
 */
package com.alvevo.wedding.party.ui

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.toSmallImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.base.WDActionBean
import com.alvevo.wedding.base.WDActionBubbleListener
import com.alvevo.wedding.base.WDActionType
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ItemMsgChatBinding
import com.alvevo.wedding.databinding.ItemMsgEmotionChatBinding
import com.alvevo.wedding.databinding.ItemMsgEnterBinding
import com.alvevo.wedding.databinding.ItemMsgFaceChatBinding
import com.alvevo.wedding.databinding.ItemMsgGiftBinding
import com.alvevo.wedding.databinding.ItemMsgRedPackageBinding
import com.alvevo.wedding.databinding.ItemMsgTextBinding
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmojiBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.MsgRedPackageBean
import com.alvevo.wedding.message.msgbean.MsgWelcomeBean
import com.alvevo.wedding.party.PartyManager
import com.alvevo.wedding.party.model.PartyChatService
import com.alvevo.wedding.party.model.RedPackageStatus
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.Gender
import com.ralratra.laiyu.R

/**
 * Every mutation of msgs is followed by notifyDataSetChanged, so each change rebinds all visible
 * rows rather than animating individual items.
 */
class ChatMsgListAdapter(activity: FragmentActivity, private val adapterListener: ChatMsgAdapterListener) : RecyclerView.Adapter<BaseChatViewHolder>(), ChatMsgListener {

    /**
     * Fallback holder for any view type that onCreateViewHolder does not match. A tap on the whole
     * row reports the message uid.
     */
    class TextViewHolder(
        private val binding: ItemMsgTextBinding,
        private val adapterListener: ChatMsgAdapterListener,
    ) : BaseChatViewHolder(binding.root) {
        override fun bindMessage(chatBean: ChatMsgBean) {
            bindContent(chatBean,binding.tvContent,R.id.tv_content)
            binding.root.setOnClickListener {
                // When uid is null the tap is ignored.
                chatBean.uid?.let {adapterListener.onNameClick(it)  }
            }
        }
    }

    /**
     * Row for room-entry messages, with an optional welcome button that sends a greeting to the
     * person who entered.
     */
    class EnterViewHolder(
        private val binding: ItemMsgEnterBinding,
        private val chatListener: ChatMsgListener,
        private val adapterListener: ChatMsgAdapterListener,
        private val partyChatService: PartyChatService,
    ) : BaseChatViewHolder(binding.root) {

        override fun bindMessage(chatBean: ChatMsgBean) {
            bindContent(chatBean,binding.content,R.id.tv_content)
            val msgBean = chatBean.msgBean
            if (msgBean is MsgEnterRoomBean) {
                binding.root.setOnClickListener {
                    chatBean.uid?.let {adapterListener.onNameClick(it)  }
                }
                // Visibility is reset on every bind because holders are recycled. Without the else
                // branch, a recycled row could keep another message's button state.
                if (msgBean.welcomed) {
                    binding.welcome.visibility = View.GONE
                } else {
                    binding.welcome.visibility = View.VISIBLE
                    binding.welcome.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // Both the live id and the operator uid are required. If either is
                            // missing the tap does nothing and the button stays visible.
                            if (msgBean.live_id != null && msgBean.operate_by?.uid != null) {
                                // The scene value comes from the adapter's sceneType, read back
                                // through chatListener.getSceneType().
                                EventManager.trackValueEvent(
                                    "party_message_hello",
                                    PartyManager.Companion.getSceneEventValue(chatListener.getSceneType())
                                )
                                // 立马隐藏
                                binding.welcome.visibility = View.GONE
                                msgBean.welcomed = true
                                // The button is hidden before the request so repeated taps cannot
                                // send again. It is shown again on a failure or a false result.
                                // welcomed is set while the request is pending and cleared on a
                                // failure, so a rebind after a failed send still offers the button.
                                partyChatService.sendWelcome(msgBean.live_id!!, msgBean.operate_by?.uid!!) { either: Either<Failure.FailureCodeMsg, Boolean> ->
                                    either.either(
                                        { error ->
                                            msgBean.welcomed = false
                                            // The failure path restores the button and toasts the
                                            // server's error message.
                                            binding.welcome.visibility = View.VISIBLE
                                            ToastUtils.showToast(
                                                AppEnv.getContext(),
                                                error.message
                                            )
                                        },
                                        {
                                            // A false result is treated like a failure without a
                                            // toast, so the user can tap again.
                                            if (it) {
                                                msgBean.welcomed = true
                                                binding.welcome.visibility = View.GONE
                                            } else {
                                                msgBean.welcomed = false
                                                binding.welcome.visibility = View.VISIBLE
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Row for MsgBarrageBean text messages, showing the sender avatar, a tap to open the sender
     * and a long press for actions.
     */
    class ChatViewHolder(private val binding: ItemMsgChatBinding,
                         private val chatListener: ChatMsgListener,
                         private val adapterListener: ChatMsgAdapterListener,
    ) : BaseChatViewHolder(binding.root) {

        override fun bindMessage(chatBean: ChatMsgBean) {
            val msgBean = chatBean.msgBean
            if (msgBean is MsgBarrageBean) {
                // The avatar is set only when operate_by is present. The male flag is true when
                // gender equals Gender.MALE.ordinal.
                if (msgBean.operate_by != null) {
                    binding.avatar.setAvatar(
                        UserAvatarBean(
                            msgBean.operate_by?.avatar.toSmallImageUrl(),
                            msgBean.operate_by?.gender == Gender.MALE.ordinal,
                            false,
                            0,
                            false,
                            avatar_frame = msgBean.operate_by?.avatar_frame
                        )
                    )
                }
                binding.root.setOnClickListener {
                    msgBean.operate_by?.uid?.let {adapterListener.onNameClick(it)  }
                }
            }
            // Content and background are bound even when msgBean is not a MsgBarrageBean, so the
            // row still shows text.
            bindContent(chatBean,binding.content,R.id.tv_content)
            applyBackground(chatBean, binding.root)
            // Returning true consumes the long press, so the row's click listener does not also
            // fire when the finger lifts.
            binding.root.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // The pressed view is passed on and later serves as the anchor for the action
                    // popup.
                    chatListener.onMsgLongClick(v!!, chatBean)
                    return true
                }
            })
        }

    }

    /**
     * 欢迎，直接显示信息
     */
    class ChatWelcomeViewHolder(
        private val binding: ItemMsgChatBinding,
        private val adapterListener: ChatMsgAdapterListener,
    ) : BaseChatViewHolder(binding.root) {
        /**
         * Binds the same layout as ChatViewHolder for MsgWelcomeBean, but sets no long-click
         * listener, so welcome rows never open the action popup.
         */
        override fun bindMessage(chatBean: ChatMsgBean) {
            val msgBean = chatBean.msgBean
            if (msgBean is MsgWelcomeBean) {
                if (msgBean.operate_by != null) {
                    binding.avatar.setAvatar(
                        UserAvatarBean(
                            msgBean.operate_by?.avatar.toSmallImageUrl(),
                            msgBean.operate_by?.gender == Gender.MALE.ordinal,
                            false,
                            0,
                            false,
                            avatar_frame = msgBean.operate_by?.avatar_frame
                        )
                    )
                }
                binding.root.setOnClickListener {
                    msgBean.operate_by?.uid?.let {adapterListener.onNameClick(it)  }
                }
            }
            bindContent(chatBean,binding.content,R.id.tv_content)
            applyBackground(chatBean, binding.root)
        }
    }

    /**
     * Row for MsgEmojiBarrageBean, which adds an emoji image to the avatar and text layout and
     * supports the same long-press actions as ChatViewHolder.
     */
    class ChatFaceViewHolder(private val binding: ItemMsgFaceChatBinding,
                             private val chatListener: ChatMsgListener,
                             private val adapterListener: ChatMsgAdapterListener) : BaseChatViewHolder(binding.root) {
        override fun bindMessage(chatBean: ChatMsgBean) {
            val msgBean = chatBean.msgBean
            if (msgBean is MsgEmojiBarrageBean) {
                if (msgBean.operate_by != null) {
                    binding.avatar.setAvatar(
                        UserAvatarBean(
                            msgBean.operate_by?.avatar.toSmallImageUrl(),
                            msgBean.operate_by?.gender == Gender.MALE.ordinal,
                            false,
                            0,
                            false,
                            avatar_frame = msgBean.operate_by?.avatar_frame
                        )
                    )
                }

                // A null emoji skips loading, so the face view keeps whatever it last showed.
                msgBean.emoji?.let { FrescoImageLoader.getInstance().displayImage(binding.face,it,"face_barrage") }

                binding.root.setOnClickListener {
                    msgBean.operate_by?.uid?.let {adapterListener.onNameClick(it)  }
                }
            }
            bindContent(chatBean,binding.content,R.id.tv_content)
            applyBackground(chatBean, binding.root)
            binding.root.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    chatListener.onMsgLongClick(v!!, chatBean)
                    return true
                }
            })
        }
    }

    /**
     * Row for MsgGiftBean showing the bound text and the gift icon.
     */
    class GiftViewHolder(private val binding: ItemMsgGiftBinding) : BaseChatViewHolder(binding.root) {

        /**
         * LinkMovementMethod is set once per holder, because it does not depend on the message. It
         * makes clickable spans in the content respond to taps.
         */
        init {
            binding.content.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bindMessage(chatBean: ChatMsgBean) {
            bindContent(chatBean,binding.content,R.id.tv_content)
            applyBackground(chatBean, binding.root)
            val msgBean = chatBean.msgBean
            if (msgBean is MsgGiftBean) {
                // The icon is loaded by FrescoImageLoader with an empty tag string.
                FrescoImageLoader.getInstance().loadImage(binding.gift, msgBean.gift.icon, "")
            }
        }
    }

    /**
     * Row for MsgRedPackageBean that turns its numeric status into a label and an opened or
     * unopened background.
     */
    class ChatRedPackageViewHolder(
        private val binding: ItemMsgRedPackageBinding,
        private val chatListener: ChatMsgListener,
        private val adapterListener: ChatMsgAdapterListener
    ) : BaseChatViewHolder(binding.root) {
        override fun bindMessage(chatBean: ChatMsgBean) {
            val msgBean = chatBean.msgBean
            // opened has no initializer. Each branch of the when returns a Boolean, so it is
            // assigned exactly once.
            val opened: Boolean
            if (msgBean is MsgRedPackageBean) {
                if (msgBean.operate_by != null) {
                    binding.sdvAvatar.setAvatar(
                        UserAvatarBean(
                            msgBean.operate_by?.avatar.toSmallImageUrl(),
                            msgBean.operate_by?.gender == Gender.MALE.ordinal,
                            false,
                            0,
                            false,
                            avatar_frame = msgBean.operate_by?.avatar_frame
                        )
                    )
                }
                binding.redPackageWish.text = msgBean.title

                val status = msgBean.status
                // Status is compared with RedPackageStatus ordinals. For example, a status equal
                // to RED_PACKET_STATUS_GOT.ordinal shows "已领取" and sets opened to true. Any status
                // that matches none of the four branches is shown like RED_PACKET_STATUS_OK, with
                // "查看红包" and opened false.
                opened = when (status) {
                    RedPackageStatus.RED_PACKET_STATUS_OK.ordinal -> {
                        binding.redPackageDesc.text = "查看红包"
                        false
                    }
                    RedPackageStatus.RED_PACKET_STATUS_GOT.ordinal -> {
                        binding.redPackageDesc.text = "已领取"
                        true
                    }
                    RedPackageStatus.RED_PACKET_STATUS_EMPTY.ordinal -> {
                        binding.redPackageDesc.text = "已被抢完"
                        true
                    }
                    RedPackageStatus.RED_PACKET_STATUS_EXPR.ordinal -> {
                        binding.redPackageDesc.text = "已过期"
                        true
                    }
                    else -> {
                        binding.redPackageDesc.text = "查看红包"
                        false
                    }
                }

                // The opened flag only picks between the two container backgrounds.
                if (opened) {
                    binding.redPackageContainer
                        .setBackgroundResource(R.drawable.common_icon_qunliao_hongbao_yidiankai)
                } else {
                    binding.redPackageContainer
                        .setBackgroundResource(R.drawable.common_icon_qunliao_hongbao_weidiankai)
                }

                binding.root.setOnClickListener {
                    msgBean.operate_by?.uid?.let {adapterListener.onNameClick(it)  }
                }

                // The tap is debounced by NoDoubleClickListener, then tracked as an event and
                // handed to adapterListener.onRedPackageClick. A later status change reaches this
                // row through updateRedPacketStatus.
                binding.redPackageContainer.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        EventManager.trackSexEvent("hongbao_message")
                        adapterListener.onRedPackageClick(msgBean)
                    }
                })
            }
            bindContent(chatBean,binding.tvContent,R.id.tv_content)
            applyBackground(chatBean, binding.root)
        }
    }

    /**
     * Row for MsgEmotionBean that plays an emotion effect once and shows a static result on later
     * binds.
     */
    class ChatEmotionViewHolder(
        private val binding: ItemMsgEmotionChatBinding,
        private val chatListener: ChatMsgListener,
        private val adapterListener: ChatMsgAdapterListener
    ) : BaseChatViewHolder(binding.root) {
        override fun bindMessage(chatBean: ChatMsgBean) {
            val msgBean = chatBean.msgBean
            if (msgBean is MsgEmotionBean) {
                if (msgBean.operate_by != null) {
                    binding.avatar.setAvatar(
                        UserAvatarBean(
                            msgBean.operate_by?.avatar.toSmallImageUrl(),
                            msgBean.operate_by?.gender == Gender.MALE.ordinal,
                            false,
                            0,
                            false,
                            avatar_frame = msgBean.operate_by?.avatar_frame
                        )
                    )
                }
                // ChatMsgBean.displayed records that the effect has already played. For example,
                // the first bind of a message with a result plays the effect and sets displayed to
                // true, and scrolling back later calls showResult instead. A null displayed counts
                // as not yet played.
                if (msgBean.hasResult()) {
                    if (chatBean.displayed == true) {
                        binding.emotion.showResult(msgBean)
                    } else {
                        binding.emotion.playEffect(msgBean, false, false)
                        chatBean.displayed = true
                    }
                } else {
                    // Without a result, showWithoutResult runs on every bind and displayed is left
                    // unchanged.
                    binding.emotion.showWithoutResult(msgBean)
                }

                binding.root.setOnClickListener {
                    msgBean.operate_by?.uid?.let {adapterListener.onNameClick(it)  }
                }
            }

            bindContent(chatBean,binding.content,R.id.tv_content)
            applyBackground(chatBean, binding.root)
            binding.root.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    chatListener.onMsgLongClick(v!!, chatBean)
                    return true
                }
            })
        }
    }

    /**
     * Backing list whose index equals the adapter position, read by onBindViewHolder and
     * getItemViewType.
     */
    private val msgs = ArrayList<ChatMsgBean>()
    /**
     * Keyed by packet id for updateRedPacketStatus. A status change shows in the list only if the
     * same ChatMsgBean object was also added to msgs.
     */
    private val pendingMsgs = HashMap<String, ChatMsgBean>()
    /**
     * A single service instance is shared by every EnterViewHolder for welcome requests and by
     * deleteChatItem.
     */
    private val chatService = PartyChatService()
    /**
     * Controls whether onMsgLongClick offers the delete action.
     */
    private var canDelete = false
    /**
     * Returned through getSceneType so holders can attach a scene value to tracked events.
     */
    private var sceneType:Int? = null

    override fun onBindViewHolder(holder: BaseChatViewHolder, position: Int) {
        holder.bindMessage(msgs[position])
    }

    override fun getItemCount(): Int {
        return msgs.size
    }

    /**
     * The bean's own type field is the view type, which onCreateViewHolder uses to pick a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return msgs[position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseChatViewHolder {
        // Types 31 and 450 both inflate ItemMsgChatBinding but get different holders. RecyclerView
        // pools holders by view type, so the two are never reused for each other. Any type not
        // listed gets a TextViewHolder.
        return when (viewType) {
            31 -> {
                val binding = ItemMsgChatBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChatViewHolder(binding, this,adapterListener)
            }
            451 -> {
                val binding = ItemMsgEnterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EnterViewHolder(binding, this,adapterListener, chatService)
            }
            471 -> {
                val binding = ItemMsgRedPackageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChatRedPackageViewHolder(binding, this, adapterListener)
            }
            50 -> {
                val binding = ItemMsgEmotionChatBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChatEmotionViewHolder(binding, this, adapterListener)
            }
            51 -> {
                val binding = ItemMsgGiftBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GiftViewHolder(binding)
            }
            453 -> {
                val binding = ItemMsgFaceChatBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChatFaceViewHolder(binding, this,adapterListener)
            }
            450 -> {
                val binding = ItemMsgChatBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChatWelcomeViewHolder(binding,adapterListener)
            }
            else -> {
                val binding = ItemMsgTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextViewHolder(binding, adapterListener)
            }
        }

    }

    /**
     * Inserts a batch at position. An empty batch returns early without trimming or refreshing.
     */
    fun insertMsgs(position: Int, msgList: List<ChatMsgBean>) {
        if (msgList.isEmpty()) {
            return
        }

        // 超过1000条时裁剪到900条
        if (msgs.size > 1000) {
            while (msgs.size > 900) {
                msgs.removeAt(0)
            }
        }
        msgs.addAll(position, msgList)
        // A full refresh is used because trimming and inserting both shift positions.
        notifyDataSetChanged()
    }

    /**
     * The size is checked before adding, so the list can reach 1001 entries. The next call then
     * trims it to 900 and adds, leaving 901.
     */
    fun appendMsg(msgBean: ChatMsgBean) {
        // 超过1000条时裁剪到900条
        if (msgs.size > 1000) {
            while (msgs.size > 900) {
                msgs.removeAt(0)
            }
        }
        msgs.add(msgBean)
        notifyDataSetChanged()
    }

    /**
     * A repeated packetId replaces the earlier entry.
     */
    fun putPendingMsg(packetId: String, msgBean: ChatMsgBean) {
        pendingMsgs[packetId] = msgBean
    }

    /**
     * Scans the whole list. If several beans share msgId, the last one found is removed, and
     * nothing is refreshed when there is no match. Exceptions are logged under "party_chat"
     * instead of being thrown.
     */
    fun removeMsgById(msgId: Long) {
        try {
            var chatBeanToRemove: ChatMsgBean? = null
            for (chatBean in msgs) {
                if (msgId == chatBean.msg_id) {
                    chatBeanToRemove = chatBean
                }
            }
            if (chatBeanToRemove != null) {
                msgs.remove(chatBeanToRemove)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogManager.getInstance()
                .logException("party_chat", e)
        }
    }

    /**
     * Deletes on the server first and removes the row only after success. On failure the row stays
     * and the error message is toasted.
     */
    private fun deleteChatItem(
        chatBean: ChatMsgBean,
        liveId: String,
        msgId: Long
    ) {
        chatService.deleteChatMsg(liveId, msgId) { result ->
            result.either(
                { error ->
                    ToastUtils.showToast(AppEnv.getContext(), error.message)
                },
                {
                    // 再在list里面删除
                    msgs.remove(chatBean)
                    notifyDataSetChanged()
                }
            )

        }

    }

    /**
     * Builds the action list from the message type and the current user, then shows the popup
     * anchored at the pressed view.
     */
    override fun onMsgLongClick(view: View, chatBean: ChatMsgBean) {
        val msgBean: Any? = chatBean.msgBean
        var ownerId: String? = null
        val isTextMsg = msgBean is MsgBarrageBean
        // Only barrage and emoji barrage messages provide an owner. For other types ownerId stays
        // null.
        if (msgBean is MsgBarrageBean) {
            ownerId = msgBean.operate_by?.uid
        } else if (msgBean is MsgEmojiBarrageBean) {
            ownerId = msgBean.operate_by?.uid
        }

        val list = java.util.ArrayList<WDActionBean>()
        // @ta is offered when the current uid differs from the owner. TextUtils.equals treats two
        // nulls as equal, so a null uid with a null owner adds nothing.
        if (!TextUtils.equals(UserUtils.getUid(), ownerId)) {
            list.add(WDActionBean(WDActionType.TYPE_AT.ordinal, "@ta"))
        }

        // Copy is offered only for MsgBarrageBean, because only that type's text is copied below.
        if (isTextMsg) {
            list.add(WDActionBean(WDActionType.TYPE_COPY.ordinal, "复制"))
        }
        if (canDelete) {
            list.add(WDActionBean(WDActionType.TYPE_DELETE.ordinal, "删除"))
        }

        // With no actions no popup appears. For example, a long press on your own emoji message
        // while canDelete is false shows nothing.
        if (list.isEmpty()) {
            return
        }

        actionPopup.show(view, list, object : WDActionBubbleListener {
            override fun onActionClick(action: WDActionBean) {
                when (action.type) {
                    WDActionType.TYPE_AT.ordinal -> {
                        if (msgBean is MsgBarrageBean) {
                            msgBean.operate_by?.let {
                                if (!TextUtils.isEmpty(it.nickname)) {
                                    // @ is sent only when the nickname is non-empty, which makes
                                    // the !! safe at this point.
                                    adapterListener.onAtClick(it.uid, it.nickname!!)
                                }
                            }
                        } else if (msgBean is MsgEmojiBarrageBean) {
                            msgBean.operate_by?.let {
                                if (!TextUtils.isEmpty(it.nickname)) {
                                    adapterListener.onAtClick(it.uid, it.nickname!!)
                                }
                            }
                        }
                    }

                    WDActionType.TYPE_COPY.ordinal -> {
                        if (msgBean is MsgBarrageBean) {
                            // The text is copied with an empty label.
                            UserUtils.copyToClipboard(msgBean.text, "")
                        }
                    }
                    WDActionType.TYPE_DELETE.ordinal -> {
                        // Delete needs both msg_id and live_id. Otherwise the action does nothing
                        // apart from closing the popup.
                        if (msgBean is MsgBarrageBean && msgBean.msg_id != null && msgBean.live_id != null) {
                            deleteChatItem(chatBean, msgBean.live_id, msgBean.msg_id!!)
                        } else if (msgBean is MsgEmojiBarrageBean && msgBean.msg_id != null && msgBean.live_id != null) {
                            deleteChatItem(chatBean, msgBean.live_id, msgBean.msg_id!!)
                        }
                    }
                }

                // The popup closes after any action, whether or not that action did anything.
                actionPopup.dismiss()
            }
        })
    }

    override fun getSceneType(): Int? {
        return sceneType
    }

    fun setCanDelete(canDelete: Boolean) {
        this.canDelete = canDelete
    }

    fun setSceneType(sceneType: Int?) {
        this.sceneType = sceneType
    }

    /**
     * One popup instance serves every row, so showing it for a new row reuses the same object.
     */
    private val actionPopup = PartyChatActionPopup()

    /**
     * An unknown packetId or a bean that is not a MsgRedPackageBean is a no-op. Otherwise the
     * status is changed in place and a full refresh lets ChatRedPackageViewHolder rebind with the
     * new label and background.
     */
    fun updateRedPacketStatus(packetId: String, status: Int) {
        pendingMsgs[packetId]?.msgBean?.let {
            if (it is MsgRedPackageBean) {
                it.status = status
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The item id is just the position, so it changes whenever messages are inserted before the
     * item or trimmed from the front.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
