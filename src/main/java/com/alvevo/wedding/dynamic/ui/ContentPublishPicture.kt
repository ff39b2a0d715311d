/*
 * Drives the picture variant of the publish content area, which is a grid of selected images plus
 * an add button. Picker results arrive through handleResult, are stored in selectedPhotos, drawn
 * into the grid and pushed to the shared DynamicPublishViewModel. Before a picker opens, the list
 * is re-synced with the grid's current order, so the picker and the view model match what the grid
 * shows. initView must run first, because viewModel is lateinit and the grid and add button are
 * wired there.
 */
package com.alvevo.wedding.dynamic.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.permission.PermissionManager
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.dynamic.model.DynamicPublishViewModel
import com.ralratra.laiyu.R

/**
 * 包含多个图片控件的发动态view
 *
 */
open class ContentPublishPicture : ContentPublish() {

    /**
     * It is obtained per activity, so the video content in the same activity gets the same
     * instance.
     */
    private lateinit var viewModel: DynamicPublishViewModel

    private var addButton: View? = null
    private var picGrid: PublishPicGrid = PublishPicGrid()
    /**
     * This picker state comes from the last album result and is handed back when the photo picker
     * is reopened.
     */
    private var selectedBuckets: String? = null
    private var selectedBucketPosition: Int = 0
    /**
     * applySelectedUris reassigns this list rather than only mutating it, and the getter returns
     * whichever list is current.
     */
    private var selectedPhotos: ArrayList<PhotoItem> = arrayListOf()
    private var pickCallback: ((Int) -> Any)? = null

    override fun initView(context: Context, view: View) {
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(DynamicPublishViewModel::class.java)
        addButton = view.findViewById(R.id.content_pic_add)
        picGrid.attachContainer(context, rootLayout, addButton)
        picGrid.setOnEmptyListener(pickCallback)
        addButton?.setOnClickListener { v ->
            Tracker.onClick(v)
            showAddOptions()
        }
    }

    override fun refresh() {
        // This drops photos the grid no longer holds and renumbers the rest in grid order.
        applySelectedUris(picGrid.pics)
    }

    override fun getLayoutId(): Int {
        return R.layout.content_publish_picture
    }

    override fun handleResult(context: Context, intent: Intent, fromType: String) {
        when (fromType) {
            "from_album" -> {
                // An album result replaces the whole selection. If the list is missing, the
                // selection stays empty.
                selectedBuckets = intent.getStringExtra("selected_buckets")
                selectedBucketPosition = intent.getIntExtra("selected_bucket_position", 0)
                val pendingList = intent.getParcelableArrayListExtra<PhotoItem>("pending_publish")
                selectedPhotos.clear()
                if (pendingList != null) {
                    selectedPhotos.addAll(pendingList)
                }
                picGrid.setPics(context, selectedPhotos.map { it.imageUri })
                viewModel.selectedPhotosData().value = selectedPhotos
            }
            "from_system_camera" -> {
                // A camera result appends to the existing selection. If the list is missing,
                // nothing changes.
                val pendingList = intent.getParcelableArrayListExtra<PhotoItem>("pending_publish")
                if (pendingList != null) {
                    selectedPhotos.addAll(pendingList)
                    picGrid.setPics(context, selectedPhotos.map { it.imageUri })
                    viewModel.selectedPhotosData().value = selectedPhotos
                }
            }
        }
    }

    override fun reset() {
        // It detaches the add button, empties the grid and the selection, and then publishes the
        // empty list so observers see no photos.
        rootLayout?.removeView(addButton)
        picGrid.clearViews()
        selectedPhotos.clear()
        viewModel.selectedPhotosData().value = selectedPhotos
    }

    protected fun getSelectedBuckets(): String? = selectedBuckets

    protected fun getSelectedBucketPosition(): Int = selectedBucketPosition

    protected fun getSelectedPhotos(): ArrayList<PhotoItem> = selectedPhotos

    protected fun showAddOptions() {
        val images = picGrid.pics
        // The list is synced with the grid first, so the emptiness check and the list given to the
        // picker match the grid.
        applySelectedUris(images)
        // When photos are already chosen the dialog is skipped, so video can only be picked while
        // the selection is empty.
        if (selectedPhotos.size > 0) {
            pickPhotos()
        } else {
            val dialog = DynamicActionDialog(context as Activity, object : DynamicActionListener {
                override fun onVideoClick() {
                    pickVideo()
                }

                override fun onPictureClick() {
                    pickPhotos()
                }
            })
            dialog.show()
        }
    }

    private fun pickPhotos() {
        val permissionManager = PermissionManager()
        // A denied permission does nothing. The picker opens only on success, and only when
        // context is an Activity.
        permissionManager.requestPermission(context, object : PermissionManager.PermissionRequstCallBack {
            override fun onFail() {
            }

            override fun onSuccess() {
                if (context is Activity) {
                    PhotoPickActivity.startPickPhotos(
                        context as Activity,
                        10001,
                        9,
                        "INTENT_SHOW_PIC",
                        getSelectedBuckets(),
                        getSelectedBucketPosition(),
                        getSelectedPhotos()
                    )
                }
            }
        })
    }

    private fun pickVideo() {
        val permissionManager = PermissionManager()
        permissionManager.requestPermission(context, object : PermissionManager.PermissionRequstCallBack {
            override fun onFail() {
            }

            override fun onSuccess() {
                if (context is Activity) {
                    PhotoPickActivity.startPickVideo(context as Activity, "INTENT_SHOW_VIDEO", 1, 10004)
                }
            }
        })
    }

    // Reorders the selected photos to follow the grid's order, numbering them from 1
    private fun applySelectedUris(uris: List<Uri>) {
        // Example: with a selection of [A, B, C] and a grid of [C, A], the result is [C with index
        // 1, A with index 2]. B is dropped because the grid no longer shows it. If two photos
        // share a URI, associateBy keeps the later one.
        val imageMap = selectedPhotos.associateBy { it.imageUri }
        val reorder = uris.mapNotNull { uri -> imageMap[uri] }
            .onEachIndexed { index, item -> item.setSelectedIndex(index + 1) }
            .toList()
        selectedPhotos = ArrayList(reorder)
        viewModel.selectedPhotosData().value = selectedPhotos
    }

    companion object
}
