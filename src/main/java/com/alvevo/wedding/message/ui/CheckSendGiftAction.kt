package com.alvevo.wedding.message.ui

import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean

class CheckSendGiftAction(
    private val fragment: ChatFragment,
    private val giftId: String,
    private val userInfo: UserInfoBean,
    private val gift: GiftBean,
    private val source: String
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = ChatFragment.getChatViewModel(fragment)
        // Nothing is checked when the fragment has no view model; the result and gift feed the
        // balance update with source.
        viewModel?.checkSendGift(giftId, userInfo, gift) { result, gift ->
            ChatFragment.updateBalanceStatic(fragment, result, gift, source)
        }
    }
}
