/*
 * Builds the gift panel of a private chat from two async sources: the gift panel for PANEL_ID,
 * which gives one page per category, and the user's backpack, which gives one extra page. Either
 * callback rebuilds the page list and restores the last selected id. Sending a gift first checks
 * the balance and then goes through checkGiftSend, which may stop with a toast or ask for
 * confirmation before sending. Sending a backpack item skips the balance check. The target user
 * comes from the fragment arguments set by newInstance, and wallet and panel listeners are
 * registered with the view and removed in onDestroyView.
 */
package com.alvevo.wedding.message.im.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.env.AppEnv
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.buildGiftSign
import com.alvevo.wedding.databinding.FragmentImGiftBinding
import com.alvevo.wedding.gift.GetGiftPanelListener
import com.alvevo.wedding.gift.GiftDataSource
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.BackpackService
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftCategory
import com.alvevo.wedding.message.im.model.BackpackSendImService
import com.alvevo.wedding.message.im.model.GiftSendImService
import com.alvevo.wedding.message.im.request.GiftCheckBean
import com.alvevo.wedding.message.ui.BaseFragment
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.WalletBalanceBean
import com.alvevo.wedding.wallet.model.WalletListener
import com.ralratra.laiyu.R

/**
 * 私信的礼物面板：礼物各分类一页，背包一页。点一下选中，再点一下赠送给聊天对象。
 */
class ImGiftFragment : BaseFragment(), GetGiftPanelListener, ImGiftViewListener, ImGiftViewSelectListener, WalletListener {
    /**
     * Null outside the view's lifetime; refreshData and showBalance do nothing while it is null.
     */
    private var binding: FragmentImGiftBinding? = null
    private var target: UserInfoBean? = null
    private var adapter: ImGiftVPAdapter? = null
    private val giftService = GiftSendImService()
    private val backpackService = BackpackSendImService()
    /**
     * One entry per gift category, in server order; rebuilt on each panel callback.
     */
    private val giftPages = ArrayList<ImBaseAdapterList>()
    /**
     * Replaced after each successful backpack load; stays as it was when a load fails.
     */
    private var backpackPage: ImBackpackAdapterList? = null
    /**
     * Passed to the recharge screen when the balance is too low; setFromPage overrides it with any
     * non-null value.
     */
    private var fromPage = "礼物按钮"

