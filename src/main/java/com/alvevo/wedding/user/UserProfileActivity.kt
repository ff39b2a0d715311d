/*
 * Shows a user's profile page, for either the signed-in user or someone else, with
 * viewModel.isSelf choosing the branch in onCreate, onResume, the app-bar listener and the tab
 * listener. onCreate reads key_uid, plus the optional key_is_list, key_from and key_live_id
 * extras, into UserProfileViewModel. It then builds the header, the media gallery and a two-tab
 * pager, and subscribes to the view model's LiveData. User actions (follow, block, report, chat,
 * next profile) call view model methods, and their results come back through those observers.
 * EventBus events adjust the dynamics count, the next-profile uid and the profile reload. The
 * companion launchers check the user with UserSimpleService before starting the activity.
 */
package com.alvevo.wedding.user

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.astuetz.PagerSlidingTabStripEx
import com.bytedance.applog.tracker.Tracker
import com.google.android.material.appbar.AppBarLayout
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.ImmerseUtil
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.contact.PayContactSuccessEvent
import com.alvevo.wedding.databinding.ActivityUserProfileBinding
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.dynamic.model.DynamicPublishResult
import com.alvevo.wedding.gift.BackpackListener
import com.alvevo.wedding.gift.GiftPanelManager
import com.alvevo.wedding.home.ui.DynamicDeleteResult
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.model.UserTrackService
import com.alvevo.wedding.message.model.UserTrackType
import com.alvevo.wedding.statistics.ActivityTimeTracer
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.UserProfileViewModel
import com.alvevo.wedding.user.model.UserSimpleService
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.user.ui.GalleryType
import com.alvevo.wedding.user.ui.UserGalleryAdapter
import com.alvevo.wedding.user.ui.UserGalleryItemBean
import com.alvevo.wedding.user.ui.UserMoreDialog
import com.alvevo.wedding.user.ui.UserMoreListener
import com.alvevo.wedding.user.ui.UserProfileDynamicsFragment
import com.alvevo.wedding.user.ui.UserProfileInfoFragment
import com.talmetia.ketang.finder.FinderEventManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

/**
 * One activity serves both the owner's profile and other users' profiles. Everything except the
 * companion launchers assumes onCreate found key_uid, because otherwise the activity finishes
 * right away.
 */
class UserProfileActivity : SnackBarActivity(), WeakHandler.IHandler {

    private lateinit var binding: ActivityUserProfileBinding
    private lateinit var viewModel: UserProfileViewModel
    private val weakHandler = WeakHandler(this)

    /**
     * Holds the key_from extra. onCreate reports it once to FinderEventManager, and the
     * next-profile control passes it on to the profile it opens.
     */
    private var fromSource: String? = null

    /**
     * Resolved once from the application context. The status bar and the top bar take this color
     * once the app bar collapses past the 60% threshold in setupViews.
     */
    private val backgroundColor = AppEnv.getContext().resources.getColor(R.color.color_white_f4f4f4)

    /**
     * Created on first use by showLoadingDialog and reused after that. The block and unblock
     * result observers dismiss it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built in setupViews. It receives backpack and balance data only when onCreate subscribed the
     * gift observers, which needs a non-empty key_live_id.
     */
    private var giftPanelManager: GiftPanelManager? = null

