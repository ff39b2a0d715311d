/*
 * Handles the single-video variant of the publish content area: a cover image, a status view that
 * opens a preview, and a delete button. The chosen video is kept in DynamicPublishViewModel rather
 * than in this class. handleResult stores it there and loads its cover, and the click handlers
 * read or clear it.
 */
package com.alvevo.wedding.dynamic.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.album.beans.PhotoItem
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.dynamic.MultiImagePreviewActivity
import com.alvevo.wedding.dynamic.PreviewVideoBean
import com.alvevo.wedding.dynamic.Uri2PathUtil
import com.alvevo.wedding.dynamic.model.DynamicPublishViewModel
import com.ralratra.laiyu.R

/**
 * 包含单个视频控件的发动态view
 *
 */
class ContentPublishVideo : ContentPublish() {

    private lateinit var viewModel: DynamicPublishViewModel

    private var coverView: SimpleDraweeView? = null
    private var deleteButton: View? = null
    private var statusView: View? = null

    override fun initView(context: Context, view: View) {
        viewModel = ViewModelProviders.of(context as FragmentActivity)
            .get(DynamicPublishViewModel::class.java)
        coverView = view.findViewById(R.id.content_video)
        deleteButton = view.findViewById(R.id.content_video_delete)
        statusView = view.findViewById(R.id.content_video_status)
        statusView?.setOnClickListener { v ->
            Tracker.onClick(v)
            // Nothing happens when no video is selected or when its URI cannot be turned into a
            // file path.
            val selectedVideo = viewModel.currentVideo()
            val videoUri = selectedVideo?.imageUri ?: return@setOnClickListener
            val videoPath = Uri2PathUtil.getPath(AppEnv.getContext(), videoUri)
            if (videoPath != null) {
                MultiImagePreviewActivity.startVideoPreview(
                    context,
                    PreviewVideoBean(videoPath, null, null)
                )
            }
        }
        deleteButton?.setOnClickListener { v ->
            Tracker.onClick(v)
            // Deleting clears the stored video and sets the content type to the image ordinal, so
            // observers of contentTypeData see the image type.
            viewModel.updateVideo(null)
            viewModel.contentTypeData().value = PublishContentType.TYPE_IMAGE.ordinal
        }
    }

    override fun reset() {
        // This only detaches the three views; the video stored in the view model is left as is.
        rootLayout?.removeView(statusView)
        rootLayout?.removeView(deleteButton)
        rootLayout?.removeView(coverView)
    }

    override fun refresh() {
        // do nothing
    }

    override fun getLayoutId(): Int {
        return R.layout.content_publish_video
    }

    override fun handleResult(context: Context, intent: Intent, fromType: String) {
        // fromType is ignored. A result without the video extra leaves the current video and cover
        // unchanged.
        val selectedVideo = intent.getParcelableExtra<PhotoItem>("pending_publish_video")
        if (null != selectedVideo) {
            viewModel.updateVideo(selectedVideo)
            FrescoImageLoader.getInstance().loadImage(coverView, selectedVideo.imageUri, "")
        }
    }
}
