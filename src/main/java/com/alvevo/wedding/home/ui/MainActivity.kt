/*
 * Runs the main screen. onCreate registers listeners, builds the tab bar, finds restored tab
 * fragments and starts a batch of start-up checks. selectTab hides the other fragments and shows
 * or adds the chosen one in a single transaction. Tab extras from the first intent and from new
 * intents go through handleTab, and activity results reach the shown tab. An IM listener kept for
 * the activity's life turns custom messages into EventBus posts, popups or a dialog. Companion
 * state counts live instances, so other screens can tell whether a main screen still exists.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.base.SnackBean
import com.alvevo.wedding.config.ConfigRetryEvent
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.dispatch.OfflineDispatchManager
import com.alvevo.wedding.home.model.ActiveDotService
import com.alvevo.wedding.home.model.GlobalMatchManager
import com.alvevo.wedding.home.model.MainViewModel
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.cp.model.MsgIMLinkInviteBean
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean
import com.alvevo.wedding.message.msgbean.MsgIMImageBean
import com.alvevo.wedding.message.msgbean.MsgIMInteractBean
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.message.msgbean.MsgPopupBean
import com.alvevo.wedding.message.msgbean.MsgToastBean
import com.alvevo.wedding.message2.RecommendChatManager
import com.alvevo.wedding.notice.MsgNotificationBean
import com.alvevo.wedding.popup.ActivePopupManager
import com.alvevo.wedding.upgrade.Upgrade
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.FirstChargeCheckService
import com.alvevo.wedding.watch.ui.DialogActivityProomInvite
import com.alvevo.wedding.young.YoungDialogActivity
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.ThreadUtils
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: five bottom tabs, each a fragment kept alive and switched by show/hide.
 */
class MainActivity : SnackBarActivity() {

    companion object {
        private const val TAG = "MainActivity"
        private const val EXTRA_TAB = "extra_tab"
        /**
         * Gives the tab order and the fragment tags: index i is both the bottom tab view and the
         * tag its fragment is added under, which is how restored fragments are found again.
         */
        private val TAB_NAMES = arrayOf("main", "meet", "dynamic", "message", "mine")

        /**
         * IM custom message types pushed by the server: a notice banner, a web popup, a toast.
         */
        const val TYPE_NOTICE = 501
        const val TYPE_POPUP = 502
        const val TYPE_TOAST = 503

        /**
         * A room's link invite; on the main screen a multi room's opens its popup, any other the
         * snackbar.
         */
        const val TYPE_LINK_INVITE = 203
        /**
         * Holds the values, not the enum entries, because live_type is compared against them.
         */
        private val PROOM_TYPES = listOf(LiveTypeBean.LIVE_TYPE_MULTIPLE, LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL,
            LiveTypeBean.LIVE_TYPE_MEET, LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE).map { it.value }

        /**
         * The IM messages shown as a snackbar, with the bean each one is read as.
         */
        private val SNACK_TYPES = mapOf(
            101 to MsgIMTextBean::class.java, 194 to MsgIMTextBean::class.java,
            196 to MsgIMTextBean::class.java, 197 to MsgIMTextBean::class.java,
            102 to MsgIMGiftBean::class.java, 103 to MsgIMImageBean::class.java,
            153 to MsgIMInteractBean::class.java, 154 to MsgIMInteractBean::class.java,
            174 to MsgIMLinkInviteBean::class.java, 199 to MsgIMSystemBean::class.java
        )

        /**
         * Only read by the log line in onCreate.
         */
        private var firstLogin = false

        /**
         * True from the creation of a MainActivity until its destruction.
         */
        private var inTask = false

        /**
         * The number of MainActivity instances created and not yet destroyed.
         */
        private var liveCount = 0

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start2(context: Context) {
            start(context)
        }

        /**
         * The tab is one of the bottom tab names, or "tuijian" for the recommend page of the home
         * tab.
         */
        @JvmStatic
        fun startWithTab(context: Context, tab: String?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_TAB, tab)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startAsNewTask(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // With NEW_TASK, CLEAR_TASK removes every activity of the task, so the new main screen
            // is the only one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun setFirstLogin(first: Boolean) {
            firstLogin = first
        }

        /**
         * Opens the main screen again when the activity that is closing was left alone in its task.
         */
        @JvmStatic
        fun isInTask(): Boolean = inTask

        @JvmStatic
        fun checkActivityInTask(activity: Activity) {
            // inTask is false before the first main screen is created and after the last one is
            // destroyed; only then is a main screen started from the given activity.
            if (!inTask) {
                start(activity)
            }
        }

        /**
         * Runs once the analytics SDK has a device id: the first-activation report needs it.
         */
        @JvmStatic
        fun reportActiveDot() {
            ActiveDotService().report("did")
        }
    }

