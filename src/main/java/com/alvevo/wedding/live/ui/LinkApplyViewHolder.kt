/*
 * Binds one link application row and forwards taps on it. bind stores the bean and fills the
 * avatar, verification, nickname and level views from its user_info. It then picks which of the
 * accept and waiting views to show from status. The click listeners are set once in init and read
 * the mutable item field, so they always act on the last bound bean. A tap on accept passes that
 * bean and true to the callback, and a tap on the row passes its uid to clickUserListener.
 */
package com.alvevo.wedding.live.ui

import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ItemLinkApplyBinding
import com.alvevo.wedding.live.model.LinkAppliesItemBean
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender

class LinkApplyViewHolder(
    private val binding: ItemLinkApplyBinding,
    val callback: LinkApplyOptClickCallback,
    val clickUserListener: ClickUserListener
) : BaseViewHolder(binding.root) {
    /**
     * Set by bind and read by both listeners from init. It stays null until the first bind, so an
     * accept tap before then passes null to onOptClick.
     */
    private var item: LinkAppliesItemBean? = null

    init {
        binding.accept.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                callback.onOptClick(item, true)
            }
        })

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The row tap does nothing when item, user_info or uid is null.
                item?.user_info?.uid?.let { uid ->
                    clickUserListener.onUserClicked(uid)
                }
            }
        })
    }

    fun bind(bean: LinkAppliesItemBean) {
        this.item = bean
        // When user_info is null, the user views keep whatever an earlier bind set in them.
        bean.user_info?.let {
            it.also {
                binding.avatar.setAvatar(
                    UserAvatarBean(
                        it.avatar.toMiddleImageUrl(),
                        it.gender == Gender.MALE.ordinal,
                        false,
                        0,
                        false,
                        it.avatar_frame
                    )
                )
                // The nullable flags are compared with == true so that null counts as not
                // verified.
                binding.verifyView.updateVerifyIcons(true, it.name_verified == true, it.people_verified == true)
                binding.applyNickname.text = it.nickname
                // A missing prentice level falls back to 0.
                binding.prentice.setPrenticeLevel(it.prentice ?: 0)
                UserManager.setMedalBackground(binding.matchMakerLevel, it.matchmaker_level)
                binding.applyDesc.text = UserManager.formatGenderText(it.gender, it.simple)
                binding.levelView.setLevelPlate(it.level_plate)
                binding.plate.setPlate(it.name_plate)
            }
        }
        // Status 1 shows waiting in place of accept, and status 2 hides both. Any other value,
        // such as 0 or an unknown code, shows the accept button.
        if (bean.status == 1) {
            binding.accept.visibility = View.GONE
            binding.waiting.visibility = View.VISIBLE
        } else if (bean.status == 2) {
            binding.accept.visibility = View.GONE
            binding.waiting.visibility = View.GONE
        } else {
            binding.accept.visibility = View.VISIBLE
            binding.waiting.visibility = View.GONE
        }
    }
}
