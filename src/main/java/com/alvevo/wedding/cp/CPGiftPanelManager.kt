/*
 * Manages a compact gift panel for a call screen and sends paid gifts and backpack items to the
 * one user it currently targets. GiftView reports clicks through GiftViewListener, and those calls
 * land in onSendGift or onSendBackpack. Those run a balance check, any server-side bind check and
 * ImGiftFragment.checkGiftSend, then send through GiftSendImService or BackpackSendImService.
 * Results update the view's balance and selection and notify the panel and backpack listeners. A
 * repeat token is shared between rapid sends of the same gift, is guarded by lock, and is cleared
 * by a short countdown timer.
 */
package com.alvevo.wedding.cp

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.createToken
import com.alvevo.wedding.constants.createCacheToken
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.gift.BackpackListener
import com.alvevo.wedding.gift.CustomCountDownTimer
import com.alvevo.wedding.gift.GiftDataSource
import com.alvevo.wedding.gift.GiftPanelListener
import com.alvevo.wedding.gift.GiftView
import com.alvevo.wedding.gift.GiftViewListener
import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.BackpackItemType
import com.alvevo.wedding.gift.model.BackpackSendResultBean
import com.alvevo.wedding.gift.model.GiftActivityBean
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftCategoryItem
import com.alvevo.wedding.gift.model.GiftSendResultBean
import com.alvevo.wedding.gift.model.bindCheckConfirmType
import com.alvevo.wedding.gift.model.bindCheckToastType
import com.alvevo.wedding.gift.ui.GiftTopUserBean
import com.alvevo.wedding.message.im.model.BackpackSendImService
import com.alvevo.wedding.message.im.model.GiftSendImService
import com.alvevo.wedding.message.im.ui.ImGiftFragment
import com.alvevo.wedding.setting.model.PrivacyViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.watch.DialogSendFreeGift
import com.bralefen.manager.LogManager
import com.ralratra.laiyu.R

/**
 * Binds itself as the GiftView's listener on construction, so every gift or backpack action in
 * that view calls back into this class; setCurrentUser must run before sends do anything, because
 * onSendGift and onSendBackpack return quietly while userInfo is null.
 */
class CPGiftPanelManager(rootView: View, activity: Activity?) : GiftViewListener {
    private var visible: Boolean = false
    private var voice: Boolean = false
    private var userInfo: UserInfoBean? = null
    private var rootView: View
    private var isBackpack: Boolean = false
    private var panelListener: GiftPanelListener? = null
    private var backpackListener: BackpackListener? = null
    private var activity: Activity? = null
    private var giftView: GiftView? = null
    private var needRefresh: Boolean = false
    /**
     * Gift id that showBackpack selects instead of the last remembered selection; it is consumed
     * and reset to null there.
     */
    private var pendingGiftId: String? = null
    private val giftSendService = GiftSendImService()
    private var backpackSendService = BackpackSendImService()
    /**
     * Only one timer is live at a time; startCountDown cancels the previous one before creating a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Token reused across quick repeated sends of the same gift; written under lock by
     * buildCacheToken and cleared under lock when the timer finishes.
     */
    private var cachedToken: String? = null
    private var cachedGiftId: String? = null
    private var myUid = UserUtils.getUserUid()
    /**
     * Sent unchanged with every paid gift request.
     */
    private var source: String = "1"
    /**
     * Monitor shared by the send path and the timer's finish callback, so a token is never built
     * and cleared at the same moment.
     */
    private val lock = Any()


    init {
        this.rootView = rootView
        this.activity = activity
        // The panel works on the GiftView found inside rootView; if the id is not found, giftView
        // stays null and all view updates below are skipped.
        giftView = (rootView.findViewById(R.id.live_gift_view) as GiftView?)
        // Tapping the GiftView itself hides the whole panel.
        giftView?.setOnClickListener { setVisible(false) }
        giftView?.bindListener(this)
        giftView?.setSource("通话礼物面板充值")
        giftView?.showCompactLayout()
    }

