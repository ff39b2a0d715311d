/*
 * Hosts a paged list of dynamic feeds whose loading comes from DynamicViewModel and the base list
 * fragment; the topic id from the arguments is handed to the view model. The adapter gets the from
 * tag and asks for a reload through rlw.refresh. While the view lives, LiveDataBus events update
 * comment counts and likes, and remove feeds, in place. A publish result on EventBus and a re-tap
 * of the tab both reload. Publishing goes dialog, then permission, then picker, and the picker's
 * result starts the publish screen.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.ViewModelProviders
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.permission.PermissionManager
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.model.CommentNumChangedBean
import com.alvevo.wedding.cp.SayHelloFrom
import com.alvevo.wedding.dynamic.DynamicPublishActivity
import com.alvevo.wedding.dynamic.model.DynamicDetailDeleteBean
import com.alvevo.wedding.dynamic.model.DynamicPraiseChangeBean
import com.alvevo.wedding.dynamic.model.DynamicPublishResult
import com.alvevo.wedding.dynamic.ui.DynamicActionDialog
import com.alvevo.wedding.dynamic.ui.DynamicActionListener
import com.alvevo.wedding.home.viewmodel.DynamicViewModel
import com.alvevo.wedding.live.model.FeedBean
import com.bralefen.manager.EventBusManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dynamic feed of the trend tab (and, with a topic id, of a topic page): paged, pulled to
 * refresh, re-tapped to refresh; the publish button picks pictures or a video for the publish
 * screen.
 */
class DynamicFragment : MvvmRlwFragment<FeedBean?, DynamicAdapter, LinearLayoutManager, DynamicViewModel>(),
    TapRefreshListener {

    private var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so from is already set for any call the base class makes
        // during its own onCreate.
        from = arguments?.getString(ARG_FROM)
        super.onCreate(savedInstanceState)
        viewModel.topicId = arguments?.getString(ARG_TOPIC_ID)
        // The isRegistered check keeps a second onCreate on this instance from registering twice;
        // onDestroy unregisters under the same check.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    override fun createViewModel(): DynamicViewModel {
        return ViewModelProviders.of(this).get(DynamicViewModel::class.java)
    }

    override fun createAdapter(): DynamicAdapter {
        // Passes from three times, plus the Dynamic say-hello source. The listener overrides only
        // onRefreshRequested, so the default onListEmpty also ends in rlw.refresh.
        return DynamicAdapter(
            rlw,
            requireActivity(),
            true,
            from,
            from,
            from,
            SayHelloFrom.Dynamic.value,
            object : DynamicAdapterListener {
                override fun onRefreshRequested() {
                    rlw.refresh()
                }
            }
        )
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(VideoAutoPlayController(layoutManager))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties these three subscriptions to the current view, so
        // they stop with it and are made again for a new view. Each event reaches the adapter
        // matched by relateId.
        LiveDataBus.get().with("comment_num_changed", CommentNumChangedBean::class.java)
            .observe(viewLifecycleOwner, Observer { adapter.updateCommentCount(it.relateId, it.size) })
        LiveDataBus.get().with("dynamic_detail_delete", DynamicDetailDeleteBean::class.java)
            .observe(viewLifecycleOwner, Observer { adapter.removeFeed(it.relateId) })
        LiveDataBus.get().with("praise_num_changed", DynamicPraiseChangeBean::class.java)
            .observe(viewLifecycleOwner, Observer { adapter.updateLikeState(it.relateId, it.num, it.praised) })
    }

    /**
     * A dynamic just published shows on top of the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(publishResult: DynamicPublishResult) {
        // The fragment stays on EventBus while its view is gone, so a publish result with no view
        // to refresh is ignored.
        if (view != null) {
            rlw.refresh()
        }
    }

    override fun onTapRefresh() {
        if (view != null) {
            // Scrolls back to the first row before reloading, so the refreshed list is seen from
            // its top.
            layoutManager.scrollToPosition(0)
            rlw.refresh()
        }
    }

    /**
     * Video or pictures first; the picker's answer arrives in onActivityResult.
     */
    fun showPublishDialog(activity: Activity) {
        DynamicActionDialog(activity, object : DynamicActionListener {
            override fun onVideoClick() {
                // A video pick allows one item and a picture pick up to nine. Each has its own
                // request code, so onActivityResult knows which extra to read.
                pick("INTENT_SHOW_VIDEO", 1, REQUEST_VIDEO)
            }

            override fun onPictureClick() {
                pick("INTENT_SHOW_PIC", 9, REQUEST_PHOTOS)
            }
        }).show()
    }

    private fun pick(type: String, max: Int, requestCode: Int) {
        PermissionManager().requestPermissions(context, object : PermissionManager.PermissionRequstCallBack {
            override fun onGranted() {
                // The picker starts only once permission is granted and the fragment still has an
                // activity; a denial does nothing.
                activity?.let { PhotoPickActivity.startForResult(it, type, max, requestCode) }
            }

            override fun onDenied() {}
        })
    }

    /**
     * MainActivity forwards its results to the tab shown, which is how the picker's answer reaches
     * this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val host = activity ?: return
        // Cancelled picks and results without data start nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_PHOTOS -> {
                // Photos go on only if at least one was picked. The chosen buckets and the bucket
                // position, defaulting to 0, go with them to the publish screen.
                val photos = data.getParcelableArrayListExtra<PhotoItem>("pending_publish")
                if (!photos.isNullOrEmpty()) {
                    DynamicPublishActivity.startWithPhotos(
                        host, photos, data.getStringExtra("selected_buckets"),
                        data.getIntExtra("selected_bucket_position", 0), from
                    )
                }
            }
            REQUEST_VIDEO -> {
                data.getParcelableExtra<PhotoItem>("pending_publish_video")?.let {
                    DynamicPublishActivity.startWithVideo(host, it, from)
                }
            }
        }
    }

    companion object {
        private const val ARG_FROM = "arg_from"
        private const val ARG_TOPIC_ID = "arg_topic_id"
        private const val REQUEST_PHOTOS = 10001
        private const val REQUEST_VIDEO = 10004

        /**
         * Both arguments are always written. A null topic id is stored as null and reaches
         * viewModel.topicId as null.
         */
        @JvmStatic
        fun newInstance(from: String, topicId: String? = null): DynamicFragment {
            return DynamicFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FROM, from)
                    putString(ARG_TOPIC_ID, topicId)
                }
            }
        }
    }
}
