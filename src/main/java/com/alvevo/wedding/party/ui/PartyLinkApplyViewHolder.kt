/*
 * Shows one pending link request in a party chat and routes its buttons to the host's listeners.
 * The three click listeners are attached once in init and read the mutable applyItem when clicked,
 * so a click does nothing until bindData has run. Accept and reject each log an event, then pass
 * the live id and ticket id to the callback; both are ignored when ticket_id is null. Tapping the
 * row passes the applicant's uid to the user-click listener, if user_info and uid are present.
 */
package com.alvevo.wedding.party.ui

import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ItemPartyLinkApplyBinding
import com.alvevo.wedding.live.model.LinkAppliesItemBean
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender

/**
 * 用途：群聊连麦申请Holder
 */
class PartyLinkApplyViewHolder(
    private val binding: ItemPartyLinkApplyBinding,
    val callback: PartyLinkApplyListener,
    val clickUserListener: ClickUserListener,
    private val dismissListener: DialogDismissListener
) : BaseViewHolder(binding.root) {

    /**
     * Replaced by each bindData call and read only at click time, so a recycled holder acts on the
     * item it currently shows, not the one it showed when the listeners were attached.
     */
    private var applyItem: LinkAppliesItemBean? = null

    init {
        binding.btnAccept.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                applyItem?.let { apply ->
                    apply.ticket_id?.let {
                        EventManager.trackValueEvent("applyfortlist_agree", "嗨聊派对")
                        callback.onApplyAccept(apply.live_id, it)
                    }
                }
            }

        })
        binding.btnReject.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                applyItem?.let { apply ->
                    apply.ticket_id?.let {
                        EventManager.trackValueEvent("requestlist_refuse", "嗨聊派对")
                        callback.onApplyReject(apply.live_id, it)
                    }
                }
            }

        })
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Both user_info and its uid must be non-null for the tap to reach the listener.
                applyItem?.user_info?.uid?.let {
                    clickUserListener.onUserClicked(it)
                }
            }

        })
    }

    fun bindData(bean: LinkAppliesItemBean) {
        applyItem = bean
        // When user_info is null no view is updated, and the views keep whatever they last
        // displayed.
        bean.user_info?.let {
            // The male flag compares gender with the ordinal of Gender.MALE, so gender here is an
            // int position in that enum.
            binding.ivApplyAvatar.setAvatar(
                UserAvatarBean(
                    it.avatar.toMiddleImageUrl(),
                    it.gender == Gender.MALE.ordinal,
                    false,
                    0,
                    false,
                    it.avatar_frame
                )
            )
            // A null verification flag counts as not verified, because == true turns null into
            // false.
            binding.userVerifyView.updateVerifyIcons(true, it.name_verified == true, it.people_verified == true)
            binding.tvApplyNickname.text = it.nickname
            // A null prentice value is shown as level 0.
            binding.tvPrentice.setLevel(it.prentice ?: 0)
            UserManager.setMedalBackground(binding.vMatchMakerLevel, it.matchmaker_level)
            binding.tvApplyDesc.text = UserManager.formatGenderText(it.gender, it.simple)
            binding.userLevelView.setLevelPlate(it.level_plate)
            binding.userPlate.setPlate(it.name_plate)
        }
    }
}