    /**
     * fragments and tabTitles are parallel lists: index 0 is the info tab and index 1 is the
     * dynamics tab. getCurrentFragment, onPageSelected and subscribeTabs all rely on that order.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()

    /**
     * Key passed to ActivityTimeTracer, with tracking begun in onResume and ended in onPause.
     */
    private val pageName = "gerenye_page"
    /**
     * Gallery position of the video page. It is 0 when the detail has a video, because the video
     * is always added first, and -1 otherwise so that no page position matches it.
     */
    private var videoPageIndex: Int = -1
    /**
     * Holder of the gallery page that was selected last, kept so its video can be paused when the
     * user swipes to another page.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    private fun observeNextUid() {
        // Runs for every nextUid change, including the ones refreshProfileList makes after each
        // ProfileListResultEvent.
        viewModel.nextUid.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                binding.userNextContainer.visibility = View.VISIBLE
                // isVisible stays true until animateNextHideText runs once, so after the label has
                // slid away, later uids do not schedule it again.
                if (viewModel.isVisible) {
                    // Posted through ThreadUtils with a 3000 ms delay. animateNextHideText checks
                    // isVisible itself, so if several runnables are queued, only the first one
                    // animates.
                    ThreadUtils.postDelayed(Runnable { animateNextHideText() }, 3000)
                }
            } else {
                binding.userNextContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Redraws the header from each published UserDetailBean, then rebuilds the gallery list from
     * scratch and publishes it to galleryItems, which subscribeGallery turns into a new adapter.
     */
    private fun observeUserDetail() {
        viewModel.userDetail.observe(this) {
            binding.userProfileNickname.text = it.nickname
            binding.userProfileId.text = "${StringUtils.getString(R.string.user_id_prefix)}${it.uid}"

            // A null age is shown as 20.
            binding.userProfileGenderAge.bindGenderAge(it.isMale(), it.age ?: 20)

            // The first flag is always passed as true. A null name_verified or people_verified
            // counts as not verified.
            binding.userVerifyView.updateVerifyIcons(
                true,
                it.name_verified == true,
                it.people_verified == true
            )

            binding.userFortune.bind(it.level_plate, it.uid)
            binding.userGlamour.bind(it.glamour_level, it.uid)
            binding.userHonor.bind(it.honor_level, it.uid)

            // profileIncomplete is set only for one's own profile.
            if (viewModel.isSelf) {
                // Sets profileIncomplete whenever the detail changes, so a profile reloaded in
                // onResume after editing updates the flag.
                val profileCompleteness = UserManager.instance.computeProfileCompleteness(it)
                viewModel.profileIncomplete.value = !profileCompleteness.complete
            }

            val galleryItemList = ArrayList<UserGalleryItemBean>()

            // Picks the avatar source: another user's published avatar, or, on one's own page, the
            // avatar still under review, so the owner sees the pending image. updateEditIndicator
            // runs only on one's own page.
            val url = if (!viewModel.isSelf) {
                // For another user, isFriend mirrors is_friend, treating null as false.
                viewModel.isFriend = it.is_friend == true
                it.avatar
            } else {
                updateEditIndicator(it)
                if (it.isAvatarVerifing) it.reviewing_avatar else it.avatar
            }
            // A non-empty url is loaded as the large variant. Otherwise a bundled default icon is
            // chosen by gender.
            if (!TextUtils.isEmpty(url)) {
                FrescoImageLoader.getInstance().loadImage(binding.userProfileAvatar,
                    url.toLargeImageUrl(), "")
            } else {
                FrescoImageLoader.getInstance().loadLocalImage(binding.userProfileAvatar,
                    UserManager.instance.getDefaultPersonIconThird(it.isMale()))
            }

            // The gallery is built in order: video (if any), then avatar, then each wall entry
            // with non-empty content. For example, a video, an avatar and two walls give 4 pages
            // with videoPageIndex 0. With no video, the avatar is page 0.
            var hasVideo = false
            // Inside run the receiver is the video, so this.url, thumbnail and duration all come
            // from it, while the outer url is still the avatar. The mute state is read from the
            // galleryVideoMute preference.
            it.show_video?.video?.run {
                videoPageIndex = 0
                galleryItemList.add(UserGalleryItemBean(thumbnail, type = GalleryType.TYPE_VIDEO.ordinal,
                    video = this.url, duration = duration, mute = galleryVideoMute))
                hasVideo = true
            }
            // Reset on every update, so a detail without a video does not keep a stale index of 0
            // from an earlier one.
            if (!hasVideo) {
                videoPageIndex = -1
            }

            if (!TextUtils.isEmpty(url)) {
                galleryItemList.add(UserGalleryItemBean(url))
            }

            it.show_wall?.forEach { wall ->
                if (!TextUtils.isEmpty(wall.content)) {
                    galleryItemList.add(UserGalleryItemBean(wall.content))
                }
            }

            // With no video, no avatar and no usable wall entry, a single bundled placeholder is
            // shown. The count is then 1, so the dot indicator stays hidden.
            if (galleryItemList.size == 0) {
                galleryItemList.add(UserGalleryItemBean(null, UserManager.instance.getAvatarBigIcon(it.isMale())))
            }

            // galleryCount equals the number of gallery pages, including the placeholder.
            // subscribeGallery shows the dot indicator only when it is above 1.
            viewModel.galleryCount = galleryItemList.size
            viewModel.galleryItems.value = galleryItemList
        }
    }

    /**
     * Shows the edit indicator unless every tracked field is filled. For example, a count of 5
     * against a total of 6 keeps it visible, and 6 of 6 hides it.
     */
    private fun updateEditIndicator(userDetailBean: UserDetailBean) {
        val profileCompleteness = UserManager.instance.computeProfileCompleteness(userDetailBean)
        binding.userProfileEditIndicator.visibility =
            if (profileCompleteness.count == profileCompleteness.total) View.GONE else View.VISIBLE
    }

