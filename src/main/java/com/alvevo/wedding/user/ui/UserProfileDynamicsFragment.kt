/*
 * Lists one user's feed posts on their profile, using a DynamicAdapter, a linear layout and a view
 * model given the uid from the newInstance arguments. Changes made on other screens reach the list
 * in two ways. LiveDataBus observers patch counts or remove rows by relate id, and an EventBus
 * publish event prepends the new post and scrolls to the top. Posting starts at
 * showDynamicActions, then goes through a permission request and the album picker. The result
 * comes back in onActivityResult, which opens DynamicPublishActivity with the chosen photos or
 * video.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.model.CommentNumChangedBean
import com.alvevo.wedding.cp.SayHelloFrom
import com.alvevo.wedding.dynamic.DynamicPublishActivity
import com.alvevo.wedding.dynamic.model.DynamicDetailDeleteBean
import com.alvevo.wedding.dynamic.model.DynamicPraiseChangeBean
import com.alvevo.wedding.dynamic.model.DynamicPublishResult
import com.alvevo.wedding.dynamic.ui.DynamicActionDialog
import com.alvevo.wedding.dynamic.ui.DynamicActionListener
import com.alvevo.wedding.friends.model.FriendLikeResult
import com.alvevo.wedding.home.ui.DynamicAdapter
import com.alvevo.wedding.home.ui.DynamicAdapterListener
import com.alvevo.wedding.home.ui.VideoAutoPlayController
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.user.model.UserProfileDynamicsViewModel
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileDynamicsFragment : MvvmRlwFragment<
        FeedBean,
        DynamicAdapter,
        LinearLayoutManager,
        UserProfileDynamicsViewModel
        >() {
    // Filled from the "arg_uid" argument in onCreate. It stays null if the fragment was created
    // without newInstance.
    private var userId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check matters because greenrobot EventBus rejects a second registration of the same
        // subscriber. Registration lasts from attach to detach, so events can arrive while no view
        // exists.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_profile_dynamics_fragment, container, false)
    }

    override fun createViewModel(): UserProfileDynamicsViewModel {
        val vm = ViewModelProviders.of(this).get(UserProfileDynamicsViewModel::class.java)
        // The uid is passed on even when null; the view model decides what to load from it.
        vm.setUid(userId)
        return vm
    }

    override fun createAdapter(): DynamicAdapter {
        // activity!! throws if the fragment is not attached. FROM and SayHelloFrom.Profile tag
        // where actions in the list came from.
        val adapter = DynamicAdapter(
            rlw,
            activity!!,
            true,
            "动态个人页",
            null,
            FROM,
            SayHelloFrom.Profile.value,
            object : DynamicAdapterListener {
                override fun onRefreshRequested() {
                    // A refresh request from a row reloads the whole list through rlw.
                    rlw.refresh()
                }
            }
        )
        // The chat entry is hidden on profile rows.
        adapter.setShowChat(false)
        return adapter
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null
        rlw.emptyView.clearBackground()
        rlw.errorView.clearBackground()
        // TextUtils.equals treats two nulls as equal, so a null userId with no logged-in uid still
        // gets the own-profile empty text.
        if (TextUtils.equals(userId, UserUtils.getUid())) {
            rlw.emptyView.setText("暂未发布动态")
        } else {
            rlw.emptyView.setText("TA还未发布动态")
        }
        // These observers follow the fragment view's lifecycle. Changes made on detail screens patch
        // matching rows by relate id without reloading.
        LiveDataBus.getInstance().with("comment_num_changed", CommentNumChangedBean::class.java)
            .observe(viewLifecycleOwner, Observer<CommentNumChangedBean> {
                adapter.updateCommentCount(it.getRelateId(), it.getSize())
            })
        LiveDataBus.getInstance().with("dynamic_detail_delete", DynamicDetailDeleteBean::class.java)
            .observe(viewLifecycleOwner, Observer<DynamicDetailDeleteBean> {
                adapter.removeFeed(it.getRelateId())
            })

        LiveDataBus.getInstance().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
            .observe(viewLifecycleOwner, Observer<DynamicPraiseChangeBean> {
                adapter.updateLikeState(it.getRelateId(), it.getNum(), it.praised)
            })
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // The controller reads visible positions from the layout manager to drive video autoplay
        // while scrolling.
        recyclerView.addOnScrollListener(VideoAutoPlayController(layoutManager))
    }

    // onVideoClick opens the video picker and onPictureClick the image picker. Results come back
    // through onActivityResult under request codes 10004 and 10001.
    fun showDynamicActions(activity: Activity) {
        // The click is reported as soon as the dialog opens, even if the user then picks nothing.
        FinderEventManager.reportSendTrendsClick(FROM)
        val dialog = DynamicActionDialog(activity, object : DynamicActionListener {
            override fun onVideoClick() {
                openVideoPicker()
            }

            override fun onPictureClick() {
                openImagePicker()
            }
        })
        dialog.show()
    }

    private fun openImagePicker() {
        // Denial is ignored, so the user simply sees no picker.
        val permission = PermissionManager()
        permission.requestPermissions(context, object : PermissionManager.PermissionRequstCallBack {
            override fun onGranted() {
                val context = context
                // The picker is launched only when the fragment's context is an Activity;
                // otherwise nothing happens.
                if (context is Activity) {
                    PhotoPickActivity.startForResult(context, "INTENT_SHOW_PIC", 9, 10001)
                }
            }

            override fun onDenied() {}
        })
    }

    private fun openVideoPicker() {
        val permission = PermissionManager()
        permission.requestPermissions(context, object : PermissionManager.PermissionRequstCallBack {
            override fun onGranted() {
                val context = context
                if (context is Activity) {
                    PhotoPickActivity.startForResult(context, "INTENT_SHOW_VIDEO", 1, 10004)
                }
            }

            override fun onDenied() {}
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(publishResult: DynamicPublishResult) {
        if (publishResult.imageFeedBean != null) {
            viewModel.prependFeed(publishResult.imageFeedBean)
            layoutManager.scrollToPositionWithOffset(0, 0)
        } else if (publishResult.videoFeedBean != null) {
            viewModel.prependFeed(publishResult.videoFeedBean)
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(friendLikeResult: FriendLikeResult) {
        val adapter: DynamicAdapter = adapter

        // Receiving this event always throws.
        throw NullPointerException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing bucket position defaults to 0, and bucketId may be null.
                    val bucketId = data.getStringExtra("selected_buckets")
                    val bucketPosition = data.getIntExtra("selected_bucket_position", 0)
                    val photoItems = data.getParcelableArrayListExtra<PhotoItem>("pending_publish")

                    // A null or empty selection opens nothing.
                    if ((photoItems?.size ?: 0) > 0) {
                        DynamicPublishActivity.startWithPhotos(activity!!, photoItems!!, bucketId, bucketPosition, FROM)
                    }
                }
            }

            10004 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing video item opens nothing.
                    val item = data.getParcelableExtra<PhotoItem>("pending_publish_video")
                    if (item != null) {
                        DynamicPublishActivity.startWithVideo(activity!!, item, FROM)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Source tag shared by the adapter, the click report and both publish launches.
         */
        private const val FROM = "个人页_动态"

        @JvmStatic
        fun newInstance(uid: String): UserProfileDynamicsFragment {
            val fragment = UserProfileDynamicsFragment()
            val args = Bundle()
            args.putString("arg_uid", uid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // userId is set before super.onCreate, so it is already in place if the base class builds
        // the view model during its own onCreate.
        userId = arguments?.getString("arg_uid")
        super.onCreate(savedInstanceState)
    }
}
