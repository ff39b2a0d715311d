/*
 * Hosts a two-page tabbed pager for the message screen: the conversation list at position 0 and a
 * contact list with four sub-tabs at position 1. The view binding exists only between createView
 * and onReleaseViews. The base PagerSlidingFragment gets its tab strip and pager through
 * createIndicator and createViewPager. onCreate sets pager options and starts a banner load.
 * onViewCreated fills the page list before calling super, then registers with EventBus, which
 * onDestroyView undoes. Page time tracking, tap-to-refresh and the filter button are all routed to
 * whichever page is current.
 */
package com.alvevo.wedding.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStripEx
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.NotificationUtils
import com.bralefen.utils.StringUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.contact.ContactFragment2
import com.alvevo.wedding.databinding.FragmentMessageBinding
import com.alvevo.wedding.home.model.ActivityBannerSource
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.home.model.MessageFragmentViewModel
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationFragment
import com.alvevo.wedding.setting.model.PrivacyViewModel
import com.alvevo.wedding.statistics.FragmentTimeTracer
import com.alvevo.wedding.xpack.MainActivityPack
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : PagerSlidingFragment(), TapRefreshListener {

    /**
     * This is nullable because it lives only from createView to onReleaseViews. Every later access
     * goes through ?. so calls made after release do nothing.
     */
    private var binding: FragmentMessageBinding? = null
    private lateinit var bannerViewModel: ActivityBannerViewModel
    private lateinit var messageViewModel: MessageFragmentViewModel

    private lateinit var conversationFragment: WDConversationFragment
    private lateinit var contactFragment: ContactFragment2

    //页面追踪的名字
    private val tracePageName: String = "xiaoxi_page"

    init {
        // Set at construction, before onCreate or any view creation runs.
        tabTextSize = 10
    }

    /**
     * The prompt appears only when the stored flag says it was never shown and notifications are
     * off. The flag is saved right after show() whichever button is pressed, so cancelling also
     * stops later prompts.
     */
    private fun checkNotification() {
        val isShowed = PrivacyViewModel.isSystemNoticeShown
        if (!isShowed && !NotificationUtils.isNotificationEnabled()) {
            ConfirmDialog(activity!!, object : ConfirmDialogListener {
                override fun onConfirm() {
                    NotificationUtils.openNotificationSettings()
                }

                override fun onCancel() {

                }
            }).apply {
                setTitleText("开启推送通知")
                setContent(StringUtils.getString(R.string.notification_permission_tips))
                setSureText("去设置")
            }.show()
            PrivacyViewModel.setSystemNoticeShown(true)
        }
    }

    /**
     * Returns null once the binding has been released.
     */
    override fun createIndicator(): PagerSlidingTabStripEx? {
        return binding?.messageMainIndicator
    }

    override fun createViewPager(): ViewPager? {
        return binding?.messageMainViewpager
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View? {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onReleaseViews() {
        binding = null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Pager options are set here, after super.onCreate and before the view is built.
        tabShouldExpand = false
        offscreenPageLimit = 3
        bannerViewModel = ViewModelProviders.of(this)[ActivityBannerViewModel::class.java]
        messageViewModel = ViewModelProviders.of(this).get(MessageFragmentViewModel::class.java)
        // The banner source is the enum constant's ordinal written as a decimal string. The banner
        // loads once here and again each time the fragment is unhidden.
        bannerViewModel.setSource(
            ActivityBannerSource.ACTIVITY_BANNER_SOURCE_IM_LI.ordinal.toString()
        )
        bannerViewModel.loadBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isRegistered check keeps unregister from running for a fragment that is not
        // subscribed.
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(tabEvent: MessageTabEvent) {
        throw NullPointerException()
    }

    /**
     * Tracking starts when the fragment is shown and stops when it is hidden. Only a newly shown
     * fragment reloads its banner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            FragmentTimeTracer.endTracking(tracePageName)
        } else {
            FragmentTimeTracer.beginTracking(tracePageName)
        }
        if (!hidden) {
            bannerViewModel.loadBanner()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always ends tracking. onResume restarts it only when not hidden, so hidden time
        // is never counted.
        FragmentTimeTracer.endTracking(tracePageName)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            FragmentTimeTracer.beginTracking(tracePageName)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        MainActivityPack.setupTopBackground(binding?.msgTopBg)

        val contactTabs: ArrayList<String> = ArrayList<String>().apply {
            add("心动")
            add("好友")
            add("关注")
            add("粉丝")
        }

        conversationFragment = WDConversationFragment.newInstance(false)
        // The contact page starts on its first sub-tab, index 0 of contactTabs.
        contactFragment = ContactFragment2.newInstance(contactTabs, 0)

        // Pages are added before super.onViewCreated runs. Because conversations go in first, they
        // sit at position 0 and contacts at position 1, which the page-select listener relies on.
        fragments.add(conversationFragment)
        fragments.add(contactFragment)

        super.onViewCreated(
            view,
            bundle
        )

        // The guard avoids registering twice if the view is created again while the subscription
        // is still active.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        //顶部留出状态栏高度
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getContext())
        // The top spacer is pushed down by the status bar height, but only when its layout params
        // support margins.
        val params = binding?.immerseTop?.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = statusBarHeight
        }
        checkNotification()

        //tab 选中后的一些动作
        setPageSelectListener(object : PageSelectListener{
            override fun onPageSelected(position: Int) {
                // The filter button shows on the conversation page and hides on the contact page.
                // Any other position leaves it unchanged.
                when (position) {
                    0 ->{
                        binding?.messageFilterBtn?.visibility = View.VISIBLE
                    }
                    1 ->{
                        binding?.messageFilterBtn?.visibility = View.GONE
                    }
                }
            }
        })

        binding?.messageBanner?.apply {
            // The banner follows this fragment's lifecycle, so its own start and stop track the
            // fragment.
            addBannerLifecycleObserver(this@MessageFragment)
            setIndicator(CircleIndicator(activity))
        }
        binding?.messageFilterBtn?.setOnClickListener {
            // A click acts only when the current page implements MessageFilter. Otherwise it is
            // ignored.
            val fragment = getCurrentFragment()
            if (fragment is MessageFilter) {
                fragment.applyFilter()
            }
        }
    }

    override fun onTapRefresh() {
        val fragment = getCurrentFragment()
        // A null fragment also fails the type check, so a tap does nothing when no page implements
        // TapRefreshListener.
        if (fragment != null&&fragment is TapRefreshListener) {
            fragment.onTapRefresh()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(icons: ArrayList<Int>): MessageFragment {
            val fragment = MessageFragment()
            // The icon list is handed to the base class as tab icons before the fragment is
            // attached.
            fragment.putIconTabs(icons)
            return fragment
        }
    }

}
