/*
 * Runs a one-screen media picker. onCreate reads the mode, limit and any earlier pick from the
 * intent, reseeds PhotoSelectManager with that pick, and asks PhotoBucketManager to load folders
 * for the mode. When loading completes, showBuckets chooses the folder to show and hands its items
 * to the grid adapter, which reads selection state and order back from the same manager on every
 * bind. In photo mode, taps toggle selection up to maxCount, and the done button returns the
 * manager's selection. In video mode, a tap opens a preview, and an OK result under
 * VIDEO_PREVIEW_REQUEST carrying preview_video ends the picker with that one item.
 */
package com.bralefen.album

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.album.beans.PhotoBucket
import com.bralefen.album.beans.PhotoItem
import com.bralefen.album.manager.PhotoBucketManager
import com.bralefen.album.manager.PhotoSelectManager
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.ToastUtils

/**
 * Picks photos (up to the given count) or one video from the device's media store, folder by
 * folder. The result intent carries "from_type" = "from_album", the chosen PhotoItems under
 * "pending_publish" (the video under "pending_publish_video"), and the folder shown
 * ("selected_buckets", "selected_bucket_position"), which the caller hands back to open the picker
 * where it was left.
 */
class PhotoPickActivity : BaseActivity() {

    /**
     * KEY_BUCKETS, KEY_BUCKET_POSITION and KEY_PHOTOS name the same extras in the launch intent
     * and in the result, so onCreate and finishWith read and write one set of keys.
     */
    companion object {
        private const val KEY_TYPE = "intent_type"
        private const val KEY_MAX = "max_count"
        private const val KEY_BUCKETS = "selected_buckets"
        private const val KEY_BUCKET_POSITION = "selected_bucket_position"
        private const val KEY_PHOTOS = "pending_publish"
        private const val KEY_VIDEO = "pending_publish_video"
        /**
         * onActivityResult acts only on an OK result that comes back with this request code.
         */
        const val VIDEO_PREVIEW_REQUEST = 3

        /**
         * Opens the picker for [type] ("INTENT_SHOW_PIC" or "INTENT_SHOW_VIDEO") with nothing chosen.
         */
        @JvmStatic
        fun startForResult(activity: Activity, type: String, maxCount: Int, requestCode: Int) {
            val intent = Intent(activity, PhotoPickActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_MAX, maxCount)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Alias of startForResult under another name; the arguments pass through unchanged.
         */
        @JvmStatic
        fun openPicker(activity: Activity, type: String, maxCount: Int, requestCode: Int) =
            startForResult(activity, type, maxCount, requestCode)

        /**
         * Also a plain alias of startForResult: the type argument, not this name, decides whether
         * videos or photos are shown.
         */
        @JvmStatic
        fun startPickVideo(activity: Activity, type: String, maxCount: Int, requestCode: Int) =
            startForResult(activity, type, maxCount, requestCode)

        /**
         * Opens the picker on the folder and with the items of an earlier pick.
         */
        @JvmStatic
        fun <T : Activity> start(
            activity: T, requestCode: Int, maxCount: Int, type: String,
            bucketId: String?, bucketPosition: Int, photos: ArrayList<PhotoItem>?
        ) {
            val intent = Intent(activity, PhotoPickActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_MAX, maxCount)
            // With a null bucketId, showBuckets matches only a bucket whose id is also null, and
            // otherwise falls back to bucketPosition.
            intent.putExtra(KEY_BUCKETS, bucketId)
            intent.putExtra(KEY_BUCKET_POSITION, bucketPosition)
            // A null list leaves the extra null, so onCreate starts with an empty selection.
            intent.putParcelableArrayListExtra(KEY_PHOTOS, photos)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Alias of start with the same argument order.
         */
        @JvmStatic
        fun startPickPhotos(
            activity: Activity, requestCode: Int, maxCount: Int, type: String,
            bucketId: String?, bucketPosition: Int, photos: ArrayList<PhotoItem>?
        ) = start(activity, requestCode, maxCount, type, bucketId, bucketPosition, photos)
    }

    /**
     * onCreate clears this before seeding it, so the adapter and the done label see only this
     * launch's pick.
     */
    private val selectManager = PhotoSelectManager.getInstance()
    /**
     * These defaults are used when the launch intent omits the matching extras.
     */
    private var type = "INTENT_SHOW_PIC"
    private var maxCount = 1
    /**
     * Stays empty until the load calls showBuckets; chooseBucket does nothing while it is empty.
     */
    private var buckets: List<PhotoBucket> = emptyList()
    private var bucketPosition = 0
    private lateinit var titleView: TextView
    private lateinit var doneView: TextView
    private val adapter = PhotoAdapter()

    // PhotoBucketManager holds its listener weakly, so the activity keeps it.
    private val bucketsListener = PhotoBucketManager.CompleteListener { loaded -> showBuckets(loaded) }

    /**
     * Any type other than INTENT_SHOW_VIDEO, including an unknown string, runs in photo mode.
     */
    private val isVideo get() = type == "INTENT_SHOW_VIDEO"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_pick)
        // Missing extras keep the defaults: a null type stays INTENT_SHOW_PIC and maxCount stays
        // 1.
        type = intent.getStringExtra(KEY_TYPE) ?: type
        maxCount = intent.getIntExtra(KEY_MAX, maxCount)
        bucketPosition = intent.getIntExtra(KEY_BUCKET_POSITION, 0)
        // Clearing first makes the selection exactly the passed list; otherwise items from an
        // earlier pick would stay selected and count toward maxCount.
        selectManager.clear()
        intent.getParcelableArrayListExtra<PhotoItem>(KEY_PHOTOS)?.let { selectManager.selectAll(it) }

        titleView = findViewById(R.id.photo_pick_title)
        doneView = findViewById(R.id.photo_pick_done)
        findViewById<View>(R.id.photo_pick_back).setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        titleView.setOnClickListener {
            Tracker.onClick(it)
            chooseBucket()
        }
        // Video mode has no done button, so a result can only come through the preview.
        doneView.visibility = if (isVideo) View.GONE else View.VISIBLE
        doneView.setOnClickListener {
            Tracker.onClick(it)
            finishWith(selectManager.selectedItems)
        }
        val grid = findViewById<RecyclerView>(R.id.photo_pick_grid)
        grid.layoutManager = GridLayoutManager(this, 4)
        grid.adapter = adapter
        // Set before buckets load so the label already shows the seeded count, e.g. 2/9 when two
        // photos were passed in with maxCount 9.
        updateDone()
        // The loaded folders arrive through bucketsListener; until then the grid stays empty.
        PhotoBucketManager.getInstance().loadBuckets(type, bucketsListener)
    }

