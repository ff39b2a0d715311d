/*
 * Feeds a RecyclerView chat list from an ordered list of MessageInfo items, where each item's type
 * picks a view holder in onCreateViewHolder and the item's imBean or payload picks the binding
 * branch in onBindViewHolder. A uuid-keyed map mirrors the list so that cloud key updates can
 * reach messages without a scan. An optional head item, either an offline card or a user info
 * card, is kept in headInfo and put back first whenever the list is reset or replaced. Sound
 * playback goes through one IMAudioPlayer: playingInfo holds the item being played, and a payload
 * of true marks it as playing until completion, error, download failure or stopPlaying clears it.
 * Peer data lives in one shared MessageUser that is handed to the holders, and release stops
 * playback and detaches the player callbacks.
 */
package com.alvevo.wedding.message2.ui

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.FileUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.cp.model.MsgIMLinkCloseBean
import com.alvevo.wedding.cp.model.MsgIMLinkInviteBean
import com.alvevo.wedding.cp.model.MsgIMLinkTicketBean
import com.alvevo.wedding.databinding.ChatMsgAccompanyVideoBinding
import com.alvevo.wedding.databinding.ChatMsgAlertCupidBinding
import com.alvevo.wedding.databinding.ChatMsgAlertPay1Binding
import com.alvevo.wedding.databinding.ChatMsgAlertPay2Binding
import com.alvevo.wedding.databinding.ChatMsgAlertPicBinding
import com.alvevo.wedding.databinding.ChatMsgAlertSweetBinding
import com.alvevo.wedding.databinding.ChatMsgAlertTextBinding
import com.alvevo.wedding.databinding.ChatMsgAlertVideoBinding
import com.alvevo.wedding.databinding.ChatMsgGiftGuideBinding
import com.alvevo.wedding.databinding.ChatMsgNotificationBinding
import com.alvevo.wedding.databinding.ChatMsgOfflineCardBinding
import com.alvevo.wedding.databinding.ChatMsgSystemBinding
import com.alvevo.wedding.databinding.ChatMsgSystemCardBinding
import com.alvevo.wedding.databinding.ChatMsgSystemPicBinding
import com.alvevo.wedding.databinding.ChatMsgTimeBinding
import com.alvevo.wedding.databinding.ChatMsgUserCardBinding
import com.alvevo.wedding.databinding.ChatMsgUserInfoCardBinding
import com.alvevo.wedding.databinding.CustomMessageFemaleGiftCardBinding
import com.alvevo.wedding.message.IMCache
import com.alvevo.wedding.message.UpdateMessageKeysBean
import com.alvevo.wedding.message.model.OnlineUserListBean
import com.alvevo.wedding.message.model.UserCardBean
import com.alvevo.wedding.message.msgbean.IMBubbleBoxBean
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgIMDashanGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMGiftGuideBean
import com.alvevo.wedding.message.msgbean.MsgIMImageBean
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.ui.ChatMessageListListener
import com.alvevo.wedding.message2.BaseCloudCustomBean
import com.alvevo.wedding.message2.IMAudioPlayer
import com.alvevo.wedding.message2.MessageReadBean
import com.alvevo.wedding.message2.PointCloudBean
import com.alvevo.wedding.message2.model.MessageComparator
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.model.MessageStatus
import com.alvevo.wedding.message2.model.MessageSubType
import com.alvevo.wedding.user.UserManager
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import java.util.Collections
import java.util.Date

/**
 * Acts as both the adapter and the MessageOnClickListener that text, sound and image holders
 * receive as `this`, so their resend and sound taps come back to onResendClick and onSoundClick.
 */
class MessageAdapter() : RecyclerView.Adapter<BaseViewHolder>(), MessageOnClickListener {

