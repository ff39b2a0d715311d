/*
 * Shows the conversation list in a refreshable list wrapper, with WDConversationViewModel doing
 * the loading and WDConversationAdapter holding the rows. The dialog-mode flag travels from
 * newInstance through the arguments into the view model in onCreate, before onViewCreated starts
 * the first load. Between onViewCreated and onDestroyView the fragment is subscribed to the shared
 * EventBus, and its main-thread handlers pass user, alias, read, send, delete and sweet updates to
 * the view model or adapter. The sort menu in applyFilter writes the chosen sort type into
 * WDConversationManager, and a notification banner is checked once per instance on the first
 * resume outside dialog mode.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bytedance.applog.tracker.Tracker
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
import com.alvevo.wedding.dispatch.model.SweetChangeEvent
import com.alvevo.wedding.home.ui.MessageFilter
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.alvevo.wedding.message.model.BaseConversationInfo
import com.alvevo.wedding.message.ui.AliasUserBean
import com.alvevo.wedding.message2.MessageReadBean
import com.alvevo.wedding.message2.MessageSendBean
import com.alvevo.wedding.message2.RecommendManager
import com.alvevo.wedding.party.model.ChatGroupInfoBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WDConversationFragment : MvvmRlwFragment<BaseConversationInfo, WDConversationAdapter,
        RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic, WDConversationViewModel>(),
    TapRefreshListener, MessageFilter {
    /**
     * Read from the arguments in onCreate, defaulting to false; it skips the notification banner
     * and is handed to the view model and the adapter.
     */
    private var isDialog = false
    /**
     * Emptied by clearViewCache, which onDestroyView calls.
     */
    private var viewCache: HashMap<Any, Any>? = null
    private var notificationLayout: View? = null
    private var closeButton: View? = null
    private var openButton: View? = null
    /**
     * Set true on the first qualifying resume so the banner check runs once per instance, and set
     * back to false when the user opens settings so the next resume checks again.
     */
    private var notificationShown = false
    private var recommendTipsContainer: View? = null
    /**
     * Conversation taps go to the view model, which decides what a click does.
     */
    private val adapterListener = object : WDConversationAdapterListener() {
        override fun onGroupClick(groupInfo: ChatGroupInfoBean) {
        }

        override fun onConversationClick(info: WDConversationInfo) {
            viewModel.handleConversationClick(info)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(isDialog: Boolean): WDConversationFragment {
            val fragment = WDConversationFragment()
            val bundle = Bundle()
            bundle.putBoolean("key_is_dialog", isDialog)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wd_conversation_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isDialog = it.getBoolean("key_is_dialog", false)
        }
        // The fragment lifecycle calls onCreate before onViewCreated, so the mode is set before
        // loadConversations runs for the first time.
        viewModel.setDialogMode(isDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null
        rlw.emptyView.clearBackground()
        rlw.errorView.clearBackground()
        rlw.emptyView.setText("暂无消息")
        rlw.emptyView.setImage(R.drawable.common_empty_message)
        notificationLayout = view.findViewById(R.id.ll_notification)
        closeButton = view.findViewById(R.id.iv_close)
        openButton = view.findViewById(R.id.tv_click_open)
        recommendTipsContainer = view.findViewById(R.id.recommend_tips_container)
        // The safe call leaves the button without a listener if the layout has no view with this
        // id.
        view.findViewById<View?>(R.id.recommend_tips_btn)?.setOnClickListener {
            Tracker.onClick(it)
            EventManager.trackSexEvent("message_recommend_recovery")
            showRecommendDialog()
        }

        val eventBus = EventBusManager.getInstance()
        // Greenrobot EventBus throws if the same subscriber registers twice, so the fragment
        // registers only when it is not already registered.
        if (!eventBus.eventBus.isRegistered(this)) {
            eventBus.eventBus.register(this)
        }
        // Runs each time a view is created, so a view rebuilt from the back stack loads again.
        viewModel.loadConversations()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched with show/hide get no onResume, so the recommend state is read again
        // here on every visibility change.
        setRecommendState(RecommendManager.isEnabled())
        if (!isDialog) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (!notificationShown && !isDialog) {
            notificationShown = true
            // The banner appears only when system notifications are off. Close hides it and leaves
            // notificationShown true, so it stays hidden for this instance. Open leaves the banner
            // as it is and resets the flag.
            if (!NotificationUtils.isNotificationEnabled()) {
                notificationLayout?.visibility = View.VISIBLE
                closeButton?.setOnClickListener(View.OnClickListener {
                    Tracker.onClick(it)
                    notificationLayout?.visibility = View.GONE
                })
                openButton?.setOnClickListener(View.OnClickListener {
                    Tracker.onClick(it)
                    NotificationUtils.openNotificationSettings()
                    notificationShown = false
                })
            } else {
                notificationLayout?.visibility = View.GONE
            }
        }
        // Runs on every resume, including ones that skipped the banner check above.
        setRecommendState(RecommendManager.isEnabled())
    }

    private fun setRecommendState(isRecommend: Boolean) {
    }

    /**
     * Only confirming has an effect, by calling RecommendManager.recover. Cancel and dismiss do
     * nothing.
     */
    private fun showRecommendDialog() {
        val dialog = CustomDialogNew(requireContext())
        dialog.setContent("收到的消息需在5分钟内及时回复，未能及时回复，系统将暂停匹配！每天最多恢复10次！")
        dialog.setNegativeText("取消")
        dialog.setPositiveText("确认恢复")
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                RecommendManager.recover()
            }

            override fun onDismiss(data: Any?) {
            }

            override fun onCancel() {
            }

        })
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released in onDestroy instead of onDestroyView, so it survives a view
        // being torn down and rebuilt.
        viewModel.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val eventBus = EventBusManager.getInstance()
        // Pairs with the registration in onViewCreated, so bus events stop reaching this fragment
        // once its view is gone.
        if (eventBus.eventBus.isRegistered(this)) {
            eventBus.eventBus.unregister(this)
        }
        clearViewCache()
    }

    override fun createViewModel(): WDConversationViewModel {
        // The provider is scoped to this fragment, so later calls on the same instance return the
        // same view model.
        return ViewModelProviders.of(this).get(WDConversationViewModel::class.java)
    }

    override fun onTapRefresh() {
        // Jumps to the first row before refreshing, so the refreshed list is seen from the top.
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.refresh()
    }

    /**
     * Items 0, 2, 3 and 4 each log a click and store a sort type. Item 1 opens a confirmation
     * instead of sorting, and item 5 matches no branch, so choosing it changes nothing here.
     */
    override fun applyFilter() {
        EventManager.trackEventFrom("message_sort_button", "消息列表")
        val dialog = CustomBottomDialog(requireActivity(), object : CustomBottomDialogListener {
            override fun onItemClick(item: CustomBottomDialogItem) {
                when (item.id) {
                    0 -> {
                        EventManager.trackEventFromValue(
                            "message_sort_click",
                            "消息列表",
                            "时间排序"
                        )
                        WDConversationManager.setSortType(ConversationSortType.TimeDescend.value)
                    }

                    1 -> {
                        EventManager.trackEventFromValue(
                            "message_sort_click",
                            "消息列表",
                            "清理未读"
                        )
                        showMarkAllReadDialog()
                    }

                    2 -> {
                        EventManager.trackEventFromValue(
                            "message_sort_click",
                            "消息列表",
                            "未读优先"
                        )
                        WDConversationManager.setSortType(ConversationSortType.Unread.value)
                    }

                    3 -> {
                        EventManager.trackEventFromValue(
                            "message_sort_click",
                            "消息列表",
                            "在线优先"
                        )
                        WDConversationManager.setSortType(ConversationSortType.Online.value)
                    }

                    4 -> {
                        EventManager.trackEventFromValue(
                                "message_sort_click",
                                "消息列表",
                                "心动值优先"
                        )
                        WDConversationManager.setSortType(ConversationSortType.Sweet.value)
                    }
                }
            }
        })
        // The checked row is found by comparing the stored sort type with the TimeDescend, Unread,
        // Online and Sweet values that items 0, 2, 3 and 4 set in the listener.
        val currentSortType = WDConversationManager.getSortType()
        // Items 1 and 5 always pass false as the last argument, so only a sort row can appear
        // checked.
        dialog.setItems(mutableListOf(
            CustomBottomDialogItem(0, "时间排序", true, true, false, null, currentSortType == ConversationSortType.TimeDescend.value),
            CustomBottomDialogItem(1, "清理未读", true, true, false, null, false),
            CustomBottomDialogItem(2, "未读优先", true, true, false, null, currentSortType == ConversationSortType.Unread.value),
            CustomBottomDialogItem(3, "在线优先", true, true, false, null, currentSortType == ConversationSortType.Online.value),
            CustomBottomDialogItem(4, "心动值优先", true, true, false, null, currentSortType == ConversationSortType.Sweet.value),
            CustomBottomDialogItem(5, "取消", false, true, true, null, false)
        ))
        dialog.show()
    }

    private fun showMarkAllReadDialog() {
        val dialog = CustomDialogNew(requireContext())
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                // Runs only when the user confirms. Cancelling or dismissing leaves the unread
                // state unchanged.
                WDConversationManager.markAllRead()
            }

            override fun onDismiss(data: Any?) {
            }

            override fun onCancel() {
            }
        })
        dialog.setContent("确认一键忽略所有未读消息吗？\n消息不会被清除哦！")
        dialog.show()
    }

    override fun createAdapter(): WDConversationAdapter {
        // The !! throws NullPointerException if the fragment is not attached to an activity when
        // the adapter is created.
        return WDConversationAdapter(
            rlw,
            activity!!,
            adapterListener,
            isDialog,
            true,
            true,
            "消息页"
        )
    }

    override fun createLayoutManager(): RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic {
        return RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic(
            rlw,
            activity
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserMiniCardBean) {
        // Any exception from the update is caught and printed here, so this handler always returns
        // normally.
        try {
            viewModel.updateUserInfo(event, adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AliasUserBean) {
        // Alias events apply to the list only when updateList is set. Other alias events are
        // ignored.
        if (event.updateList) {
            try {
                viewModel.updateAlias(event, adapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MessageReadBean) {
        adapter.onMessageRead(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MessageSendBean) {
        adapter.onMessageSent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatDeleteEvent) {
        // Removes the row whose uid matches the one named in the event.
        adapter.deleteConversationByUid(event.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SweetChangeEvent) {
        viewModel.updateSweet(event, adapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ConversationChangeEvent) {
        // Any conversation change rebinds every visible row, with no per-item diff.
        this.adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RecommendMatchEvent) {
        // Reads the recommend state again when a match event arrives.
        setRecommendState(RecommendManager.isEnabled())
    }

    /**
     * Public, and also called from onDestroyView.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
