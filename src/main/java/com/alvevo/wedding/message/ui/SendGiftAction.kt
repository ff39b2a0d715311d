package com.alvevo.wedding.message.ui

import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.user.model.UserInfoBean

class SendGiftAction(
    private val userInfo: UserInfoBean,
    private val fragment: ChatFragment,
    private val gift: GiftBean,
    private val source: String
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = ChatFragment.getChatViewModel(fragment)
        // Nothing is sent when the fragment has no view model; the result and gift feed the
        // balance update with source.
        viewModel?.sendGift(userInfo, gift) { result, gift ->
            ChatFragment.updateBalanceStatic(fragment, result, gift, source)
        }
    }
}