    private fun showBuckets(loaded: List<PhotoBucket>) {
        // The callback can arrive after the activity is destroyed; updating views is skipped then.
        if (isDestroyed) return
        buckets = loaded
        selectManager.setBuckets(loaded)
        val wanted = intent.getStringExtra(KEY_BUCKETS)
        // The id from the intent wins, then the earlier position if it still fits, then the first
        // folder. E.g. with 3 folders, no id match and position 5, the picker opens folder 0.
        val byId = loaded.indexOfFirst { it.id == wanted }
        bucketPosition = when {
            byId >= 0 -> byId
            bucketPosition in loaded.indices -> bucketPosition
            else -> 0
        }
        showBucket(bucketPosition)
    }

    private fun showBucket(position: Int) {
        bucketPosition = position
        // getOrNull covers an empty load: position 0 of no buckets gives an empty grid under the
        // fallback title.
        val bucket = buckets.getOrNull(position)
        titleView.text = bucket?.name ?: "所有照片"
        adapter.items = bucket?.items ?: emptyList()
        adapter.notifyDataSetChanged()
    }

    private fun chooseBucket() {
        if (buckets.isEmpty()) return
        val menu = PopupMenu(this, titleView)
        // The menu item id is the bucket index, which the click listener passes back to
        // showBucket.
        buckets.forEachIndexed { index, bucket -> menu.menu.add(0, index, index, "${bucket.name} (${bucket.items.size})") }
        menu.setOnMenuItemClickListener {
            showBucket(it.itemId)
            true
        }
        menu.show()
    }

