/*
 * Keeps an in-memory list of chat messages and shows each one in a RecyclerView row chosen by the
 * message's type value. addMessage appends a message and redraws the whole list. getItemViewType
 * passes the message type straight to onCreateViewHolder, which picks one of four holder classes,
 * and onBindViewHolder hands the message to that holder's bindMessage. Every holder fills its text
 * through the inherited bindContent, and the gift and emotion holders also apply a background and
 * draw extra content from the message's msgBean.
 */
package com.alvevo.wedding.cp.ui

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.toSmallImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.ItemMsgEmotionChatBinding
import com.alvevo.wedding.databinding.ItemMsgGiftBinding
import com.alvevo.wedding.databinding.ItemMsgNomoneyBinding
import com.alvevo.wedding.databinding.ItemMsgTextBinding
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.party.ui.BaseChatViewHolder
import com.alvevo.wedding.party.ui.ChatMsgBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.ralratra.laiyu.R

class CPMsgListAdapter(activity: FragmentActivity) : RecyclerView.Adapter<BaseChatViewHolder>() {

    /**
     * Ordered oldest first at index 0 and newest last, with its size bounded by addMessage.
     */
    private val messages = ArrayList<ChatMsgBean>()

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return messages[position].type
    }

    fun addMessage(msgBean: ChatMsgBean) {
        // Trimming starts only when the list holds more than 1000 entries, and then drops from the
        // front down to 900. With 1001 entries, 101 are removed and the new message makes 901, so
        // the next trim comes about a hundred adds later rather than on every add.
        if (messages.size > 1000) {
            // 剔除老消息，减少内存驻留
            while (messages.size > 900) {
                messages.removeAt(0)
            }
        }
        messages.add(msgBean)
        // A full refresh is used because a trim shifts every position as well as adding one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseChatViewHolder, position: Int) {
        holder.bindMessage(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatViewHolder {
        // Types -205 and -204 share one layout, and 50 and 51 each get their own; any other value,
        // including an unknown type, falls back to the plain text row.
        return when (viewType) {
            -205, -204 -> NoMoneyViewHolder(
                ItemMsgNomoneyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            50 -> ChatEmotionViewHolder(
                ItemMsgEmotionChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            51 -> GiftViewHolder(
                ItemMsgGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> TextViewHolder(
                ItemMsgTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    class NoMoneyViewHolder(private val binding: ItemMsgNomoneyBinding) :
        BaseChatViewHolder(binding.root) {

        init {
            // Makes link spans in the content text respond to taps.
            binding.content.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bindMessage(chatBean: ChatMsgBean) {
            bindContent(chatBean, binding.content, R.id.tv_content)
            // The listener is set again on each bind, so it captures this message's from and uid
            // rather than those of the message the recycled row last showed.
            binding.root.setOnClickListener { v ->
                Tracker.onClick(v)
                val from = chatBean.from
                // The click is tracked only when the message carries a source; the recharge screen
                // opens either way.
                if (from != null) {
                    EventManager.trackEventFrom("1v1_invest_tips_click", from)
                }
                HalfRechargeActivity.start(v.context, "充值提醒", "通话即将结束", false, null, chatBean.uid)
            }
        }
    }

    class TextViewHolder(
        private val binding: ItemMsgTextBinding
    ) : BaseChatViewHolder(binding.root) {

        override fun bindMessage(chatBean: ChatMsgBean) {
            bindContent(chatBean, binding.tvContent, R.id.tv_content)
        }
    }

    class GiftViewHolder(private val binding: ItemMsgGiftBinding) :
        BaseChatViewHolder(binding.root) {

        init {
            binding.content.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bindMessage(chatBean: ChatMsgBean) {
            bindContent(chatBean, binding.content, R.id.tv_content)
            // The background is applied on every bind, whatever the payload type.
            applyBackground(chatBean, binding.root)

            val msgBean = chatBean.msgBean
            // The gift icon loads only when the payload is a MsgGiftBean.
            if (msgBean is MsgGiftBean) {
                FrescoImageLoader.getInstance().loadImage(
                    binding.gift,
                    msgBean.gift.icon,
                    ""
                )
            }
        }
    }

    class ChatEmotionViewHolder(
        private val binding: ItemMsgEmotionChatBinding
    ) : BaseChatViewHolder(binding.root) {

        override fun bindMessage(chatBean: ChatMsgBean) {
            val msgBean = chatBean.msgBean
            if (msgBean is MsgEmotionBean) {
                val emotion = msgBean
                val operateBy = emotion.operate_by
                if (operateBy != null) {
                    val url = operateBy.avatar.toSmallImageUrl()
                    // This compares the gender code with the ordinal of Gender.MALE, so it relies
                    // on the order of that enum.
                    val isMale = operateBy.gender == Gender.MALE.ordinal
                    val avatarFrame = operateBy.avatar_frame
                    binding.avatar.setAvatar(
                        UserAvatarBean(url, isMale, false, 0, false, avatarFrame)
                    )
                }
                if (emotion.hasResult()) {
                    // The effect plays only the first time a message that has a result is bound.
                    // Setting displayed afterwards makes a rebind after scrolling show the static
                    // result instead of replaying the effect.
                    if (chatBean.displayed == true) {
                        binding.emotion.showResult(emotion)
                    } else {
                        binding.emotion.playEffect(emotion, false, false)
                        chatBean.displayed = true
                    }
                } else {
                    binding.emotion.showWithoutResult(emotion)
                }
            }
            // Content and background are bound even when the payload is not an emotion.
            bindContent(chatBean, binding.content, R.id.tv_content)
            applyBackground(chatBean, binding.root)
        }
    }
}
