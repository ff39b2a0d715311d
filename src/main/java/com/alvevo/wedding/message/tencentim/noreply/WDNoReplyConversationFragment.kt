/*
 * Shows the user's unreplied conversations in a refreshable list, with a sort menu, a
 * notification-permission banner and a dialog for resuming matching. Whole lists come from
 * WDConversationManager through WDNoReplyConversationViewModel into the base fragment's adapter.
 * Per-row events from the event bus (read, sent, deleted, user card) go straight to the adapter
 * instead. Bus registration and the view model's manager listener both start in onViewCreated; the
 * bus is released in onDestroyView, but the listener only in onDestroy. The dialog-mode flag
 * travels from newInstance through the arguments to onCreate, and from there to both the view
 * model and the adapter.
 */
package com.alvevo.wedding.message.tencentim.noreply

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.NotificationUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.dispatch.model.ChatDeleteEvent
import com.alvevo.wedding.dispatch.model.ConversationChangeEvent
import com.alvevo.wedding.dispatch.model.RecommendMatchEvent
import com.alvevo.wedding.home.ui.MessageFilter
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.alvevo.wedding.message.model.BaseConversationInfo
import com.alvevo.wedding.message.tencentim.conversation2.ConversationSortType
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationAdapter
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationAdapterListener
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationInfo
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.alvevo.wedding.message2.MessageReadBean
import com.alvevo.wedding.message2.MessageSendBean
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.party.model.ChatGroupInfoBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WDNoReplyConversationFragment :
    MvvmRlwFragment<BaseConversationInfo, WDConversationAdapter, RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic, WDNoReplyConversationViewModel>(),
    TapRefreshListener, MessageFilter {

    /**
     * Makes the banner check in onResume run only once per instance. Tapping open clears it, so
     * the check runs again on the next resume, after the user comes back from the system settings.
     */
    private var notificationPrompted = false
    /**
     * Read from the "key_is_dialog" argument and false if there are no arguments. When true, the
     * notification banner check is skipped, and the adapter is built in dialog mode.
     */
    private var isDialog = false
    /**
     * These views are looked up in onViewCreated and stay null before that, or if the layout lacks
     * them, which is why every use is a safe call.
     */
    private var notificationView: View? = null
    private var closeView: View? = null
    private var openView: View? = null
    private var recommendTipsContainer: View? = null
    /**
     * Only stores the chosen sort in WDConversationManager and logs the click; nothing in this
     * method reorders the list shown here.
     */
    override fun applyFilter() {
        EventManager.trackEventFrom("message_sort_button", "未回复")
        // Item ids 0, 1 and 2 select TimeDescend, Unread and Online, passed on as their values.
        val dialog = CustomBottomDialog(
            requireActivity(),
            object : CustomBottomDialogListener {
                override fun onItemClick(item: CustomBottomDialogItem) {
                    when (item.id) {
                        0 -> {
                            EventManager.trackEventFromValue("message_sort_click", "未回复", "时间排序")
                            WDConversationManager.setSortType(ConversationSortType.TimeDescend.value)
                        }
                        1 -> {
                            EventManager.trackEventFromValue("message_sort_click", "未回复", "未读优先")
                            WDConversationManager.setSortType(ConversationSortType.Unread.value)
                        }
                        2 -> {
                            EventManager.trackEventFromValue("message_sort_click", "未回复", "在线优先")
                            WDConversationManager.setSortType(ConversationSortType.Online.value)
                        }
                    }
                }
            }
        )
        // Compared against the values the items below pass on, to mark the active sort.
        val sortType = WDConversationManager.getCurrentSortType()
        // The last argument is true only for the item whose value equals the stored sort, so the
        // current choice is marked; if the stored value matches none of the three, no item is
        // marked.
        val list = ArrayList<CustomBottomDialogItem>().apply {
            add(
                CustomBottomDialogItem(
                    0,
                    "时间排序",
                    true,
                    true,
                    false,
                    null,
                    sortType == ConversationSortType.TimeDescend.value
                )
            )
            add(
                CustomBottomDialogItem(
                    1,
                    "未读优先",
                    true,
                    true,
                    false,
                    null,
                    sortType == ConversationSortType.Unread.value
                )
            )
            add(
                CustomBottomDialogItem(
                    2,
                    "在线优先",
                    true,
                    true,
                    false,
                    null,
                    sortType == ConversationSortType.Online.value
                )
            )
        }
        dialog.setItems(list)
        dialog.show()
    }

    /**
     * A conversation change reported by the adapter is handed to the view model, which appends it
     * and republishes the list; group changes are ignored.
     */
    private val adapterListener: WDConversationAdapterListener =
        object : WDConversationAdapterListener() {

            override fun onChatGroupChanged(info: ChatGroupInfoBean) {
            }

            override fun onConversationChanged(info: WDConversationInfo) {
                viewModel.addConversation(info)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isDialog = it.getBoolean("key_is_dialog", false)
        }
        // Runs on every creation, so a recreated fragment gets the same mode from its retained
        // arguments.
        viewModel.setDialogMode(isDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeMsgListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the guarded register in onViewCreated, so the bus handlers that touch the
        // adapter run only while a view exists.
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(userBean: UserMiniCardBean) {
        // The exception is caught and printed, so a failing update does not propagate out of the
        // main-thread event delivery.
        try {
            viewModel.updateUserInfo(userBean, adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateRecommendTips(RecommendManager.isEnabled())
        if (isDialog) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: notifications are off, so the banner is shown. The user taps open, enables
        // notifications and returns; the cleared flag lets this block run again, and it now hides
        // the banner.
        if (!notificationPrompted && !isDialog) {
            notificationPrompted = true
            val isNotificationOpen = NotificationUtils.isNotificationEnabled()
            if (!isNotificationOpen) {
                notificationView?.visibility = View.VISIBLE
                closeView?.setOnClickListener {
                    notificationView?.visibility = View.GONE
                }
                openView?.setOnClickListener {
                    NotificationUtils.openNotificationSettings()
                    notificationPrompted = false
                }
            } else {
                notificationView?.visibility = View.GONE
            }
        }
        // Runs on every resume, whether or not the banner check ran.
        updateRecommendTips(RecommendManager.isEnabled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing these backgrounds lets whatever lies behind the list show through, including in
        // the empty and error states.
        rlw.swipeToLoadLayout.background = null
        rlw.viewEmpty.clearBackground()
        rlw.viewError.clearBackground()
        rlw.viewEmpty?.apply {
            setIcon(R.drawable.common_pic_weihuifu)
            setTitle("暂无未回复对象")
        }
        notificationView = view.findViewById(R.id.ll_notification)
        closeView = view.findViewById(R.id.iv_close)
        openView = view.findViewById(R.id.tv_click_open)
        recommendTipsContainer = view.findViewById(R.id.recommend_tips_container)
        view.findViewById<View>(R.id.recommend_tips_btn)?.setOnClickListener {
            EventManager.trackSexEvent("message_recommend_recovery")
            showRecommendDialog()
        }
        // EventBus rejects registering the same subscriber twice, and this method can run again
        // when the view is recreated, so registration is checked first.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
        // From here on, full lists reach the view model through onConversationsGot.
        viewModel.addMsgListener()
    }

    // Currently does nothing with the recommendation state.
    private fun updateRecommendTips(enabled: Boolean) {
    }

    /**
     * Only the positive button does anything, calling RecommendManager.recover; cancelling or
     * dismissing leaves the state unchanged.
     */
    private fun showRecommendDialog() {
        val dialog = CustomDialogNew(requireContext())
        dialog.setContent("收到的消息需在5分钟内及时回复，未能及时回复，系统将暂停匹配！每天最多恢复10次！")
        dialog.setNegativeText("取消")
        dialog.setPositiveText("确认恢复")
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onPositiveClick() {
                RecommendManager.recover()
            }

            override fun onDismiss(obj: Any?) {}
            override fun onNegativeClick() {}
        })
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(matchEvent: RecommendMatchEvent) {
        updateRecommendTips(RecommendManager.isEnabled())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(readBean: MessageReadBean) {
        // Read and sent updates are applied by the adapter itself, without going through the view
        // model's list.
        adapter.onMessageRead(readBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sendBean: MessageSendBean) {
        adapter.onMessageSent(sendBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deleteEvent: ChatDeleteEvent) {
        // Removes by uid from the adapter only; the view model's items are not changed here.
        adapter.deleteConversationByUid(deleteEvent.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changeEvent: ConversationChangeEvent) {
        // Redraws every row from the current data without reloading it.
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.wd_conversation_fragment
    }

    /**
     * Scoped to this fragment, so each fragment instance gets its own view model and listener.
     */
    override fun createViewModel(): WDNoReplyConversationViewModel =
        ViewModelProviders.of(this)[WDNoReplyConversationViewModel::class.java]

    override fun createAdapter(): WDConversationAdapter {
        // activity!! throws if the fragment is not attached when the adapter is created.
        return WDConversationAdapter(
            rlw,
            activity!!,
            adapterListener,
            isDialog,
            checkNext = false,
            allowDelete = true,
            from = "未回复"
        )
    }

    override fun createLayoutManager(): RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic =
        RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic(
            rlw,
            activity
        )

    override fun onTapRefresh() {
        // Scrolling to the top first means the refreshed list is shown from its first row.
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.refresh()
    }

    companion object {
        /**
         * The flag is put in the arguments so that it survives the fragment being recreated by the
         * system.
         */
        @JvmStatic
        fun newInstance(isDialog: Boolean): WDNoReplyConversationFragment =
            WDNoReplyConversationFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_is_dialog", isDialog)
                }
            }
    }
}