    /**
     * Sends a free backpack item, first asking for confirmation when the privacy setting for
     * free-gift prompts is on. With the prompt on and no activity, nothing is sent, and cancelling
     * the dialog also sends nothing.
     */
    private fun sendFreeBackpack(backpack: BackpackItemBean, uid: String) {
        if (PrivacyViewModel.isFreeGiftSendPromptOpen) {
            //送免费礼物是否需要弹窗提示
            if (activity != null) {
                val dialog =
                    DialogSendFreeGift(activity!!, object : ConfirmDialogListener {
                        override fun onClickOk() {
                            backpackSendService.sendBackpack(
                                true,
                                uid,
                                backpack.config_id,
                                createToken(myUid, backpack.config_id),
                                backpack.amount
                            ) { either -> sendBackpackResult(either, backpack) }
                        }

                        override fun onClickCancel() {
                        }
                    })
                // The dialog text includes the item name so the user sees which item is being
                // given away.
                dialog.setConfirmText("所赠${backpack.name}为免费礼物")
                dialog.show()
            }
        } else {
            backpackSendService.sendBackpack(
                true,
                uid,
                backpack.config_id,
                createToken(myUid, backpack.config_id),
                backpack.amount
            ) { either -> sendBackpackResult(either, backpack) }
        }
    }

    /**
     * Handles a paid gift send result: on failure it casts to Failure.FailureCodeMsg and toasts
     * its message; on success it pushes the returned balance into the view and passes the view's
     * answer on to panelListener.
     */
    private fun sendGiftResult(either: Either<Failure, GiftSendResultBean>, gift: GiftBean,flag: Boolean) {
        either.either({ failure ->
            ToastUtils.showToast(
                AppEnv.getContext(),
                (failure as Failure.FailureCodeMsg).message
            )
        },
            { resultBean ->
                var balance = giftView?.updateBalance(resultBean.balance)
                // Only when flag is true does the sent gift become the selection and the
                // remembered last gift; onSendGift always passes true.
                if (flag) {
                    giftView?.setSelectedGiftId(gift.gift_id)
                    GiftDataSource.setLastSelectGiftId(gift.gift_id)
                }
                // With no giftView the listener receives 0 rather than the server balance.
                panelListener?.onBalanceUpdated(balance ?: 0L)
            })
    }


    /**
     * Restarts the window in which cachedToken stays valid; each call throws away the running
     * timer, so a steady stream of sends keeps the same token alive.
     */
    private fun startCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer =
            object : CustomCountDownTimer(1000, 50) {
                // When the window ends without another send, the token is dropped, so the next
                // send builds a fresh one.
                override fun onTimerFinish() {
                    cancel()
                    synchronized(lock) {
                        LivingLog.e("repeat_count", "finished, $cachedToken")
                        cachedToken = null
                    }
                }

