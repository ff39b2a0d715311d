/*
 * Fills the header row with the sender's avatar, a title built as the nickname followed by 的红包,
 * and the wish text carried in HongbaoUserBean.
 */
package com.alvevo.wedding.party.ui

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.constants.isValidId
import com.alvevo.wedding.databinding.ItemHongbaoTopuserBinding
import com.alvevo.wedding.party.model.HongbaoUserBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.AccountOnlineStatus

class HongbaoTopHolder(private val binding: ItemHongbaoTopuserBinding) :
    BaseViewHolder(binding.root) {

    fun bind(topUserBean: HongbaoUserBean) {
        val user = topUserBean.user
        // The live flag comes from live_id.isValidId(), and a null live_type becomes 0. The two
        // trailing false values are passed positionally after the named arguments.
        binding.hongbaoTopuserAvatar.setAvatar(
            UserAvatarBean(
                user.avatar.toMiddleImageUrl(), user.isMale,
                user.live_id.isValidId(),
                user.live_type ?: 0,
                isOnline = user.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                avatar_frame = user.avatar_frame,
                false,
                false
            )
        )
        binding.hongbaoTopuserName.text = "${user.nickname}的红包"
        // When the fragment supplied no title, the wish is the default text set in
        // HongbaoResultViewModel.
        binding.hongbaoTopuserWish.text = topUserBean.wish
    }
}