    /**
     * Gets audio state changes and resend taps and is passed into most holders; it stays null
     * until setListener is called, and the safe calls then skip those notifications.
     */
    private var listener: ChatMessageListListener? = null
    /**
     * The item whose audio is playing or still downloading. At most one is set at a time, because
     * onSoundClick calls stopPlaying before it starts another.
     */
    private var playingInfo: MessageInfo? = null
    /**
     * Set by addOfflineUserCard or addUserInfoCard, with the later call winning. It is put back by
     * resetToHead and setMessages but is never added to messageMap.
     */
    private var headInfo: MessageInfo? = null
    /**
     * Lookup by uuid used by updateMessageKeys. It is filled by addMessage, addMessages and
     * setMessages, and emptied only by resetToHead and clearMessages.
     */
    private val messageMap = HashMap<String, MessageInfo>()
    /**
     * The backing list in display order; an index here is the adapter position used by
     * getItemViewType and onBindViewHolder.
     */
    private val messages = ArrayList<MessageInfo>()
    /**
     * Read once when the adapter is built; own messages take their bubble box from it.
     */
    private val userDetail = UserManager.userDetail
    /**
     * One instance, changed in place by the updateMessageUser functions and passed by reference to
     * holders, so changes show up on the next bind.
     */
    private val messageUser = MessageUser()
    private val audioPlayer = IMAudioPlayer()
    /**
     * Read once at construction and compared with the sender and receiver ids in updatePointCloud.
     */
    private val selfId = UserUtils.getUid()