                override fun onTimerTick(millisUntilFinished: Long) {
                }
            }
        countDownTimer!!.start()
    }

       /**
        * Sends after confirmation of a bind check; giftId may be the replacement id from the
        * check, while the pre-send check, the token and the repeat token still use gift.gift_id.
        */
       private fun _checkSendGift(giftId: String, gift: GiftBean, userInfo: UserInfoBean,flag: Boolean) {
        ImGiftFragment.checkGiftSend(
            UserUtils.getUserUid(),
            true,
            userInfo,
            gift.gift_id,
            gift.amount,
            giftSendService,
            activity
        ) {
            giftSendService.sendGift(
                true,
                userInfo.uid,
                giftId,
                gift.amount,
                createToken(myUid, gift.gift_id),
                source,
                getCacheToken(userInfo, gift)) { either ->
                sendGiftResult(
                    either,
                    gift,flag
                )
            }
        }
    }

    /**
     * Sends the gift with its own id after ImGiftFragment.checkGiftSend lets it through; the send
     * runs only inside that callback.
     */
    private fun _sendGift(gift: GiftBean, userInfo: UserInfoBean,flag: Boolean) {
        ImGiftFragment.checkGiftSend(
            UserUtils.getUserUid(),
            true,
            userInfo,
            gift.gift_id,
            gift.amount,
            giftSendService,
            activity
        ) {
            giftSendService.sendGift(
                true,
                userInfo.uid,
                gift.gift_id,
                gift.amount,
                createToken(myUid, gift.gift_id),
                source,
                getCacheToken(userInfo, gift)
            ) { either ->
                sendGiftResult(
                    either,
                    gift,flag
                )
            }
        }
    }

    /**
     * Must be called while holding lock. Reuses cachedToken while it is set and belongs to the
     * same gift. Example: sending gift A twice within the window builds a token for A once and
     * returns it both times. Sending B next builds a new token and moves cachedGiftId to B. After
     * the timer clears cachedToken, the next A gets a new token.
     */
    private fun buildCacheToken(userInfo: UserInfoBean, gift: GiftBean): String {
        if (cachedToken == null
            ||
            !TextUtils.equals(
                cachedGiftId,
                gift.gift_id
            )
        ) {
            cachedToken = createCacheToken(myUid, userInfo.uid, gift.gift_id)
            cachedGiftId = gift.gift_id
        }
        return cachedToken!!
    }

    private fun getCacheToken(userInfo: UserInfoBean, gift: GiftBean): String? {
        // Video gifts never carry a repeat token and do not restart the countdown.
        if (gift.isVideoGift) {
            return null
        }
        var token: String
        synchronized(lock) { token = buildCacheToken(userInfo, gift) }
        // Started after the lock is released, so the timer's own locked reset cannot collide with
        // this call.
        startCountDown()
        return token
    }

    /**
     * Chooses the send path by item type. Free items and system-consumed items both go through the
     * free-item confirmation. User-consumed items need enough balance and a pre-send check. Any
     * other type is sent at once.
     */
    private fun sendBackpack(userInfo: UserInfoBean, backpack: BackpackItemBean) {
        val type = backpack.type
        if (type == BackpackItemType.BACKPACK_ITEM_FREE_GIFT.value) {
            sendFreeBackpack(backpack, userInfo.uid)
        } else if (type == BackpackItemType.BACKPACK_ITEM_USER_CONSUME.value) {
            val amount = backpack.amount
            // A missing amount counts as 0 for the balance check.
            val price = if (amount == null) 0L else amount
            // Low balance shows a toast and, if an activity is available, opens the half-screen
            // recharge page aimed at this user; the item is not sent.
            if (giftView != null && !giftView!!.hasEnoughBalance(price)) {
                ToastUtils.showResToast(AppEnv.getContext(), R.string.balance_not_enough)
                if (activity != null) {
                    val title = StringUtils.getString(R.string.recharge_title_gift)
                    HalfRechargeActivity.start(
                        activity!!,
                        "通话界面送礼",
                        title, false,
                        null, userInfo.uid
                    )
                }
                return
            }

            // Runs the same pre-send check as paid gifts but with false as its second argument;
            // the backpack send happens only in its callback.
            ImGiftFragment.checkGiftSend(
                UserUtils.getUserUid(),
                false,
                userInfo,
                backpack.config_id,
                backpack.amount.toString(),
                giftSendService,
                activity
            ) {
                backpackSendService.sendBackpack(
                    true,
                    userInfo.uid,
                    backpack.config_id,
                    createToken(myUid, backpack.config_id),
                    backpack.amount
                ) { either -> sendBackpackResult(either, backpack) }
            }
        } else if (type == BackpackItemType.BACKPACK_ITEM_SYSTEM_CONSUME.value) {
            // 送免费礼物是否需要弹窗提示
            sendFreeBackpack(backpack, userInfo.uid)
        } else {
            // Types not listed above skip both the balance check and the confirmation.
            backpackSendService.sendBackpack(
                true,
                userInfo.uid,
                backpack.config_id,
                createToken(myUid, backpack.config_id),
                backpack.amount
            ) { either -> sendBackpackResult(either, backpack) }
        }
    }

    private fun sendBackpackResult(
        either: Either<Failure, BackpackSendResultBean>,
        backpack: BackpackItemBean
    ) {
        // A failure is cast to Failure.FailureCodeMsg to read its toast text.
        either.either(
            { failure ->
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    (failure as Failure.FailureCodeMsg).message
                )
            },
            { resultBean ->
                //送出背包礼物，在视窗展示
                    giftView?.setSelectedGiftId(backpack.relate_id)
                    // The gift linked to the item becomes the selection and the remembered last
                    // gift.
                    GiftDataSource.setLastSelectGiftId(backpack.relate_id)

                // A null balance from the server is treated as 0 before updating the view and the
                // event.
                var balace = resultBean.balance ?: 0L
                var resultBal= 0L
                resultBal= giftView?.updateBalance(balace)?:0

                panelListener?.onBalanceUpdated(resultBal)
                // Lets the owner know a backpack item was used.
                backpackListener?.onBackpackSent()

                // The event label depends on setVoice: voice calls report "voice", all others
                // "video".
                EventManager.trackGiftEvent("1v1_present_icon_success", if (voice) "voice" else "video", backpack.name, balace.toString())
            }
        )
    }


    /**
     * Entry point for paid gifts, also public so callers can choose flag. It checks the local
     * balance first. If the gift needs a bind check, the server response decides between a toast,
     * a confirmation, or a direct send. Otherwise it sends straight away.
     */
    fun sendGift(userInfo: UserInfoBean, gift: GiftBean,flag: Boolean) {
        // An amount that cannot be parsed counts as 0 for the balance check.
        val price = NumberUtils.parseLong(gift.amount, 0L)
        if (giftView != null && !giftView!!.hasEnoughBalance(price)) {
            ToastUtils.showResToast(AppEnv.getContext(), R.string.balance_not_enough)
            if (activity != null) {
                val title = StringUtils.getString(R.string.recharge_title_gift)
                HalfRechargeActivity.start(
                    activity!!,
                    "通话界面送礼",
                    title, false,
                    null, userInfo.uid
                )
            }
            return
        }

        // The bind check runs before checkGiftSend; the gift is only sent when the response type
        // is the confirm type.
        if (gift.shouldBindCheck()) {
            giftSendService!!.bindCheck(userInfo.uid, gift.gift_id, { either ->
                either.either({ failure ->
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        failure.message
                    )
                },
                    { resultBean ->
                        if (resultBean.type == bindCheckToastType()) {
                            // The toast type only informs; no gift is sent on this path.
                            if (!TextUtils.isEmpty(resultBean.content)) {
                                ToastUtils.showToast(AppEnv.getContext(), resultBean.content)
                            }
                        } else if (resultBean.type == bindCheckConfirmType()) {
                            if (!TextUtils.isEmpty(resultBean.content)) {
                                // Without an activity the confirm dialog cannot be shown, so the
                                // gift is not sent.
                                if (getActivity() != null) {
                                    val confirmDialog =
                                        ConfirmDialog(
                                            getActivity()!!, object : ConfirmDialogListener {
                                                override fun onClickOk() {
                                                    // A non-empty re_gift_id from the check replaces the
                                                    // gift id that is sent; otherwise the original id is
                                                    // used.
                                                    val giftId = if (TextUtils.isEmpty(
                                                            resultBean.re_gift_id
                                                        )
                                                    ) gift.gift_id else resultBean.re_gift_id!!
                                                    _checkSendGift(
                                                        giftId,
                                                        gift,
                                                        userInfo,
                                                        flag
                                                    )
                                                }

                                                override fun onClickCancel() {}
                                            })
                                    confirmDialog.setTitleText("确认赠送")
                                    confirmDialog.setCancelText("再想想")
                                    confirmDialog.setSureText("确认")
                                    confirmDialog.setContent(resultBean.content!!)
                                    confirmDialog.show()
                                }
                            } else {
                                // With no text to confirm, the confirm type sends directly using
                                // the same id substitution.
                                val giftId = if (TextUtils.isEmpty(
                                        resultBean.re_gift_id
                                    )
                                ) gift.gift_id else resultBean.re_gift_id!!
                                _checkSendGift(
                                    giftId,
                                    gift,
                                    userInfo,
                                    flag
                                )
                            }
                        } else {
                            // Unknown check types send nothing and are only logged.
                            LogManager.getInstance()
                                .log("gift-send", "check failed, type: " + resultBean.type)
                        }
                    })
            })
        } else {
            _sendGift(gift, userInfo,flag)
        }
    }

    fun getActivity(): Activity? {
        return activity
    }


    fun setBackpackListener(backpackListener: BackpackListener) {
        this.backpackListener = backpackListener
    }


    fun setPanelListener(panelListener: GiftPanelListener) {
        this.panelListener = panelListener
    }

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    fun setVoice(voice: Boolean) {
        this.voice = voice
    }

    /**
     * Showing fires beforePanelShow, then onPanelShow, then puts the view into loading until
     * showBackpack supplies data. Hiding restores the view's earlier selection.
     * onPanelVisibilityChanged is called last in both cases.
     */
    fun setVisible(visible: Boolean) {
        giftView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        this.visible = visible
        if (visible) {
            panelListener?.beforePanelShow()
            panelListener?.onPanelShow()
            if (giftView != null) {
                giftView!!.showLoading()
            }
        } else {
            if (giftView != null) {
                giftView!!.restoreSelection()
            }
        }
        panelListener?.onPanelVisibilityChanged(visible)
    }

    fun setGiftActivity(giftActivityBean: GiftActivityBean?) {
        if (giftView != null) {
            giftView!!.setActiveBean(giftActivityBean)
        }
    }

    /**
     * Sets the shown balance directly, unlike the send results, which go through updateBalance on
     * the view.
     */
    fun updateBalance(balance: Long) {
        if (giftView != null) {
            //设置礼物视图的余额
            giftView!!.setBalance(balance)
        }
    }

    fun refreshPanel() {
    }

    /**
     * 展示礼物背包
     *
     */
    fun showBackpack(backpackBean: BackpackBean, giftCategoryItems: List<GiftCategoryItem>) {
        if (giftView != null) {
            // A pending gift id wins over the remembered last selection.
            giftView!!.setSelectedGiftId(
                if (pendingGiftId != null) pendingGiftId else GiftDataSource.getLastSelectGiftId()
            )
            giftView!!.hideLoading()
            // needRefresh is read once here and then reset, so each setNeedRefresh(true) forces
            // one refresh.
            giftView!!.setGiftData(backpackBean, giftCategoryItems, needRefresh)
            needRefresh = false
            pendingGiftId = null
        }
    }


    /**
     * Makes this user the only top user at index 0 and then selects them, so every later send
     * targets this user.
     */
    fun setCurrentUser(userInfo: UserInfoBean) {
        this.userInfo = userInfo
        val users = ArrayList<GiftTopUserBean>()
        users.add(GiftTopUserBean("", userInfo))
        giftView?.setTopUsers(users, 0)
        onSelectUser(userInfo)
    }

    /**
     * Ignored until a user has been set.
     */
    override fun onSendBackpack(backpack: BackpackItemBean) {
        if (userInfo != null) {
            sendBackpack(userInfo!!, backpack)
        }
    }

    /**
     * Stores which tab is active.
     */
    override fun onBackpackTabChanged(isBackpack: Boolean) {
        this.isBackpack = isBackpack
        refreshPanel()
    }

    /**
     * Sends from the view always mark the gift as selected afterward.
     */
    override fun onSendGift(gift: GiftBean) {
        if (userInfo != null) {
            sendGift(userInfo!!, gift,true)
        }
    }

    /**
     * Replaces the send target and marks the user as selected in the view.
     */
    override fun onSelectUser(userInfoBean: UserInfoBean) {
        this.userInfo = userInfoBean
        giftView?.setSelectUid(userInfoBean.uid)
        refreshPanel()
    }


}
