/*
 * Shows the current user's own page: nickname, uid, avatar, level badges, wallet balances, a
 * banner and friend, follow and fan counts. A view binding is inflated, MineViewModel is asked for
 * five pieces of data, and each LiveData result is drawn into its own part of the screen as it
 * arrives. The view model is created in onCreate and outlives the view, while the binding, the
 * observers and the EventBus registration last from onViewCreated to onDestroyView. Loads run on
 * every onResume, on pull-to-refresh, and when a DispatchNotificationEvent of type 3 arrives.
 * FragmentTimeTracer begin and end calls, paired around hide, pause and resume, measure how long
 * the page is visible.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseFragment
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.contact.ContactActivity
import com.alvevo.wedding.databinding.FragmentMineBinding
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.home.request.RelationInfoBean
import com.alvevo.wedding.home.viewmodel.MineServerBean
import com.alvevo.wedding.home.viewmodel.MineViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.statistics.FragmentTimeTracer
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserModifyActivity
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.ui.DialogUploadAvatarFragment
import com.alvevo.wedding.wallet.model.ChargeBannerItemBean
import com.alvevo.wedding.wallet.model.WalletBalanceBean
import com.alvevo.wedding.wallet.ui.OnRechargeBannerClickListener
import com.alvevo.wedding.wallet.ui.RechargeBannerAdapter
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.alvevo.wedding.xpack.MainActivityPack
import com.talmetia.ketang.finder.FinderEventManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener for every header view. As a TapRefreshListener, a tap
 * from outside can scroll the page to the top and start the refresh spinner.
 */
class MineFragment : BaseFragment(), View.OnClickListener, TapRefreshListener {
    /**
     * Assigned once in onCreate, so observers registered again in bindViews after a view is
     * recreated read from the same instance and its retained data.
     */
    private lateinit var viewModel: MineViewModel
    private val editWidth =
        AppEnv.getContext().resources.getDimensionPixelOffset(R.dimen.mine_edit_width)
    /**
     * Scroll threshold in pixels. Once the scroll offset passes the 42dp avatar height,
     * applyScrollState receives true.
     */
    private val avatarSize = DisplayUtils.dpToPx(42f)
    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMineBinding? = null
    /**
     * Every FragmentTimeTracer begin and end call uses this one key, so the hide, pause and resume
     * hooks all measure the same page.
     */
    private val PAGE_TAG = "home_wode_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(MineViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    /**
     * Starts all five loads without waiting on any of them. Results return separately through the
     * LiveData fields observed in bindViews, so the parts of the screen may update in any order.
     */
    private fun requestData() {
        viewModel.loadUserDetail()
        viewModel.loadWalletBalance()
        viewModel.loadPageConfig()
        viewModel.loadActivityBanner()
        viewModel.loadRelationInfo()
    }