    private lateinit var viewModel: MainViewModel
    private lateinit var tabViews: List<TextView>
    /**
     * Has one slot per tab, null until that tab is first shown or its fragment is found again
     * after a restore.
     */
    private val fragments = arrayOfNulls<Fragment>(TAB_NAMES.size)
    /**
     * Starts at -1 so that the first selectTab(0) never takes the re-tap path.
     */
    private var currentTab = -1

    /**
     * Turns the IM custom messages into what every SnackBarActivity shows: a snackbar for a
     * message from another user, a banner, a toast, or a queued web popup.
     */
    private val customMsgListener = WedChatListener { bean ->
        val bus = EventBusManager.getInstance().eventBus
        // Every branch drops a message whose conversion gives null.
        when (bean.type) {
            TYPE_NOTICE -> MsgUtil.convertMsgBean(bean, MsgNotificationBean::class.java)?.let { bus.post(it) }
            TYPE_POPUP -> MsgUtil.convertMsgBean(bean, MsgPopupBean::class.java)?.let { ActivePopupManager.onReceiveMsg(it) }
            TYPE_TOAST -> MsgUtil.convertMsgBean(bean, MsgToastBean::class.java)?.let { bus.post(SnackBean(it)) }
            // Link invites are handled only while ActivityConstants.isInMainActivity() holds;
            // otherwise they are dropped.
            TYPE_LINK_INVITE -> MsgUtil.convertMsgBean(bean, MsgLinkInviteBean::class.java)?.takeIf { ActivityConstants.isInMainActivity() }?.let {
                if (it.live_type in PROOM_TYPES) DialogActivityProomInvite.show(this, it) else bus.post(SnackBean(it))
            }
            else -> SNACK_TYPES[bean.type]?.let { cls ->
                val msg = MsgUtil.convertMsgBean(bean, cls)
                // Messages for which isSelf() is true give no snackbar.
                if (msg != null && !msg.isSelf()) {
                    bus.post(SnackBean(msg))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finishing activity neither counts nor registers anything. onDestroy then finds
        // viewModel uninitialized and skips the matching undo, so liveCount stays balanced.
        if (isFinishing) {
            return
        }
        // Counting instances keeps inTask true while any main screen remains, even if an older one
        // is destroyed after a newer one was created.
        liveCount++
        inTask = true
        LogManager.getInstance().log(TAG, "onCreate, firstLogin:$firstLogin")
        setContentView(R.layout.activity_main)
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        viewModel.registerCardListener()
        WedChatManager.register(customMsgListener)

        tabViews = listOf(
            findViewById(R.id.tv_home_tab_main),
            findViewById(R.id.tv_home_tab_meet),
            findViewById(R.id.tv_home_tab_dynamic),
            findViewById(R.id.tv_home_tab_message),
            findViewById(R.id.tv_home_tab_mine)
        )
        // Each tab view selects its own index; a tap on the tab already shown refreshes it
        // instead.
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener { selectTab(index) }
        }
        // Fragments restored by the system are found again by their tags.
        TAB_NAMES.forEachIndexed { index, name ->
            fragments[index] = supportFragmentManager.findFragmentByTag(name)
        }
        // Home is selected first so that some tab is always shown; the intent's tab, if any, then
        // replaces it.
        selectTab(0)
        handleTab(intent)

        GlobalConfigService().getConfig()
        GlobalMatchManager.checkMatchStatus()
        RecommendChatManager.initData()
        BalanceService.getWallet()
        FirstChargeCheckService().check()
        YoungDialogActivity.checkMainYoung(this)
        if (Upgrade.shouldAutoCheck()) {
            Upgrade(this).checkUpgrade(true)
            Upgrade.saveAutoUpgradeTime()
        }
        // Pending schemas are dispatched both here and in onNewIntent, so they are also handled
        // when this instance already exists.
        OfflineDispatchManager.dispatchPendingSchema(this)
        ActivePopupManager.showNextIfIdle()
    }

    /**
     * Results of screens a tab started with this activity (the dynamic tab's photo picker) go to
     * the tab shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the tab shown when it arrives, which is how DynamicFragment gets its
        // picker result. Before any tab is shown, currentTab is -1 and getOrNull gives null.
        fragments.getOrNull(currentTab)?.onActivityResult(requestCode, resultCode, data)
        // The same 10086 code also comes back as an activity result; RESULT_OK installs the
        // pending package.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            Upgrade.installPendingApk(this, false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10086: the install permission the upgrade started at start-up asked for.
        if (requestCode == 10086) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Upgrade.installPendingApk(this, false)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Upgrade.showInstallPermissionDialog(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent to this instance can also switch tabs.
        handleTab(intent)
        OfflineDispatchManager.dispatchPendingSchema(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshBalance()
        viewModel.refreshSuitedEntry()
        // The pending package install is tried again on every resume.
        Upgrade.installPendingApk(this, false)
    }

    override fun onDestroy() {
        // Guarded because onCreate may return before viewModel is set; only a fully created
        // instance unregisters and counts down.
        if (::viewModel.isInitialized) {
            viewModel.unregisterCardListener()
            WedChatManager.unregister(customMsgListener)
            liveCount--
            inTask = liveCount > 0
        }
        super.onDestroy()
    }

    private fun handleTab(intent: Intent?) {
        val tab = intent?.getStringExtra(EXTRA_TAB) ?: return
        // tuijian is not a bottom tab: it shows the home tab and passes the name on to
        // MainFragment's own tabs. selectTab(0) runs first, so fragments[0] exists before the
        // cast. Any other name not in TAB_NAMES is ignored.
        if (tab == "tuijian") {
            selectTab(0)
            (fragments[0] as? MainFragment)?.selectTab(tab)
            return
        }
        val index = TAB_NAMES.indexOf(tab)
        if (index >= 0) {
            selectTab(index)
        }
    }

    private fun createFragment(index: Int): Fragment {
        // Indices follow TAB_NAMES, and any index past 3 gets the mine tab.
        return when (index) {
            0 -> MainFragment.newInstance(arrayListOf(R.drawable.jiaoyou_icon_tab_zhaotaliao))
            1 -> VideoTabFragment()
            2 -> TrendFragment.newInstance(arrayListOf<Int?>(R.drawable.common_tabs_guangchang_faxian))
            3 -> MessageFragment.newInstance(arrayListOf(R.drawable.ic_message_tab1, R.drawable.ic_message_tab2))
            else -> MineFragment()
        }
    }

    /**
     * A tap on the tab already shown asks its fragment to refresh.
     */
    private fun selectTab(index: Int) {
        // A re-tap reaches only fragments that implement TapRefreshListener, such as
        // DynamicFragment.
        if (index == currentTab) {
            (fragments[index] as? TapRefreshListener)?.onTapRefresh()
            return
        }
        LogManager.getInstance().log(TAG, "selectTab:${TAB_NAMES[index]}")
        val transaction = supportFragmentManager.beginTransaction()
        // All other fragments that exist and are not already hidden are hidden in the same
        // transaction.
        fragments.forEachIndexed { i, fragment ->
            if (i != index && fragment != null && !fragment.isHidden) {
                transaction.hide(fragment)
            }
        }
        val target = fragments[index]
        if (target == null) {
            val created = createFragment(index)
            fragments[index] = created
            // New fragments are added under their tab name, so findFragmentByTag finds them after
            // a restore.
            transaction.add(R.id.main_container, created, TAB_NAMES[index])
        } else {
            transaction.show(target)
        }
        // Committed at once and allowed after state is saved, so the fragment is in place for the
        // lines below. The cost is that this change can be lost if the state is restored later.
        transaction.commitNowAllowingStateLoss()
        tabViews.forEachIndexed { i, view -> view.isSelected = i == index }
        currentTab = index
        // currentTab changes only after the commit, so the re-tap check compares against the tab
        // actually shown.
        viewModel.setCurrentTab(index)
        viewModel.reportTabDot(TAB_NAMES[index])
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ConfigRetryEvent) {
        // Each failure waits a little longer before the next try.
        if (event.isValid) {
            // Waits event.value times 2 seconds: a value of 3 retries after 6000 ms.
            ThreadUtils.postDelayed({ GlobalConfigService().getConfig() }, event.value * 2000L)
        }
    }

}