    private fun updateDone() {
        // Shows the selected count over the limit, e.g. three picked of nine reads 完成(3/9).
        doneView.text = "完成(${selectManager.size()}/$maxCount)"
    }

    private fun onItemClick(item: PhotoItem) {
        if (isVideo) {
            VideoPreviewActivity.start(this, item)
            return
        }
        // Deselecting is always allowed; selecting stops at maxCount with a toast and leaves the
        // grid untouched.
        if (selectManager.isSelected(item)) {
            selectManager.deselect(item, null)
        } else if (selectManager.size() >= maxCount) {
            ToastUtils.showToast(this, "最多只能选择${maxCount}张")
            return
        } else {
            selectManager.select(item)
        }
        // The whole grid is refreshed because every visible cell reads its selected state and
        // index from selectManager on bind.
        adapter.notifyDataSetChanged()
        updateDone()
    }

    private fun finishWith(items: ArrayList<PhotoItem>) {
        val data = Intent()
        data.putExtra("from_type", "from_album")
        // Video mode returns only the first item, or null for an empty list; photo mode returns
        // the whole list.
        if (isVideo) data.putExtra(KEY_VIDEO, items.firstOrNull()) else data.putParcelableArrayListExtra(KEY_PHOTOS, items)
        // The id is null when no buckets loaded; the position is sent regardless, so a later start
        // can fall back on it.
        data.putExtra(KEY_BUCKETS, buckets.getOrNull(bucketPosition)?.id)
        data.putExtra(KEY_BUCKET_POSITION, bucketPosition)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VIDEO_PREVIEW_REQUEST && resultCode == Activity.RESULT_OK) {
            // A result without preview_video is ignored and the picker stays open.
            data?.getParcelableExtra<PhotoItem>("preview_video")?.let { finishWith(arrayListOf(it)) }
        }
    }

    inner class PhotoAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        var items: List<PhotoItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_pick, parent, false)
            // Cells are square: height is a quarter of the grid width, to match the 4-column
            // layout. E.g. a 1080 px wide grid gives 270 px cells.
            view.layoutParams.height = parent.measuredWidth / 4
            return BaseViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items[position]
            val root = holder.rootView
            root.findViewById<SimpleDraweeView>(R.id.photo_pick_image).setImageURI(item.imageUri, null)
            val index = root.findViewById<TextView>(R.id.photo_pick_index)
            val selected = selectManager.isSelected(item)
            index.visibility = if (isVideo) View.GONE else View.VISIBLE
            // The number shown is whatever selectManager.getIndexOf returns; unselected cells show
            // no text.
            index.text = if (selected) selectManager.getIndexOf(item).toString() else ""
            index.setBackgroundColor(if (selected) Color.parseColor("#FF4388") else Color.parseColor("#80000000"))
            val duration = root.findViewById<TextView>(R.id.photo_pick_duration)
            // The duration appears only for video items; item.duration is divided by 1000 before
            // formatting, so 75000 becomes 75 and shows as 01:15.
            duration.visibility = if (item.mediaType == PhotoItem.MEDIA_TYPE_VIDEO) View.VISIBLE else View.GONE
            duration.text = AlbumUtils.formatDuration(item.duration / 1000)
            // The listener is rebound on each bind, so a recycled cell acts on its current item.
            root.setOnClickListener {
                Tracker.onClick(it)
                onItemClick(item)
            }
        }
    }
}