    private fun bindViews() {
        MainActivityPack.setupTopBackground(binding?.mineTopBg)

        // The top spacer is set to the status bar height so content begins below it. The height is
        // written only when the params are MarginLayoutParams; otherwise the height from the
        // layout stays.
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getContext())
        val lp = binding?.immerseTop?.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.height = statusBarHeight
        }
        val userInfoHMargin = DisplayUtils.dpToPx(14f)

        binding?.mineIdCopy?.setOnClickListener(this)
        binding?.mineHeaderContainer?.setOnClickListener(this)
        binding?.mineFriend?.setOnClickListener(this)
        binding?.mineFollow?.setOnClickListener(this)
        binding?.mineFans?.setOnClickListener(this)
        binding?.mineEdit?.setOnClickListener(this)
        // Pull-to-refresh reruns all five loads, not just the user detail.
        binding?.swipeToLoadLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestData()
            }
        })

        // Cached values are shown first so the header is not empty before the network answer. The
        // userDetail observer below overwrites them.
        binding?.mineNickname?.text = UserUtils.getNickname()

        // When no cached detail exists yet, the badges and function card keep their layout
        // defaults until the observer fires.
        UserManager.let {
            val userDetail = it.userDetail
            if (userDetail != null) {
                binding?.userFortune?.bind(userDetail.level_plate, userDetail.uid)
                binding?.userGlamour?.bind(userDetail.glamour_level, userDetail.uid)
                binding?.userHonor?.bind(userDetail.honor_level, userDetail.uid)
                binding?.mineFunctionCard?.updateUserDetail(userDetail)
            }
        }
        binding?.swipeTarget?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                Log.i("mine_tab", "onScrollChange, scrollY:$scrollY, oldScrollY:$oldScrollY")
                // For example, at a density of 3 avatarSize is 126px, so scrollY 100 passes false
                // and scrollY 130 passes true.
                applyScrollState(scrollY > avatarSize)
            }
        })

        binding?.accountCard?.setMale(UserManager.isMale())

        // Bound to viewLifecycleOwner, so each recreated view gets fresh observers and the old
        // ones go away with the old view.
        viewModel.userDetail.observe(viewLifecycleOwner, object : Observer<UserDetailBean> {
            override fun onChanged(userDetailBean: UserDetailBean) {
                // This is the only place that calls setRefreshing(false). onTapRefresh calls
                // setRefreshing(true), and the other four loads never touch it.
                binding?.swipeToLoadLayout?.setRefreshing(false)
                // Gender comes from UserManager, not from the response, and is passed to
                // updateAvatar with the URL.
                val isMale = UserManager.isMale()
                binding?.mineNickname?.text = userDetailBean.nickname
                binding?.userFortune?.bind(userDetailBean.level_plate, userDetailBean.uid)
                binding?.userGlamour?.bind(userDetailBean.glamour_level, userDetailBean.uid)
                binding?.userHonor?.bind(userDetailBean.honor_level, userDetailBean.uid)
                binding?.mineIdInfo?.text = StringUtils.getString(R.string.mine_id_str, userDetailBean.uid)
                // While a new avatar is under review, the pending image is shown under a cover and
                // hint. Both avatar and camera are disabled and their listeners cleared, so
                // showAvatarDialog cannot open. The else branch is the only place these two
                // listeners are set, so they stay unset until the first detail arrives.
                if (userDetailBean.isAvatarVerifing) {
                    binding?.mineAvatarCover?.setVisibility(View.VISIBLE)
                    binding?.mineAvatarHint?.setVisibility(View.VISIBLE)
                    binding?.mineAvatar?.isEnabled = false
                    binding?.mineCamera?.isEnabled = false
                    binding?.mineCamera?.setActualImageResource(R.drawable.common_icon_personal_upload_d)
                    binding?.mineAvatar?.updateAvatar(
                        userDetailBean.reviewing_avatar.toMiddleImageUrl(),
                        isMale,
                        false
                    )
                    binding?.mineAvatar?.setOnClickListener(null)
                    binding?.mineCamera?.setOnClickListener(null)
                } else {
                    binding?.mineAvatar?.setOnClickListener(this@MineFragment)
                    binding?.mineCamera?.setOnClickListener(this@MineFragment)
                    binding?.mineAvatarCover?.setVisibility(View.GONE)
                    binding?.mineAvatarHint?.setVisibility(View.GONE)
                    binding?.mineAvatar?.setEnabled(true)
                    binding?.mineCamera?.setEnabled(true)
                    binding?.mineCamera?.setActualImageResource(R.drawable.common_icon_personal_upload)
                    binding?.mineAvatar?.updateAvatar(
                        userDetailBean.avatar.toMiddleImageUrl(),
                        isMale,
                        false
                    )
                }
                binding?.mineFunctionCard?.updateUserDetail(userDetailBean)
            }
        })

        viewModel.walletBalance.observe(viewLifecycleOwner, object : Observer<WalletBalanceBean> {
            override fun onChanged(it: WalletBalanceBean) {
                // Both balance fields go to the account card together on every emission.
                binding?.accountCard?.setBalances(it.balance, it.balance_p)
            }
        })

        viewModel.mineServer.observe(viewLifecycleOwner, object : Observer<MineServerBean> {
            override fun onChanged(it: MineServerBean) {
                binding?.mineFunctionCard?.updateServerData(it)
            }
        })

        viewModel.getActivityBanner().observe(viewLifecycleOwner, object : Observer<LiveBannerBean?> {
            override fun onChanged(it: LiveBannerBean?) {
                // Comparing hasData() with true also covers a null bean, which goes to the else
                // branch and hides the container.
                if (it?.hasData() == true) {
                    // With no activity attached, neither branch changes anything, so the container
                    // keeps its previous visibility.
                    if (activity != null) {
                        binding?.mineBannerContainer?.setVisibility(View.VISIBLE)
                        // Each live banner entry is copied into the recharge banner model. A null
                        // list hands null to the adapter.
                        val images = it.list?.map {
                            ChargeBannerItemBean(it.image, it.title, it.schema)
                        }
                        // Every emission ties the banner to the activity lifecycle again and sets
                        // a new adapter and indicator. A click only reports analytics; the url it
                        // receives is not used here.
                        binding?.mineBanner?.addBannerLifecycleObserver(activity)
                            ?.setAdapter(RechargeBannerAdapter(images, object : OnRechargeBannerClickListener {
                                override fun onBannerClick(url: String?) {
                                    FinderEventManager.reportMyPageBrowse("banner")
                                }
                            }))?.setIndicator(CircleIndicator(activity))
                    }
                } else {
                    binding?.mineBannerContainer?.setVisibility(View.GONE)
                }
            }
        })

        viewModel.relationInfo.observe(viewLifecycleOwner, object : Observer<RelationInfoBean> {
            override fun onChanged(it: RelationInfoBean) {
                if (it != null) {
                    // Each count shows "0" when its field is null.
                    binding?.mineFriendValue?.text = it.friends?.toString() ?: "0"
                    binding?.mineFansValue?.text = it.fans?.toString() ?: "0"
                    binding?.mineFollowValue?.text = it.follow?.toString() ?: "0"
                }
            }
        })
    }

    private fun showAvatarDialog() {
        // The toast appears only for verified users, but the dialog opens either way.
        if (UserUtils.isPeopleVerified()) {
            ToastUtils.showToast(AppEnv.getContext(), "更换头像会自动核对真人认证信息哦~")
        }
        val dialog = DialogUploadAvatarFragment()
        var ft = childFragmentManager.beginTransaction()
        // A dialog already shown under the same tag is removed in the same transaction, so
        // repeated taps do not stack two dialogs.
        val prev = childFragmentManager.findFragmentByTag("select_avatar")
        if (prev != null) {
            ft.remove(prev)
        }
        dialog.show(ft, "select_avatar")
        EventManager.trackValueEvent("upload_pic_click", "personal_pic_icon")
    }

    private fun openEditProfile() {
        startActivity(Intent(activity, UserModifyActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && data != null) {
            data.getStringExtra("avatar_result_path")
        }
    }

    override fun onClick(v: View) {
        // Every click is reported to the tracker before dispatch, including ids that match no
        // branch.
        Tracker.onClick(v)
        when (v.id) {
            R.id.mine_id_copy -> {
                val id = UserUtils.getUserUid()
                // The uid is copied as text with an empty label.
                UserUtils.copyToClipboard(id.toString(), "")
            }
            R.id.mine_avatar -> {
                showAvatarDialog()
            }
            R.id.mine_camera -> {
                showAvatarDialog()
            }
            R.id.mine_header_container -> UserProfileActivity.start(
                v.context,
                UserUtils.getUserUid(),
                "我的"
            )
            R.id.mine_edit -> {
                FinderEventManager.reportMyPageBrowse("编辑")
                openEditProfile()
            }
            R.id.mine_friend -> {
                FinderEventManager.reportMyPageBrowse("好友")
                // The second argument picks the list to open: 0 for friends, 1 for follows, 2 for
                // fans, matching the three counters.
                ContactActivity.start(v.context, 0)
            }
            R.id.mine_follow -> {
                FinderEventManager.reportMyPageBrowse("关注")
                ContactActivity.start(v.context, 1)
            }
            R.id.mine_fans -> {
                FinderEventManager.reportMyPageBrowse("粉丝")
                ContactActivity.start(v.context, 2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers are bound to the view's lifecycle, so they are removed at this point.
        // Every view access goes through binding?., which turns any late update into a no-op.
        binding = null
        // Undoes the registration made in onViewCreated, so a recreated view registers again.
        val bus = EventBusManager.getInstance()
        if (bus.getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
        this.clearViewCache()
    }

    // Event type 3 triggers a data refresh
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DispatchNotificationEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, and every other event type is
        // ignored.
        when (event.type) {
            3 -> {
                requestData()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not pause the fragment, so this hook keeps the time
        // tracking matched to visibility.
        if (hidden) {
            FragmentTimeTracer.endTracking(PAGE_TAG)
        } else {
            FragmentTimeTracer.beginTracking(PAGE_TAG)
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends tracking every time, even when a hide has already ended it.
        FragmentTimeTracer.endTracking(PAGE_TAG)
    }

    override fun onResume() {
        super.onResume()
        // A fragment resumed while hidden does not start tracking until onHiddenChanged reports it
        // visible.
        if (!isHidden) {
            FragmentTimeTracer.beginTracking(PAGE_TAG)
        }
        // Data reloads on every resume, whether or not the fragment is hidden.
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bus = EventBusManager.getInstance()
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!bus.getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        // Runs after registration; the binding already exists because onCreateView comes first.
        bindViews()
    }

    override fun onTapRefresh() {
        // The list is reset to the top before setRefreshEnabled and setRefreshing are called with
        // true.
        binding?.swipeTarget?.scrollTo(0, 0)
        binding?.swipeToLoadLayout?.setRefreshEnabled(true)
        binding?.swipeToLoadLayout?.setRefreshing(true)
    }

    private fun applyScrollState(isDown: Boolean) {
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null

    companion object {
        /** * Use this factory method to create a new instance of
         * this fragment using the provided parameters.  * * @param param1 Parameter 1.
         * * @param param2 Parameter 2.
         * * @return A new instance of fragment MineFragment.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?): MineFragment {
            val fragment = MineFragment()
            val args = Bundle()
            // Null values are stored as null under the same keys.
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