    /**
     * Only onConfirm acts, by calling cancelFollow. Dismiss and cancel do nothing. The button
     * label changes later, through the relationStatus observer.
     */
    private fun showCancelFollowDialog() {
        val customDialogNew = CustomDialogNew(this)
        customDialogNew.setMessage("是否取消关注")
        customDialogNew.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onDismiss(o: Any?) {
            }

            override fun onConfirm() {
                viewModel.cancelFollow()
            }

            override fun onCancel() {
            }
        })
        customDialogNew.show()
    }

    /**
     * Called at the end of onCreate and again on each ProfileListResultEvent, so the next uid is
     * recomputed when the list manager has new results. A null userId skips the lookup.
     */
    private fun refreshProfileList() {
        // isFromList comes from the key_is_list extra, so the next-profile control is offered only
        // when that flag was set.
        if (viewModel.isFromList) {
            viewModel.userId?.run {
                viewModel.nextUid.value = ProfileListManager.getNextUid(this)
            }
        }
    }

    private fun getCurrentFragment(): Fragment {
        // Uses the pager position directly as the list index, so fragments must stay in the same
        // order as the adapter's pages.
        return fragments[binding.userProfileViewPager.currentItem]
    }

    private fun getViewHolderAt(pos: Int): RecyclerView.ViewHolder? {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child.
        // findViewHolderForAdapterPosition returns null when that page has not been laid out.
        val recyclerView = binding.userProfileGallery.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(pos)
    }

    private fun dismissLoadingDialog() {
        // Returns early once the activity is destroyed, so a block result that arrives late does
        // not touch the dialog. A dialog that was never created or is not showing is left alone.
        if (isDestroyed) {
            return
        }
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Must run after viewModel.userId is set, because the dynamics fragment is created with
     * userId!!. It wires the top bar, gift panel, app-bar color switching, tab pager, action
     * buttons, gallery paging and dot indicator.
     */
    private fun setupViews() {
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getContext())
        val layoutParams = binding.userProfileTopBar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the top bar below the status bar, since the immersive config lets content draw
        // under it.
        layoutParams.topMargin = statusBarHeight

        // The collapsing layout stops at top-bar height plus status-bar height, so the top bar
        // stays fully visible when the header is collapsed.
        binding.userProfileCollapsingLayout.minimumHeight =
            AppEnv.getContext().resources.getDimensionPixelSize(R.dimen.baseui_topbar_height) + statusBarHeight
        binding.userProfileTopBar.setLeftIcon(R.drawable.common_icon_nav_white_back)

        // The snackbar container from SnackBarActivity gets the same status-bar offset, but only
        // when its layout params carry margins.
        snackContainer?.run {
            val containerParams = this.layoutParams
            if (containerParams is ViewGroup.MarginLayoutParams) {
                containerParams.topMargin = statusBarHeight
            }
        }

        binding.userProfileIdContainer.setOnClickListener {
            Tracker.onClick(it)
            // Copies the uid of the loaded detail. A click before the detail arrives does nothing.
            viewModel.userDetail.value?.uid?.run {
                UserUtils.copyToClipboard(this, "")
            }
        }

        giftPanelManager = GiftPanelManager(binding.root, this, null)
        // After a backpack gift is sent, the backpack is reloaded. The backpack observer in
        // subscribeGift then refreshes the panel if the categories are already known.
        giftPanelManager?.setBackpackListener(object : BackpackListener {
            override fun onBackpackSent() {
                viewModel.loadBackpackData()
            }
        })

        // The header switches style at 60% of the scroll range. For example, with a range of 500
        // px, offsets below 300 px keep the transparent bar with white icons, and 300 px or more
        // switches to the solid light bar with dark icons. isHidden makes each branch run only on
        // the transition, not on every offset callback.
        binding.userProfileAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absVerticalOffset = abs(verticalOffset)
            if (absVerticalOffset < appBarLayout.totalScrollRange * 0.6) {
                if (viewModel.isHidden) {
                    viewModel.isHidden = false
                    QMUIStatusBarHelper.setStatusBarDarkMode(this)
                    ImmerseUtil.setStatusBarColor(this.window, Color.TRANSPARENT)
                    binding.userProfileTopBar.setBackgroundColor(Color.TRANSPARENT)
                    binding.userProfileTopBar.setLeftIcon(R.drawable.common_icon_nav_white_back)
                    // Others' pages have a "more" icon on the right. One's own page recolors the
                    // top edit button instead, because that button is only visible on one's own
                    // page.
                    if (!viewModel.isSelf) {
                        binding.userProfileTopBar.setRightIcon(R.drawable.common_icon_nav_white_more)
                    } else {
                        binding.userProfileTopEditBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.common_icon_personalp_bianjiziliao, 0, 0, 0)
                        binding.userProfileTopEditBtn.setTextColor(Color.WHITE)
                    }
                }
            } else {
                if (!viewModel.isHidden) {
                    viewModel.isHidden = true
                    QMUIStatusBarHelper.setStatusBarLightMode(this)
                    ImmerseUtil.setStatusBarColor(this.window, backgroundColor)
                    binding.userProfileTopBar.setBackgroundColor(backgroundColor)
                    binding.userProfileTopBar.setLeftIcon(R.drawable.common_icon_back)
                    if (!viewModel.isSelf) {
                        binding.userProfileTopBar.setRightIcon(R.drawable.common_icon_nav_black_more)
                    } else {
                        binding.userProfileTopEditBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.common_icon_info_bianjiziliao, 0, 0, 0)
                        binding.userProfileTopEditBtn.setTextColor(Color.BLACK)
                    }
                }
            }
        })

        // Adding order fixes the tab indexes: 0 is the info tab and 1 is the dynamics tab.
        fragments.add(UserProfileInfoFragment())
        fragments.add(UserProfileDynamicsFragment.newInstance(viewModel.userId!!))
        tabTitles.add("个人资料")
        tabTitles.add("动态")

        val viewPagerAdapter =
            UserProfileViewPagerAdapter(supportFragmentManager, fragments, tabTitles)
        binding.userProfileViewPager.adapter = viewPagerAdapter
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        binding.userProfileViewPager.offscreenPageLimit = 1

        binding.userProfileTabBar.setViewPager(binding.userProfileViewPager)
        binding.userProfileTabBar.setTextColorResource(R.drawable.home_main_tab_text_color_black_state_list)
        binding.userProfileTabBar.setShouldExpand(true)
        binding.userProfileTabBar.setAllCaps(true)
        binding.userProfileTabBar.setTextSize(DisplayUtils.dip2px(20f))
        binding.userProfileTabBar.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        binding.userProfileTabBar.setOnPagerTabClickListener(PagerSlidingTabStripEx.OnPagerTabClickListener { binding.userProfileViewPager.currentItem = it })

        binding.userProfileTabBar.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On one's own page, the bottom edit button's label follows the tab: tab 1 offers
            // publishing a dynamic and tab 0 offers editing. The click handler below branches on
            // the same index.
            override fun onPageSelected(position: Int) {
                if (viewModel.isSelf) {
                    if (position == 1) {
                        binding.userProfileEditText.text = "发布动态"
                        binding.userProfileEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.common_icon_personalp_fabudongtai, 0, 0, 0)
                    } else {
                        binding.userProfileEditText.text = "编辑资料"
                        binding.userProfileEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.common_icon_personalp_bianjiziliao, 0, 0, 0)
                    }
                }
            }
        })

        binding.userProfileTopEditBtn.setOnClickListener {
            Tracker.onClick(it)
            startActivity(Intent(this, UserModifyActivity::class.java))
        }
        binding.userProfileEditBtn.setOnClickListener {
            Tracker.onClick(it)
            // Page 0 opens the edit screen. Any other page asks the dynamics fragment for its
            // actions.
            if (binding.userProfileViewPager.currentItem == 0) {
                startActivity(Intent(this, UserModifyActivity::class.java))
            } else {
                showDynamicActions()
            }
        }
        binding.userProfileActionMessage.setOnClickListener {
            Tracker.onClick(it)
            // Opens chat only after the detail has loaded. A null nickname is passed as an empty
            // string.
            viewModel.userDetail.value?.run {
                openChatActivity(uid, nickname ?: "", toOperatorBean(), "TA人页")
            }
        }
        binding.userProfileActionFocus.setOnClickListener {
            Tracker.onClick(it)
            // Maps the current relation to an action: Follow and Friends ask to unfollow, Fans
            // adds a friend, and None follows. A null or unlisted value does nothing. The outcome
            // returns through relationStatus.
            when (viewModel.relationStatus.value) {
                RelationStatus.Follow.ordinal -> {
                    showCancelFollowDialog()
                }
                RelationStatus.Friends.ordinal -> {
                    showCancelFollowDialog()
                }
                RelationStatus.Fans.ordinal -> {
                    viewModel.addFriend()
                }
                RelationStatus.None.ordinal -> {
                    viewModel.follow()
                }
            }
        }
        binding.userNextContainer.setOnClickListener {
            Tracker.onClick(it)
            EventManager.onEvent("tarenye_next_click")
            // nextUid carries the uid returned by ProfileListManager.getNextUid. Clearing
            // isFromList first means this page will not fetch a next uid again while it closes.
            viewModel.nextUid.value?.run {
                viewModel.isFromList = false
                startFromList(this@UserProfileActivity, this, true, fromSource)
                // Finishing 500 ms later gives the new profile time to start after its async user
                // check. If that check rejects the user, this page still closes.
                ThreadUtils.postDelayed(Runnable { finish() }, 500)
            }
        }
        // Keeps video playback tied to the selected gallery page and moves the dot indicator.
        binding.userProfileGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.userProfileIndicator.onPageSelected(position)
                val holder = getViewHolderAt(position)

                // Play the video on its page and pause the one on the page left behind
                if (position == videoPageIndex && holder is UserGalleryAdapter.GalleryVideoViewHolder) {
                    // If the video page's holder is not laid out yet, getViewHolderAt returns null
                    // and nothing resumes.
                    holder.resumePlayback()
                }
                (currentViewHolder as? UserGalleryAdapter.GalleryVideoViewHolder)?.pausePlayback()
                currentViewHolder = holder
            }
        })

        // Normal and selected dots share one 5 dp width, so only the color marks the current page.
        val indicatorConfig = binding.userProfileIndicator.getIndicatorConfig()
        indicatorConfig.setNormalColor(
            AppEnv.getContext().resources.getColor(R.color.color_gray_979797))
        indicatorConfig.setSelectedColor(
            AppEnv.getContext().resources.getColor(R.color.color_white_ffffff))
        val pointWidth = DisplayUtils.dip2px(5f)
        indicatorConfig.setNormalWidth(pointWidth)
        indicatorConfig.setSelectedWidth(pointWidth)
    }

    private fun showDynamicActions() {
        // Does nothing unless the dynamics tab is current.
        when (val fragment = getCurrentFragment()) {
            is UserProfileDynamicsFragment -> {
                fragment.showDynamicActions(this)
            }
        }
    }

    private fun showBlockDialog() {
        // Confirming shows the loading dialog before blockUser. subscribeBlockResults dismisses it
        // when the result arrives, whether it failed or succeeded.
        val confirmDialog = ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                showLoadingDialog()
                viewModel.blockUser()
            }

            override fun onCancel() {}
        })
        confirmDialog.setTitleText("确定要拉黑该用户?")
        confirmDialog.setSubContent("拉黑TA后，将不能再收到对方的任何消息\n（可在我的-设置-黑名单内进行解除）")
        confirmDialog.show()
    }

    private fun showLoadingDialog() {
        // Returns early after destruction. Otherwise it creates the dialog once and shows the same
        // instance each time.
        if (isDestroyed) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * The dialog starts with the current isBlocked state. An already blocked user is unblocked at
     * once, with no confirmation. Otherwise blocking goes through showBlockDialog.
     */
    private fun showMoreActions() {
        val moreDialog = UserMoreDialog(this)
        moreDialog.setListener(object : UserMoreListener {
            override fun onReportClick() {
                reportUserAction()
            }
            override fun onBlockClick(blocked: Boolean) {
                if (blocked) {
                    showLoadingDialog()
                    viewModel.unblockUser()
                } else {
                    showBlockDialog()
                }
            }
        })
        moreDialog.setBlocked(viewModel.isBlocked)
        moreDialog.show()
    }

    /**
     * Clears isVisible before animating, so only the first call runs. It slides the "next" label
     * 43 dp to the right over 250 ms and hides it at the end, while the container stays visible.
     */
    private fun animateNextHideText() {
        if (!viewModel.isVisible) {
            return
        }
        viewModel.isVisible = false
        val animator = binding.userNextText.animate().translationX(DisplayUtils.dip2px(43f).toFloat()).setDuration(250)
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.userNextText.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
    }

    private fun reportUserAction() {
        // Passes userId as both the second and third arguments, null as the fourth, and the
        // account and personal-center ordinals. With a null userId, nothing opens.
        viewModel.userId?.run {
            ViolationActivity.start(
                this@UserProfileActivity,
                this,
                this,
                null,
                RelatedType.Related_Type_Account.ordinal,
                ViolationFrom.Report_From_Personal_Center.ordinal
            )
        }
    }

    private fun subscribeBlockResults() {
        // blockResult carries the block outcome. The loader closes in both branches, but isBlocked
        // changes only on success.
        viewModel.blockResult.observe(this) {
            it.either({ failure ->
                dismissLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                dismissLoadingDialog()
                viewModel.isBlocked = true
            })
        }

        // Mirrors the block observer. Success clears isBlocked, so the next "more" dialog offers
        // blocking again.
        viewModel.unblockResult.observe(this) {
            it.either({ failure ->
                dismissLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                dismissLoadingDialog()
                viewModel.isBlocked = false
            })
        }
    }

    private fun subscribeCheckBlockState() {
        // Failures of the block check are ignored. Only a success hands its result to
        // updateBlocked.
        viewModel.checkBlockResult.observe(this) {
            it.either({}, { result ->
                viewModel.updateBlocked(result)
            })
        }
    }

    private fun subscribeRelationStatus() {
        // Uses the same grouping as the focus click handler: Follow and Friends show the followed
        // state, and None and Fans show the follow state. Any other value leaves the button
        // unchanged.
        viewModel.relationStatus.observe(this) {
            when (it) {
                RelationStatus.Follow.ordinal, RelationStatus.Friends.ordinal -> {
                    binding.userProfileBtnFocus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.common_icon_yiguanzhu, 0, 0, 0)
                    binding.userProfileBtnFocus.text = "已关注"
                }
                RelationStatus.None.ordinal, RelationStatus.Fans.ordinal -> {
                    binding.userProfileBtnFocus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.common_icon_guanzhu, 0, 0, 0)
                    binding.userProfileBtnFocus.text = "关注"
                }
            }
        }
    }

    private fun subscribeGallery() {
        viewModel.galleryItems.observe(this) {
            // A new adapter is built for each list, so every detail update rebuilds all gallery
            // pages.
            binding.userProfileGallery.adapter = UserGalleryAdapter(it, true, true)
            // Touch interception is disallowed only when there is more than one page to swipe
            // between.
            binding.userProfileGalleryContainer.setDisallowIntercept(it.size > 1)
            // Reads galleryCount rather than the list size. The two match because
            // observeUserDetail sets the count just before publishing the list.
            if (viewModel.galleryCount > 1) {
                binding.userProfileIndicator.visibility = View.VISIBLE
                binding.userProfileIndicator.onPageChanged(viewModel.galleryCount, 0)
            } else {
                binding.userProfileIndicator.visibility = View.GONE
            }
            // Always goes back to the first page after a rebuild, which is the video page when
            // there is one.
            binding.userProfileGallery.currentItem = 0
        }
    }

    private fun subscribeGift() {
        // Updating the backpack needs both the backpack and the categories. Whichever of the two
        // arrives second triggers the update, and the first is skipped while the other is still
        // null.
        viewModel.giftCategory.observe(this) {
            if (it.categories != null && viewModel.backpack.value != null) {
                giftPanelManager?.updateBackpack(viewModel.backpack.value!!, it.categories!!)
            }
        }
        viewModel.backpack.observe(this) {
            if (it != null && viewModel.giftCategory.value?.categories != null) {
                giftPanelManager?.updateBackpack(it, viewModel.giftCategory.value?.categories!!)
            }
        }
        // Balance is forwarded to the panel as is.
        viewModel.balance.observe(this) {
            giftPanelManager?.updateBalance(it)
        }
    }

    private fun subscribeTabs() {
        // On others' pages, the pager jumps to the dynamics tab as soon as dynamics are reported.
        // One's own page stays where it is.
        viewModel.hasDynamics.observe(this) {
            if (it && !viewModel.isSelf) {
                binding.userProfileViewPager.currentItem = 1
            }
        }
        viewModel.dynamicsCount.observe(this) {
            // A positive count is shown in the tab title. For example, 3 gives 动态(3), and 0 shows
            // the plain title.
            if (it > 0) {
                binding.userProfileTabBar.setTabTitle(1, "动态(" + it + ")")
            } else {
                binding.userProfileTabBar.setTabTitle(1, "动态")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes results to the dynamics fragment only while its tab is current. Otherwise only
        // the superclass sees them.
        when (val fragment = getCurrentFragment()) {
            is UserProfileDynamicsFragment -> {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Order matters: the binding and view model come first, then the extras, then setupViews
     * (which needs userId), then the observers and loads. Without key_uid the activity shows a
     * toast and finishes, without setting anything up.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(UserProfileViewModel::class.java)
        setContentView(binding.root)

        if (intent.hasExtra("key_uid")) {
            viewModel.userId = intent.getStringExtra("key_uid")
            if (intent.hasExtra("key_is_list")) {
                // key_is_list defaults to false when absent, which keeps refreshProfileList from
                // fetching a next uid.
                viewModel.isFromList = intent.getBooleanExtra("key_is_list", false)
            }
            if (intent.hasExtra("key_from")) {
                fromSource = intent.getStringExtra("key_from")
            }
            fromSource?.let {
                FinderEventManager.reportPersonPageBrowse(it)
            }

            setupViews()
            viewModel.registerDiscountCardListener()

            observeUserDetail()
            subscribeTabs()
            subscribeRelationStatus()
            // If key_uid was present but held null, neither branch runs, so the layout's default
            // visibilities stay.
            if (viewModel.userId != null) {
                if (viewModel.isSelf) {
                    binding.userProfileEditBtn.visibility = View.VISIBLE
                    binding.userProfileBottomAction.visibility = View.GONE
                    binding.userProfileTopEditBtn.visibility = View.VISIBLE
                } else {
                    // Another user's profile loads once here. One's own profile loads in onResume
                    // instead, so it refreshes after returning from the edit screen.
                    viewModel.loadProfile()
                    binding.userProfileEditBtn.visibility = View.GONE
                    binding.userProfileBottomAction.visibility = View.VISIBLE
                    binding.userProfileTopEditBtn.visibility = View.GONE
                    binding.userProfileEditIndicator.visibility = View.GONE
                    binding.userProfileTopBar.setRightIcon(R.drawable.common_icon_nav_white_more)
                    binding.userProfileTopBar.setRightClickListener(View.OnClickListener {
                        Tracker.onClick(it)
                        showMoreActions()
                    })
                    // Records the visit to another user's card.
                    UserTrackService().trackUser(
                        viewModel.userId!!,
                        UserTrackType.SUB_TYPE_USER_CARD.subType)
                }
            }
            subscribeCheckBlockState()
            subscribeBlockResults()

            observeNextUid()

            // The block check and status loading apply only to other users.
            if (!viewModel.isSelf) {
                viewModel.checkBlocked()
                viewModel.getUserStatus()
            }

            // The gift panel and balance are wired only when a non-empty live id was passed. It is
            // kept as liveId.
            if (intent.hasExtra("key_live_id")) {
                val liveId = intent.getStringExtra("key_live_id")
                if (!TextUtils.isEmpty(liveId)) {
                    viewModel.liveId = liveId
                    subscribeGift()
                    viewModel.loadMyBalance()
                }
            }
            subscribeGallery()

            refreshProfileList()

            // The registration check guards against registering twice, which EventBus rejects with
            // an exception.
            if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
                EventBusManager.getInstance().getEventBus().register(this)
            }

        } else {
            ToastUtils.showToast(AppEnv.getContext(), "无效的用户信息")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerDiscountCardListener in onCreate.
        viewModel.unregisterDiscountCardListener()

        // Unregistering stops events from reaching this activity after it is destroyed.
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
    }

    /**
     * A notification of type 4 reloads another user's profile. One's own page ignores it because
     * onResume reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notificationEvent: DispatchNotificationEvent) {
        if (notificationEvent.type == 4) {
            if (!viewModel.isSelf) {
                viewModel.loadProfile()
            }
        }
    }

    override fun handleMessage(msg: Message?) {

    }

    /**
     * Ends the time tracking that onResume began under the same page key.
     */
    override fun onPause() {
        super.onPause()
        ActivityTimeTracer.endTracking(pageName)
    }

    override fun onResume() {
        super.onResume()
        // One's own profile reloads on every resume, including the first one after onCreate.
        if (viewModel.isSelf) {
            viewModel.loadProfile()
        }
        ActivityTimeTracer.beginTracking(pageName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(profileListEvent: ProfileListResultEvent) {
        refreshProfileList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(publishResult: DynamicPublishResult) {
        if (publishResult.imageFeedBean != null) {
            viewModel.dynamicsCount.value =
                (viewModel.dynamicsCount.value ?: 0L).plus(1)
        } else if (publishResult.videoFeedBean != null) {
            viewModel.dynamicsCount.value =
                (viewModel.dynamicsCount.value ?: 0L).plus(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(profileDeleteResult: DynamicDeleteResult) {
        // Deleting lowers the count by one, but never below zero. For example, 3 becomes 2, and 0
        // stays 0.
        val count = viewModel.dynamicsCount.value ?: 0L
        viewModel.dynamicsCount.value =
            if (count > 0) count.minus(1) else count
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") paySuccess: PayContactSuccessEvent) {
    }

    companion object {
        /**
         * Backed by the gallery_video_mute preference, default false. It is read each time
         * observeUserDetail builds a video page.
         */
        @JvmStatic
        var galleryVideoMute: Boolean
            get() {
                return PreferenceManager.getBoolean("gallery_video_mute", false)
            }
            set(value) {
                PreferenceManager.setBoolean("gallery_video_mute", value)
            }

        /**
         * Checks the user asynchronously before opening. A null result still opens the page.
         * Status 2 and status 5 each show a toast and open nothing. Any other status opens the
         * page with key_uid, plus key_from when non-null.
         */
        @JvmStatic
        fun start(context: Context, uid: String, from: String?) {
            UserSimpleService().fetchSimpleInfo(uid) { simpleUserBean ->
                if (simpleUserBean == null) {
                    val intent = Intent()
                    intent.putExtra("key_uid", uid)
                    if (from != null) {
                        intent.putExtra("key_from", from)
                    }
                    intent.setClass(context, UserProfileActivity::class.java)
                    context.startActivity(intent)
                } else if (simpleUserBean.status == 2) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已封禁，无法操作")
                } else if (simpleUserBean.status == 5) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已注销，无法操作")
                } else {
                    val intent = Intent()
                    intent.putExtra("key_uid", uid)
                    if (from != null) {
                        intent.putExtra("key_from", from)
                    }
                    intent.setClass(context, UserProfileActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }

        @JvmStatic
        fun startWithLive(context: Context, uid: String, liveId: String?, from: String?) {
            UserSimpleService().fetchSimpleInfo(uid) { simpleUserBean ->
                if (simpleUserBean == null) {
                    val intent = Intent()
                    intent.putExtra("key_uid", uid)
                    if (liveId != null) {
                        intent.putExtra("key_live_id", liveId)
                    }
                    if (from != null) {
                        intent.putExtra("key_from", from)
                    }
                    intent.setClass(context, UserProfileActivity::class.java)
                    context.startActivity(intent)
                } else if (simpleUserBean.status == 2) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已封禁，无法操作")
                } else if (simpleUserBean.status == 5) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已注销，无法操作")
                } else {
                    val intent = Intent()
                    intent.putExtra("key_uid", uid)
                    if (liveId != null) {
                        intent.putExtra("key_live_id", liveId)
                    }
                    if (from != null) {
                        intent.putExtra("key_from", from)
                    }
                    intent.setClass(context, UserProfileActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }

        @JvmStatic
        fun startFromList(context: Context, uid: String, isFromList: Boolean, from: String?) {
            UserSimpleService().fetchSimpleInfo(uid) { simpleUserBean ->
                if (simpleUserBean == null) {
                    val intent = Intent()
                    intent.putExtra("key_uid", uid)
                    intent.putExtra("key_is_list", isFromList)
                    if (from != null) {
                        intent.putExtra("key_from", from)
                    }
                    intent.setClass(context, UserProfileActivity::class.java)
                    context.startActivity(intent)
                } else if (simpleUserBean.status == 2) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已封禁，无法操作")
                } else if (simpleUserBean.status == 5) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已注销，无法操作")
                } else {
                    val intent = Intent()
                    intent.putExtra("key_uid", uid)
                    intent.putExtra("key_is_list", isFromList)
                    if (from != null) {
                        intent.putExtra("key_from", from)
                    }
                    intent.setClass(context, UserProfileActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Kotlin picks this overload over the liveId one by the Boolean third argument.
         */
        @JvmStatic
        fun start(context: Context, uid: String, isFromList: Boolean, sourcePage: String?) =
            startFromList(context, uid, isFromList, sourcePage)

        /**
         * A String or null third argument selects this overload, which adds the live id.
         */
        @JvmStatic
        fun start(context: Context, uid: String, liveId: String?, from: String?) = startWithLive(context, uid, liveId, from)

        /**
         * startProfile and startMyProfile both take the plain start path. Whether the page is
         * one's own is decided by the view model, not by which launcher was used.
         */
        @JvmStatic
        fun startProfile(context: Context, uid: String, from: String?) = start(context, uid, from)

        @JvmStatic
        fun startMyProfile(context: Context, uid: String, from: String?) = start(context, uid, from)

        /**
         * Another name for startFromList, with the same arguments.
         */
        @JvmStatic
        fun startUserProfile(context: Context, uid: String, isFromList: Boolean, from: String?) =
            startFromList(context, uid, isFromList, from)
    }
}
