/*
 * Fills one list row with a single opener's red-packet record: the opener's profile badges, plates
 * and avatar, then the amount won and a marker on the largest share.
 */
package com.alvevo.wedding.party.ui

import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.ItemHongbaoNormalBinding
import com.alvevo.wedding.party.model.RedPacketOpenInfoBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.AccountOnlineStatus

class HongbaoNormalHolder(private val binding: ItemHongbaoNormalBinding) :
    BaseViewHolder(binding.root) {

    fun bind(item: RedPacketOpenInfoBean) {
        // When item.user is null this whole block is skipped, so this call leaves the user views
        // unchanged and only the amount and marker are set.
        item.user?.apply {
            // A missing age is shown as 20.
            binding.vAge.bindGenderAge(this.isMale, this.age ?: 20)
            binding.userVerifyView.updateVerifyIcons(
                true,
                name_verified == true,
                people_verified == true
            )
            binding.tvNickname.text = this.nickname
            binding.userLevelView.setLevelPlate(this.level_plate)
            binding.userPlate.setPlate(this.name_plate)
            binding.sdvAvatar.setAvatar(
                UserAvatarBean(
                    avatar.toMiddleImageUrl(), this.isMale,
                    false,
                    0,
                    online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                    this.avatar_frame
                )
            )
        }
        binding.hongbaoValue.text = "${item.amount}金币"
        // A max of null counts as false; INVISIBLE rather than GONE keeps the badge's space, so
        // the row layout stays the same either way.
        binding.hongbaoBest.visibility = if (item.max == true) View.VISIBLE else View.INVISIBLE
    }
}
