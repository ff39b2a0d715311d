/*
 * Caches the user's wallet figures and discount-card counts in preferences, refreshing them from
 * the server and passing each result to registered listeners. The companion holds two process-wide
 * listener lists. getWallet and getDiscountCard each build a one-shot HTTP engine, attach a
 * response listener and call get(); a typed response is written to PreferenceManager before
 * listeners are notified. The getters only read those cached preferences. getMyBalance runs the
 * same balance fetch but reports through its own callback instead of the listener list.
 */
package com.alvevo.wedding.wallet.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.wallet.request.BalanceRequest
import com.alvevo.wedding.wallet.request.GetDiscountCardRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import java.util.LinkedList

class BalanceService {
    companion object {
        /**
         * These lists belong to the companion, so a listener stays referenced here until it is
         * explicitly removed.
         */
        private val walletListeners = LinkedList<WalletListener>()
        private val discountCardListeners = LinkedList<DiscountCardListener>()

        fun addWalletListener(walletListener:WalletListener){
            // Listeners are matched by equals, so registering the same one twice still yields a
            // single callback per update.
            if (!walletListeners.contains(walletListener)){
                walletListeners.add(walletListener)
            }
        }

        fun removeWalletListener(walletListener:WalletListener){
            // Removing a listener that was never added does nothing.
            if (walletListeners.contains(walletListener)){
                walletListeners.remove(walletListener)
            }
        }

        fun addDiscountCardListener(discountCardListener:DiscountCardListener){
            if (!discountCardListeners.contains(discountCardListener)){
                discountCardListeners.add(discountCardListener)
            }
        }

        fun removeDiscountCardListener(discountCardListener:DiscountCardListener){
            if (discountCardListeners.contains(discountCardListener)){
                discountCardListeners.remove(discountCardListener)
            }
        }

        fun getWallet(){
            val request = BalanceRequest()
            val engine = HttpEngineFactory.createEngine()
            // Request and listener are set before get(), which sends the request; the outcome
            // arrives later in onResponse.
            engine.setRequest(request)
            engine.setRequestListener(object :RequestListener{
                override fun onResponse(request: IRequest?, response: IResponse) {
                    // Only code 200 is handled; any other code is dropped, leaving the cached
                    // values and the listeners untouched.
                    if (response.getCode() == 200){
                        val data = response.getData()
                        if (data is WalletBalanceBean){
                            // Each field is stored only when present, so a missing frozen or
                            // balance_p keeps its previously cached value instead of becoming 0.
                            data.balance?.toLong()?.let { setMyWalletBalance(it) }
                            data.frozen?.toLong()?.let { setWalletFrozen(it) }
                            data.balance_p?.toLong()?.let { setWalletBalanceP(it) }
                            // Callbacks run while this list is being iterated, so a listener must
                            // not add or remove listeners from inside onWalletUpdated.
                            for (walletListener in walletListeners) {
                                walletListener.onWalletUpdated(data)
                            }
                        }
                        // 用响应中的时间戳校准服务器时间
                        response.getTimestamp()?.let {
                            val serverTime = NumberUtils.parseLong(it,0L)
                            // The timestamp is taken as seconds and scaled to milliseconds, so
                            // "12345" becomes 12345000; an unparsable string falls back to 0 and,
                            // like any value up to 1000, is ignored.
                            if (serverTime > 1000){
                                MsgUtil.setServerTime(serverTime * 1000,"wallet")
                            }
                        }
                    }
                }

            })
            engine.get()
        }

        fun getDiscountCard(showError:Boolean){
            val request = GetDiscountCardRequest()
            val engine = HttpEngineFactory.createEngine()
            engine.setRequest(request)
            engine.setRequestListener(object :RequestListener{
                override fun onResponse(request: IRequest?, response: IResponse) {
                    // Unlike getWallet, no status code is checked: success is decided only by
                    // whether the parsed data is a DiscountCardBean.
                    val data = response.getData()
                    if (data is DiscountCardBean){
                        // A null count is stored as 0, so a missing field clears the cached count,
                        // unlike the wallet fields, which are skipped.
                        setImVoucher(data.im_voucher ?: 0)
                        setVideoCard(data.video_card?: 0)
                        for (discountCardListener in discountCardListeners) {
                            discountCardListener.onDiscountCardChanged(data)
                        }
                    } else {
                        // With showError false a failed fetch is silent and the cached counts stay
                        // as they were.
                        if (showError){
                            val failureCodeMsg = toFailureCodeMsg(response)
                            ToastUtils.showToast(AppEnv.getContext(),failureCodeMsg.message)
                        }
                    }
                }

            })
            engine.get()
        }

        fun setMyWalletBalance(value:Long){
            PreferenceManager.setLong("key_my_wallet_balance",value)
        }

        fun setWalletBalanceP(value:Long){
            PreferenceManager.setLong("key_my_wallet_balance_p",value)
        }

        fun setWalletFrozen(value:Long){
            PreferenceManager.setLong("key_my_wallet_frozen",value)
        }

        fun getMyWalletBalance():Long{
           // Returns 0 until a balance has been stored by a fetch or by notifyBalanceChanged.
           return PreferenceManager.getLong("key_my_wallet_balance",0L)
        }

        fun setVideoCard(value:Long){
            PreferenceManager.setLong("key_video_card",value)
        }

        fun setImVoucher(value:Long){
            PreferenceManager.setLong("key_im_voucher",value)
        }

        fun getVideoCard():Long{
            return PreferenceManager.getLong("key_video_card",0L)
        }

        fun getImVoucher():Long{
            return PreferenceManager.getLong("key_im_voucher",0L)
        }

        /**
         * These wrappers only delegate and add no behaviour of their own.
         */
        fun getBalance(): Long = getMyWalletBalance()

        fun getVideoCardCount(): Long = getVideoCard()

        fun getIMVoucher(): Long = getImVoucher()

        fun fetchDiscountCard(showError: Boolean) = getDiscountCard(showError)

        /**
         * showError is not passed on, and getWallet never shows a toast, so this refresh is silent
         * whatever the argument.
         */
        fun refreshBalance(showError: Boolean) = getWallet()

        /**
         * A balance the caller already knows (e.g. from a gift send) is stored and handed to the
         * wallet listeners without asking the server.
         */
        fun notifyBalanceChanged(balance: Long) {
            setMyWalletBalance(balance)
            // Only uid and balance are set, so listeners must accept null frozen and balance_p
            // here. The cached frozen and balance_p values are not changed.
            val data = WalletBalanceBean(UserUtils.getUid(), balance, null, null, null)
            for (walletListener in walletListeners) {
                walletListener.onWalletUpdated(data)
            }
        }
    }

    /**
     * Non-200 responses come back as Either.Left built by toFailureCodeMsg. A balance arriving
     * here is cached but not sent to the walletListeners.
     */
    fun getMyBalance(onResult: (Either<Failure.FailureCodeMsg, WalletBalanceBean>) -> Unit) {
        val request = BalanceRequest()
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.getCode() == 200) {
                    val data = response.getData()
                    if (data is WalletBalanceBean) {
                        data.balance?.toLong()?.let { setMyWalletBalance(it) }
                        data.frozen?.toLong()?.let { setWalletFrozen(it) }
                        data.balance_p?.toLong()?.let { setWalletBalanceP(it) }
                        // The callback runs before the server time is calibrated from the
                        // timestamp.
                        onResult(Either.Right(data))
                        response.getTimestamp()?.let {
                            val serverTime = NumberUtils.parseLong(it,0L)
                            if (serverTime > 1000){
                                MsgUtil.setServerTime(serverTime * 1000,"wallet")
                            }
                        }
                    }
                } else {
                    onResult(Either.Left(toFailureCodeMsg(response)))
                }
            }
        })
        engine.get()
    }
}