    init {
        // Tells the listener that playback has really started once the player has prepared the
        // file.
        audioPlayer.preparedListener = object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                listener?.onAudioPlayChanged(true)
            }
        }
        audioPlayer.completionListener = object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                // For sound items, payload doubles as the playing flag. Only a true value is reset
                // here, so a payload that holds other data is left alone.
                if (playingInfo?.payload == true) {
                    playingInfo?.payload = false
                    playingInfo = null
                    // A full refresh lets the sound view redraw in its idle state.
                    notifyDataSetChanged()
                }
                listener?.onAudioPlayChanged(false)
            }
        }
        audioPlayer.errorListener = object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                if (playingInfo?.payload == true) {
                    playingInfo?.payload = false
                    playingInfo = null
                    notifyDataSetChanged()
                }
                listener?.onAudioPlayChanged(false)
                // Returning false makes MediaPlayer also call the completion listener. That second
                // call finds playingInfo already null and only repeats onAudioPlayChanged(false).
                return false
            }
        }
    }

    // plays the local sound file, downloading it first when it is not cached yet
    private fun playAudio(messageInfo: MessageInfo) {
        // Set before any download starts, so stopPlaying can find and clear this item even while
        // its file is still on the way.
        playingInfo = messageInfo
        var path = messageInfo.localPath
        // With no cached path yet, the path is built from the audio directory plus the sound
        // element's uuid and stored on the item, so later taps reuse the same file.
        if (TextUtils.isEmpty(path)) {
            path = FileUtils.getAudioDir() + messageInfo.timMessage?.soundElem?.uuid
            messageInfo.localPath = path
        }
        // A file already on disk plays at once. Otherwise the sound is downloaded to that same
        // path and played from onSuccess.
        if (File(path).exists()) {
            audioPlayer.playAudio(path)
        } else {
            val soundElem = messageInfo.timMessage?.soundElem
            if (soundElem != null) {
                soundElem.downloadSound(path, object : V2TIMDownloadCallback {
                    override fun onProgress(progress: V2TIMElem.V2ProgressInfo?) {

                    }

                    override fun onError(code: Int, msg: String?) {
                        LogManager.getInstance().log(
                            "im_audio",
                            "download failed, code:$code, msg: $msg, path:$path"
                        )
                        // Clears this item's playing flag. playingInfo is cleared only if it still
                        // points at this item, so a newer playback started during the download is
                        // kept.
                        messageInfo.payload = false
                        if (playingInfo === messageInfo) {
                            playingInfo = null
                        }
                        notifyDataSetChanged()
                    }

                    override fun onSuccess() {
                        // Plays from the path the download just wrote.
                        audioPlayer.playAudio(path)
                    }
                })
            }
        }
    }


    /**
     * Appends at the end with no sorting and no de-duplication. A repeated uuid shows twice in the
     * list while the map keeps the later instance.
     */
    fun addMessages(msgList: List<MessageInfo>) {
        messages.addAll(msgList)
        notifyDataSetChanged()
        msgList.onEach {
            messageMap[it.uuid] = it
        }
    }

    /**
     * Empties the list and the map, then leaves the head item, if any, as the only row.
     */
    fun resetToHead() {
        messages.clear()
        messageMap.clear()
        headInfo?.let {
            messages.add(0, it)
        }
        notifyDataSetChanged()
    }

    /**
     * Drops every row, the head item included, but headInfo itself is kept, so a later setMessages
     * or resetToHead shows it again.
     */
    fun clearMessages() {
        messages.clear()
        messageMap.clear()
        notifyDataSetChanged()
    }

    fun getListener(): ChatMessageListListener? {
        return listener
    }

    /**
     * The item's type is the view type; onCreateViewHolder turns it into a holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].type
    }


    /**
     * Wraps the online user bean as the payload of a new item, makes it the head and appends it at
     * the end of the current list. A head item added earlier stays in the list until the next
     * reset.
     */
    fun addOfflineUserCard(onlineUser: OnlineUserListBean) {
        val messageInfo = MessageInfo()
        messageInfo.type = MessageSubType.IM_OFFLINE_ALERT.value
        messageInfo.payload = onlineUser
        headInfo = messageInfo
        messages.add(messageInfo)
        notifyDataSetChanged()
    }

    /**
     * Same as addOfflineUserCard, except that the card is inserted at position 0 so it shows as
     * the first row.
     */
    fun addUserInfoCard(userCard: UserCardBean) {
        val messageInfo = MessageInfo()
        messageInfo.type = MessageSubType.USER_INFO_CARD.value
        messageInfo.payload = userCard
        headInfo = messageInfo
        messages.add(0, messageInfo)
        notifyDataSetChanged()
    }

    /**
     * Sets isPeerRead on every row, head and time rows included, then redraws everything.
     */
    fun markAllRead() {
        messages.onEach {
            it.isPeerRead = true
        }
        notifyDataSetChanged()
    }

    /**
     * Only PointCloudBean is handled. The first row whose uuid equals msg.msgID gets the new
     * V2TIMMessage. Example: with selfId "A" and msg.sender "A", cloudData becomes point; with
     * msg.userID "A", it becomes receiver_point; if neither matches, only timMessage is replaced.
     */
    fun updatePointCloud(cloudBean: BaseCloudCustomBean, msg: V2TIMMessage) {
        var has = false
        val msgID = msg.msgID
        if (cloudBean is PointCloudBean) {
            messages.firstOrNull { TextUtils.equals(it.uuid, msgID) }?.let {
                has = true
                it.timMessage = msg
                if (TextUtils.equals(selfId, msg.sender)) {
                    it.cloudData = cloudBean.point
                } else if (TextUtils.equals(selfId, msg.userID)) {
                    it.cloudData = cloudBean.receiver_point
                }
            }
        }
        // Redraws only when a row matched, so updates for messages not in this list cost nothing.
        if (has) {
            notifyDataSetChanged()
        }
    }

    /**
     * Each key goes through IMCache twice, first to a message id and then to a cloud bean. A key
     * that fails either lookup, or whose id is not in messageMap, is skipped. The list is redrawn
     * once at the end, and the return value says whether anything changed.
     */
    fun updateMessageKeys(updateIdsBean: UpdateMessageKeysBean): Boolean {
        var needNotify = false
        val keys = updateIdsBean.keys
        for (key in keys) {
            val msgID = IMCache.getIdForKey(key)
            if (msgID == null) {
                continue
            }
            val msg = messageMap[msgID]
            if (msg == null) {
                continue
            }
            val cloudBean = IMCache.getBeanByKey(key)
            if (cloudBean == null) {
                continue
            }
            // Own (outgoing) messages show point and the others show receiver_point, following
            // the same sender/receiver split as updatePointCloud.
            if (msg.isSelf) {
                msg.cloudData = cloudBean.point
            } else {
                msg.cloudData = cloudBean.receiver_point
            }
            // The cloud bean's icon_type replaces the row's subType along with the point value.
            msg.subType = cloudBean.icon_type
            needNotify = true
        }
        if (needNotify) {
            notifyDataSetChanged()
        }
        return needNotify
    }


    /**
     * Each branch pairs a holder class with the imBean type it expects. When the bean type does
     * not match, for example a MessageSystemViewHolder row whose imBean is not a MsgIMSystemBean,
     * no branch binds and the holder is left untouched.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val messageInfo = messages[position]
        val imBean = messageInfo.imBean
        if (holder is MessageTimeViewHolder) {
            // The timestamp is taken as seconds and multiplied by 1000 to get the milliseconds
            // that Date expects, so 90 becomes 90000.
            holder.bindTime(
                DateTimeUtil.getSimpleTime(
                    (Date(
                        messageInfo.timestamp * 1000
                    ))
                )
            )
        } else if (holder is MessageSystemViewHolder && imBean is MsgIMSystemBean) {
            holder.update(imBean)
        } else if (holder is MessageSystemPicViewHolder && imBean is MsgIMSystemBean) {
            holder.update(imBean)
        } else if (holder is MessageSystemCardViewHolder && imBean is MsgIMSystemBean) {
            holder.update(imBean)
        } else if (holder is MessageSayHelloViewHolder && imBean is MsgIMTextBean) {
            holder.bindSayHello(imBean, messageInfo, messageUser, userDetail, listener)
        } else if (holder is MessageTXTextViewHolder) {
            // The bubble URI is filled in once and cached on the item. Outgoing (own) messages
            // use the own user's box and incoming ones use the peer's. Later bubble changes do not
            // reach items that are already filled.
            if (TextUtils.isEmpty(messageInfo.extraText)) {
                if (messageInfo.isSelf) {
                    messageInfo.extraText = userDetail?.im_bubble_box?.uri
                } else {
                    messageInfo.extraText = messageUser.bubbleBox?.uri
                }
            }
            // Gets `this` as its click listener, so resend taps on text rows reach onResendClick.
            holder.update(messageInfo, messageUser, userDetail, listener, this)
        } else if (holder is MessageSoundViewHolder) {
            // Uses the same once-only bubble caching as text rows; the holder gets `this` for
            // sound taps.
            if (TextUtils.isEmpty(messageInfo.extraText)) {
                if (messageInfo.isSelf) {
                    messageInfo.extraText = userDetail?.im_bubble_box?.uri
                } else {
                    messageInfo.extraText = messageUser.bubbleBox?.uri
                }
            }
            holder.bindSound(messageInfo, messageUser, userDetail, listener, this)
        } else if (holder is MessageTXImageViewHolder) {

            // Image rows get no bubble caching, only the shared data and the click listener.
            holder.update(messageInfo, messageUser, userDetail, listener, this)

        } else if (holder is MessageUserCardViewHolder && imBean is MsgIMTextBean) {
            holder.update(imBean, messageUser, listener)

        } else if (holder is MessageTipViewHolder) {
            // Shows cloudData, which updatePointCloud and updateMessageKeys keep current.
            holder.bindTip(messageInfo.cloudData)

        } else if (holder is MessageNotificationViewHolder && imBean is MsgIMTextBean) {
            holder.bindText(imBean.text)

        } else if (holder is MessageGiftViewHolder && imBean is MsgIMGiftBean) {
            holder.update(imBean, messageInfo, messageUser, userDetail, listener)

        } else if (holder is MessageDashanMaleGiftViewHolder && imBean is MsgIMDashanGiftBean) {
            holder.update(imBean, messageInfo, messageUser, userDetail, listener)

        } else if (holder is MessageDashanFeMaleGiftViewHolder && imBean is MsgIMDashanGiftBean) {
            holder.update(imBean, messageInfo, messageUser, userDetail, listener)

        } else if (holder is MessageSweetGiftViewHolder && imBean is MsgIMDashanGiftBean) {
            holder.update(imBean, messageInfo, messageUser, userDetail, listener)

        } else if (holder is MessageLinkViewHolder) {
            // Ticket and close beans both bind through the same call using their own isVoice. Any
            // other bean type leaves the link row unbound.
            if (imBean is MsgIMLinkTicketBean) {
                holder.bindLink(
                    messageInfo.cloudData,
                    imBean.isVoice(),
                    messageInfo,
                    messageUser,
                    userDetail,
                    listener
                )
            } else if (imBean is MsgIMLinkCloseBean) {
                holder.bindLink(
                    messageInfo.cloudData,
                    imBean.isVoice(),
                    messageInfo,
                    messageUser,
                    userDetail,
                    listener
                )
            }
        } else if (holder is MessageImageViewHolder && imBean is MsgIMImageBean) {
            holder.update(imBean, messageInfo, messageUser, userDetail, listener)
        } else if (holder is MessageAlertPicViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean)
        } else if (holder is MessageAlertCupidViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean)
        } else if (holder is MessageAlertTextViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean)
        } else if (holder is MessageAlertPay1ViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean, messageUser)
        } else if (holder is MessageAlertPay2ViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean, messageUser)
        } else if (holder is MessageAlertSweetViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean, messageUser)
        } else if (holder is MessageAlertVideoViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean, messageUser)
        } else if (holder is MessageAccompanyVideoViewHolder && imBean is MsgIMAlertBean) {
            holder.update(imBean, messageUser)
        } else if (holder is MessageOfflineCardViewHolder) {
            // Reads back the OnlineUserListBean that addOfflineUserCard stored as payload.
            val payload = messageInfo.payload
            if (payload is OnlineUserListBean) {
                holder.update(payload)
            }
        } else if (holder is MessageGiftGuideViewHolder && imBean is MsgIMGiftGuideBean) {
            holder.update(imBean, listener)
        } else if (holder is MessageUserInfoCardViewHolder) {
            // Reads back the UserCardBean that addUserInfoCard stored as payload.
            val payload = messageInfo.payload
            if (payload is UserCardBean) {
                holder.bindCard(payload)
            }
        } else if (holder is MessageLinkInviteViewHolder && imBean is MsgIMLinkInviteBean) {
            // is_voice is nullable, and `== true` treats null as false.
            holder.bindLinkInvite(
                imBean.tip,
                imBean.is_voice == true,
                messageInfo,
                messageUser,
                userDetail,
                listener
            )
        }
    }

    /**
     * Maps a view type to a holder and its layout. Several types share a holder, such as 199 and
     * RICH_TEXT, or 101 and 194. A type added here also needs a matching branch in
     * onBindViewHolder, or its rows stay empty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return if (viewType == MessageSubType.TIME.value) {
            MessageTimeViewHolder(
                ChatMsgTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 199) {
            MessageSystemViewHolder(
                ChatMsgSystemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.RICH_TEXT.value) {
            MessageSystemViewHolder(
                ChatMsgSystemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.TEXT_MINI_PIC.value) {
            MessageSystemPicViewHolder(
                ChatMsgSystemPicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.TEXT_PIC.value) {
            MessageSystemCardViewHolder(
                ChatMsgSystemCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_ALERT_PIC.value) {
            MessageAlertPicViewHolder(
                ChatMsgAlertPicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_ALERT_TEXT.value) {
            MessageAlertTextViewHolder(
                ChatMsgAlertTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_INFO_CARD.value) {
            MessageUserInfoCardViewHolder(
                ChatMsgUserInfoCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_ALERT_PAY_1.value) {
            MessageAlertPay1ViewHolder(
                ChatMsgAlertPay1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_ALERT_PAY_2.value) {
            MessageAlertPay2ViewHolder(
                ChatMsgAlertPay2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_ALERT_SWEET.value) {
            MessageAlertSweetViewHolder(
                ChatMsgAlertSweetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.USER_ALERT_CUPID.value) {
            MessageAlertCupidViewHolder(
                ChatMsgAlertCupidBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.IM_VIDEO_ALERT.value) {
            MessageAlertVideoViewHolder(
                ChatMsgAlertVideoBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if (viewType == MessageSubType.ACCOMPANY_VIDEO_ALERT.value) {
            MessageAccompanyVideoViewHolder(
                ChatMsgAccompanyVideoBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if (viewType == MessageSubType.IM_OFFLINE_ALERT.value) {
            MessageOfflineCardViewHolder(
                ChatMsgOfflineCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if (viewType == 101) {
            MessageSayHelloViewHolder(
                MessageItemSayHelloView(parent.context)
            )
        } else if (viewType == 194) {
            MessageSayHelloViewHolder(
                MessageItemSayHelloView(parent.context)
            )
        } else if (viewType == -4) {
            // The same value, -4, is what onSoundClick checks before it plays.
            MessageSoundViewHolder(
                MessageItemSoundView(
                    parent.context
                )
            )
        } else if (viewType == -6) {
            MessageTXTextViewHolder(
                MessageItemTxTextView(
                    parent.context
                )
            )
        } else if (viewType == -7) {
            MessageTXImageViewHolder(
                MessageItemTXImageView(
                    parent.context
                )
            )
        } else if (viewType == 195) {
            MessageUserCardViewHolder(
                ChatMsgUserCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 102) {
            MessageGiftViewHolder(
                MessageItemGiftView(
                    parent.context
                )
            )
        } else if (viewType == 176) {
            MessageDashanMaleGiftViewHolder(
                MessageItemDashanMaleGiftView(parent.context)
            )
        } else if (viewType == 177) {
            MessageDashanFeMaleGiftViewHolder(
                CustomMessageFemaleGiftCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        } else if (viewType == 178) {
            MessageSweetGiftViewHolder(
                MessageItemSweetGiftView(
                    parent.context
                )
            )
        } else if (viewType == 701) {
            MessageGiftGuideViewHolder(
                ChatMsgGiftGuideBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        } else if (viewType == MessageSubType.TIPS.value) {
            // Tip rows reuse the time row's layout with their own holder.
            MessageTipViewHolder(
                ChatMsgTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 197 || viewType == 196) {
            // Both 197 and 196 use the notification layout; onBindViewHolder binds them only when
            // imBean is a MsgIMTextBean.
            MessageNotificationViewHolder(
                ChatMsgNotificationBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if (viewType == 162 || viewType == 165 || viewType == 168) {
            // Three type values share the link view, and onBindViewHolder tells them apart by bean
            // class.
            MessageLinkViewHolder(
                MessageItemLinkView(
                    parent.context
                )
            )
        } else if (viewType == 103) {
            MessageImageViewHolder(
                MessageItemImageView(
                    parent.context
                )
            )
        } else if (viewType == 174) {
            MessageLinkInviteViewHolder(
                MessageItemLinkInviteView(parent.context)
            )
        } else {
            // An unknown type is logged with its value and shown through MessageUpgradeViewHolder
            // on the time layout instead of failing.
            LogManager.getInstance().log("im-no", "viewType:$viewType")
            MessageUpgradeViewHolder(
                ChatMsgTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The offline card runs a loop that is stopped both here and on recycle, which covers
        // cards that scroll off screen and cards that get reused.
        if (holder is MessageOfflineCardViewHolder) {
            holder.stopLoop()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MessageOfflineCardViewHolder) {
            holder.stopLoop()
        }
    }

    /**
     * Stops playback first, while playingInfo and its path are still known, then releases the
     * player and drops its listeners so late callbacks no longer reach this adapter.
     */
    fun release() {
        stopPlaying()
        audioPlayer.release2()
        audioPlayer.preparedListener = null
        audioPlayer.errorListener = null
        audioPlayer.completionListener = null
    }


    fun setListener(listener: ChatMessageListListener?) {
        this.listener = listener
    }

    /**
     * Only the shared MessageUser changes; nothing is redrawn, so rows pick up the new values on
     * their next bind.
     */
    fun updateMessageUser(liveId: String?, liveType: Int?) {
        messageUser.liveId = liveId
        messageUser.liveType = liveType
    }

    fun updateMessageUserName(nickname: String?) {
        messageUser.nickname = nickname
    }

    fun updateMessageUserUid(uid: String?) {
        messageUser.uid = uid
    }

    /**
     * The new bubble box reaches only rows whose extraText is still empty, since bound rows cache
     * their bubble URI.
     */
    fun updateMessageUserBubble(
        avatar: String?,
        sex: Int?,
        age: Int?,
        bubbleBox: IMBubbleBoxBean?,
        video: String?
    ) {
        messageUser.avatar = avatar
        messageUser.sex = sex
        messageUser.age = age
        messageUser.bubbleBox = bubbleBox
        messageUser.video = video
    }

    /**
     * Returns true only when something was playing. It clears that item's flag, stops it by its
     * local path and forgets it, but does not redraw; callers refresh the list themselves.
     */
    fun stopPlaying(): Boolean {
        val playingInfo = playingInfo
        if (playingInfo != null) {
            playingInfo.payload = false
            val localPath = playingInfo.localPath
            if (localPath != null) {
                audioPlayer.stopAudio(localPath)
            }
            this.playingInfo = null
            return true
        }
        return false
    }

    /**
     * Rebuilds the list with the head item first, then msgList in the given order. The map gets
     * the new entries, but old entries are not removed here.
     */
    fun setMessages(msgList: List<MessageInfo>) {
        messages.clear()
        headInfo?.let {
            messages.add(it)
        }
        messages.addAll(msgList)
        notifyDataSetChanged()
        msgList.onEach {
            messageMap[it.uuid] = it
        }
    }

    /**
     * Looks for a row with the same uuid. The result is true only if one exists and msg.status
     * equals MessageStatus.Success.ordinal. On a match the list is re-sorted with
     * MessageComparator and redrawn; an unknown uuid returns false with no sort.
     */
    fun updateMessageStatus(msg: MessageInfo): Boolean {
        val msgId = msg.uuid
        var isSuccess = false
        var hasChange = false
        for (messageInfo in messages) {
            if (TextUtils.equals(messageInfo.uuid, msgId)) {
                hasChange = true
                isSuccess = (msg.status == MessageStatus.Success.ordinal)
                break
            }
        }
        if (hasChange) {
            Collections.sort(messages, MessageComparator())
            notifyDataSetChanged()
        }
        return isSuccess
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Resend taps from holders go straight on to the outer listener, if one is set.
     */
    override fun onResendClick(messageInfo: MessageInfo) {
        listener?.onResendClick(messageInfo)
    }

    override fun onSoundClick(messageInfo: MessageInfo) {
        // sound message: mark received ones as read, then toggle playback
        if (messageInfo.type == -4) {
            if (!messageInfo.isSelf) {
                // A read event is posted only for incoming messages not yet read, and only when a
                // V2TIMMessage is attached, so repeat taps do not send it again.
                if (!messageInfo.isRead) {
                    messageInfo.timMessage?.let {
                        EventBusManager.getInstance().eventBus.post(
                            MessageReadBean(it.sender, it.msgID)
                        )
                    }
                }
                messageInfo.markRead()
            }
            // Tapping the item that is playing stops it. Tapping any other item first stops the
            // current one, clearing its flag, and only then flags this item and starts it. That
            // order keeps stopPlaying from clearing the new item.
            if (messageInfo.payload == true) {
                messageInfo.payload = false
                stopPlaying()
            } else {
                stopPlaying()
                messageInfo.payload = true
                playAudio(messageInfo)
            }
            // A full redraw updates both the old and the new sound rows.
            notifyDataSetChanged()
        }
    }

    /**
     * Appends at the end with no sorting; a row already present under the same uuid is replaced
     * only in the map.
     */
    fun addMessage(messageInfo: MessageInfo) {
        messages.add(messageInfo)
        messageMap[messageInfo.uuid] = messageInfo
        notifyDataSetChanged()
    }
}