    companion object {
        /**
         * The same id loads the panel, filters panel callbacks and goes into each send and check
         * request.
         */
        private const val PANEL_ID = "1"

        @JvmStatic
        fun newInstance(target: UserInfoBean): ImGiftFragment {
            return ImGiftFragment().apply {
                arguments = Bundle().apply { putParcelable("target", target) }
            }
        }

        /**
         * 送礼前的检查：被风控拦下时提示；有风险提示时先确认；通过后回调 onChecked
         */
        @JvmStatic
        fun checkGiftSend(
            uid: String,
            linking: Boolean,
            user: UserInfoBean,
            giftId: String,
            amount: String,
            service: GiftSendImService,
            activity: Activity?,
            onChecked: (GiftCheckBean) -> Unit
        ) {
            // One server check, three outcomes: a ban shows the toast and never calls onChecked; a
            // risk text with a live activity asks for confirmation and calls onChecked on confirm;
            // anything else calls onChecked at once. A failed request only shows its message.
            service.sendCheck(user.uid, giftId, amount, buildGiftSign(uid, giftId), PANEL_ID, linking) { result ->
                result.either({ failure ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }, { bean ->
                    if (bean.risk_ban == true) {
                        ToastUtils.showToast(AppEnv.getContext(), bean.risk_toast)
                    } else if (!TextUtils.isEmpty(bean.risk_toast) && activity != null && !activity.isFinishing) {
                        val dialog = CustomDialogNew(activity)
                        dialog.setContent(bean.risk_toast)
                        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
                            override fun onConfirm() {
                                onChecked(bean)
                            }
                        })
                        dialog.show()
                    } else {
                        onChecked(bean)
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImGiftBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        target = arguments?.getParcelable("target")
        adapter = ImGiftVPAdapter(this, this)
        binding?.giftViewViewpager?.adapter = adapter
        // Removed again in onDestroyView, so the balance callback never reaches a destroyed view.
        BalanceService.addWalletListener(this)
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment as the listener that refreshData passes to loadGiftPanel.
        GiftDataSource.removePanelListener(this)
        BalanceService.removeWalletListener(this)
        binding = null
    }

    /**
     * 面板打开时重新拉礼物、背包和余额
     */
    fun refreshData() {
        if (binding == null) {
            return
        }
        // The cached balance shows at once, and onWalletUpdated redraws it whenever the wallet
        // listener fires.
        showBalance(BalanceService.getBalance())
        GiftDataSource.loadGiftPanel(PANEL_ID, this)
        loadBackpack()
        BalanceService.refreshBalance(false)
    }

    /**
     * 回到上次选中的礼物
     */
    fun restoreSelection() {
        // Rebuilds the pages so the adapter gets the page that holds the last selected id.
        showPages()
    }

    fun setFromPage(fromPage: String?) {
        fromPage?.let { this.fromPage = it }
    }

    override fun onGetGiftPanel(platform: String, category: GiftCategory) {
        // Panel callbacks for any other panel id are ignored.
        if (platform != PANEL_ID) {
            return
        }
        // Cleared first so a repeated load doesn't add the categories twice; a category with null
        // gifts becomes an empty page.
        giftPages.clear()
        category.categories?.forEach { item ->
            giftPages.add(ImGiftAdapterList(item.gifts?.toMutableList() ?: mutableListOf()))
        }
        showPages()
    }

    private fun loadBackpack() {
        // A failed load is ignored and the old backpack page stays.
        BackpackService().getBackpack { result ->
            result.either({}, { backpack ->
                backpackPage = ImBackpackAdapterList(backpack.items?.toMutableList() ?: mutableListOf())
                showPages()
            })
        }
    }

    private fun showPages() {
        // Gift pages keep category order and the backpack page comes last: with 3 categories and a
        // backpack item selected, pages has 4 entries and selectedIndex is 3.
        val pages = ArrayList<ImBaseAdapterList>(giftPages)
        backpackPage?.let { pages.add(it) }
        // Gifts and backpack items share one stored id, matched against gift_id and config_id;
        // when nothing matches, selectedIndex is -1.
        val selectedId = GiftDataSource.getLastSelectImGiftId()
        val selectedIndex = pages.indexOfFirst { page ->
            page is ImGiftAdapterList && page.giftList.any { it.gift_id == selectedId } ||
                    page is ImBackpackAdapterList && page.backpackList.any { it.config_id == selectedId }
        }
        adapter?.setCategories(pages, selectedId, selectedIndex)
    }

    private fun showBalance(balance: Long) {
        binding?.giftViewBalance?.text = balance.toString()
    }

    override fun onWalletUpdated(wallet: WalletBalanceBean) {
        showBalance(BalanceService.getBalance())
    }

    /**
     * The first tap only records the selection so showPages can restore it later; sending happens
     * through onSendGift or onSendBackpack.
     */
    override fun onSelectGift(gift: GiftBean) {
        GiftDataSource.setLastSelectImGiftId(gift.gift_id)
    }

    override fun onSelectBackpackItem(item: BackpackItemBean) {
        GiftDataSource.setLastSelectImGiftId(item.config_id)
    }

    /**
     * Sends a paid gift: a price that fails to parse becomes 0, so the balance check lets it
     * through to the server check.
     */
    override fun onSendGift(gift: GiftBean) {
        val user = target ?: return
        val price = NumberUtils.parseLong(gift.amount, 0L)
        // With balance 50 and amount "66", the user gets a toast and the recharge screen, and
        // nothing is sent.
        if (BalanceService.getBalance() < price) {
            ToastUtils.showToastRes(AppEnv.getContext(), R.string.balance_not_enough)
            activity?.let {
                HalfRechargeActivity.start(it, fromPage, StringUtils.getString(R.string.recharge_title_gift), false, null, user.uid)
            }
            return
        }
        // The sender's uid goes into buildGiftSign for both the check and the send, so both
        // requests carry the same sign.
        val myUid = UserUtils.getUserUid()
        checkGiftSend(myUid, false, user, gift.gift_id, gift.amount, giftService, activity) {
            // Runs only after checkGiftSend passes; a successful send pushes the returned balance
            // to BalanceService.
            giftService.sendGift(false, user.uid, gift.gift_id, gift.amount, buildGiftSign(myUid, gift.gift_id), PANEL_ID, null) { result ->
                result.either({ failure ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }, { sendResult ->
                    BalanceService.notifyBalanceChanged(sendResult.balance)
                })
            }
        }
    }

    /**
     * Backpack items are already owned, so no balance check runs before the server check.
     */
    override fun onSendBackpack(bean: BackpackItemBean) {
        val user = target ?: return
        val myUid = UserUtils.getUserUid()
        // The item's amount is sent to the same gift check as a string.
        checkGiftSend(myUid, false, user, bean.config_id, bean.amount.toString(), giftService, activity) {
            backpackService.sendBackpack(false, user.uid, bean.config_id, buildGiftSign(myUid, bean.config_id), bean.amount) { result ->
                result.either({ failure ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }, {
                    // After a send the backpack is reloaded, so item counts and pages come from
                    // the server.
                    loadBackpack()
                })
            }
        }
    }
}
