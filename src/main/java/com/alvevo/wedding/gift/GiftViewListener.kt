package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean

/**
 * What the gift panel hands to its owner: a second tap on the selected gift or backpack item sends
 * it, a top user is chosen, and the backpack tab comes into view or leaves it.
 */
interface GiftViewListener {
    fun onSendGift(gift: GiftBean)

    fun onSendBackpack(backpack: BackpackItemBean)

    fun onSelectUser(userInfoBean: UserInfoBean)

    fun onBackpackTabChanged(isBackpack: Boolean)

    fun onSelectedGiftClick(gift: GiftBean) = onSendGift(gift)

    fun onSelectedBackpackClick(backpack: BackpackItemBean) = onSendBackpack(backpack)

    fun onTopUserClicked(userInfo: UserInfoBean) = onSelectUser(userInfo)
}
