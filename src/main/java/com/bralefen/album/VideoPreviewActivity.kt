/*
 * Shows the videos of one album bucket in a horizontal pager, starting at the video passed to
 * start, and returns the video on the current page to the caller once it passes a duration and
 * aspect-ratio check. initData reads the incoming PhotoItem, looks up its bucket in
 * PhotoSelectManager, fills the adapter and jumps to the matching page. Each page holder plays or
 * pauses on tap. currentHolder is shared between the tap handler and the page-change callback, so
 * the callback can stop the previous page's playback. initViews must run before initData, because
 * initData casts the adapter that initViews installs.
 */
package com.bralefen.album

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.album.beans.PhotoItem
import com.bralefen.album.databinding.ActivityVideoPreviewBinding
import com.bralefen.album.databinding.ItemVideoPreviewBinding
import com.bralefen.album.manager.PhotoSelectManager
import com.bralefen.album.views.SystemVideoListener
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.JobWorker
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils

/**
 * 本地视频预览
 */
class VideoPreviewActivity : BaseActivity() {

    companion object {

        /**
         * The same key carries the video in both directions: the item passed in through start and
         * the item returned in the result intent.
         */
        private const val PREVIEW_VIDEO = "preview_video"

        /**
         * 启动本地视频预览
         *
         * @param video 预览的视频项目
         */
        fun start(context: Activity, video: PhotoItem) {
            val intent = Intent()
            intent.putExtra(PREVIEW_VIDEO, video)
            intent.setClass(context, VideoPreviewActivity::class.java)
            // The result comes back under request code VIDEO_PREVIEW_REQUEST as RESULT_OK, with
            // PREVIEW_VIDEO holding the chosen PhotoItem.
            context.startActivityForResult(intent, PhotoPickActivity.VIDEO_PREVIEW_REQUEST)
        }
    }

    private lateinit var binding: ActivityVideoPreviewBinding

    //预览视频项
    private var previewVideo: PhotoItem? = null

    //分桶文件数据
    private var previewPhotos: List<PhotoItem>? = null

    //选中的第几条视频
    private var selectedIndex = 0

    //当前播放的holder
    private var currentHolder: MultiVideoViewHolder? = null

    //进度框
    private var loadingDialog: LoadingDialog? = null

    //PhotoSelectManager
    private val photoSelectManager = PhotoSelectManager.getInstance()

    //最小视频时长
    private val minDuration = 5 * 1000L

    //最大视频时长
    private val maxDuration = 46 * 1000L

    //寻找当前预览图像文件在图像列表中的位置
    private fun findPhotoIndex(previewPhotos: List<PhotoItem>, beginPositionId: String?): Int {
        // Linear scan by imageId. TextUtils.equals treats two nulls as equal. If no item matches,
        // the result is 0, so the pager opens on the first video of the bucket.
        for (i in previewPhotos.indices) {
            if (TextUtils.equals(previewPhotos[i].imageId, beginPositionId)) {
                return i
            }
        }
        return 0
    }

    //检查当前视频文件是否满足要求
    private fun checkVideo(photoItem: PhotoItem, onResult: (Boolean) -> Unit) {
        // Durations are in milliseconds and both comparisons are strict. For example, 4000 is too
        // short, 50000 is too long, and exactly 5000 or 46000 is accepted. These two rejections
        // call onResult synchronously, while the accepted path calls it later on the UI thread.
        val duration = photoItem.duration //ms
        //检查视频时长，控制为5-46秒
        when {
            duration > maxDuration -> {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    StringUtils.getString(R.string.video_too_long)
                )
                onResult(false)
            }
            duration < minDuration -> {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    StringUtils.getString(R.string.video_too_short)
                )
                onResult(false)
            }
            else -> {
                // This ratio from the stored dimensions is used when no frame is decoded, either
                // because the item was already adjusted or because decoding failed.
                var sizeRatio = photoItem.videoWidth * 1.0f / photoItem.videoHeight
                // The loading dialog appears only when a frame has to be decoded. Items already
                // adjusted still go through the IO job and back to the UI thread, but without a
                // dialog.
                if (!photoItem.sizeAdjust) {
                    showLoading("请稍等...")
                }
                // MediaMetadataRetriever work is blocking, so it runs on the IO worker. The
                // verdict is then posted back to the UI thread.
                JobWorker.submit_IO {
                    if (!photoItem.sizeAdjust) {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(AppEnv.getContext(), photoItem.imageUri)
                            // The width and height of the decoded bitmap replace the stored video
                            // dimensions. The bitmap is recycled once they have been read.
                            val frameAtTime = retriever.getFrameAtTime(0)
                            if (frameAtTime != null) {
                                val videoWidth = frameAtTime.width
                                val videoHeight = frameAtTime.height
                                // The ratio is replaced only when both sides are positive. The
                                // width and height are still written back to the item on the next
                                // lines in every case.
                                if (videoWidth > 0 && videoHeight > 0) {
                                    sizeRatio = videoWidth * 1.0f / videoHeight
                                }
                                photoItem.videoWidth = videoWidth //更新视频宽高，便于后面直接使用
                                photoItem.videoHeight = videoHeight
                                frameAtTime.recycle()
                            }
                        } catch (e: Exception) {
                            // The stored width and height are used when the file cannot be read.
                        } finally {
                            retriever.release()
                        }
                        // Set even when reading failed, so a failed item is never decoded again
                        // and later checks fall back to its stored dimensions.
                        photoItem.sizeAdjust = true
                    }
                    ThreadUtils.runOnUiThread {
                        // The decode can outlast the activity. A destroyed activity gets no dialog
                        // dismissal and no callback.
                        if (isDestroyed) {
                            return@runOnUiThread
                        }
                        dismissLoading()
                        // The accepted range is roughly 9:16 to 16:9, inclusive at both ends. For
                        // example, 1080x1920 gives 0.5625 and is accepted, 1920x1080 gives about
                        // 1.778 and is accepted, and 1000x2000 gives 0.5 and is rejected.
                        if (sizeRatio < 0.5625f || sizeRatio > 1.78f) {
                            ToastUtils.showToast(
                                AppEnv.getContext(),
                                StringUtils.getString(R.string.video_ratio_unsupported)
                            )
                            onResult(false)
                        } else {
                            onResult(true)
                        }
                    }
                }
            }
        }
    }

    private fun findViewHolderAt(pos: Int): RecyclerView.ViewHolder? {
        // ViewPager2 hosts its pages in an internal RecyclerView at child 0. The lookup returns
        // null when that position has no laid-out holder.
        val recyclerView = binding.multiVideoPager.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(pos)
    }

    /**
     * 点击发布按钮去往发布页
     */
    private fun gotoPublish() {
        val pager = binding.multiVideoPager
        // 以RecyclerView的Position作为依据
        val pos: Int = pager.currentItem
        // The pager index maps straight into previewPhotos, because the adapter was filled from
        // this same list.
        val video: PhotoItem? = previewPhotos?.get(pos)
        if (video != null) {
            checkVideo(video) { ok ->
                if (ok) {
                    // Reuses the launching intent. Putting PREVIEW_VIDEO again replaces the
                    // launched item with the one on the current page, which may differ after
                    // swiping.
                    val intent: Intent = getIntent() ?: Intent()
                    intent.putExtra(PREVIEW_VIDEO, video)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            // Reached only when previewPhotos is null, for example when the bucket lookup produced
            // nothing.
            ToastUtils.showToast(AppEnv.getContext(),
                "选择视频失败"
            )
            finish()
        }
    }

    /**
     * 隐藏进度框
     */
    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun initData() {
        val intent = intent
        val bucketId: String?
        val imageId: String?
        previewVideo = intent?.getParcelableExtra<PhotoItem>(PREVIEW_VIDEO)
        bucketId = previewVideo?.bucketID
        imageId = previewVideo?.imageId
        // Both ids are required to find the bucket. Without either one, previewPhotos stays null
        // and the failure branch below runs.
        if (bucketId != null && imageId != null) {
            val bucket = photoSelectManager.getBucket(bucketId)
            if (bucket != null) {
                previewPhotos = bucket.photos
                previewPhotos?.let {
                    selectedIndex = findPhotoIndex(it, imageId)
                }
            }
        }
        // Covers a missing bucket as well as an empty one. The return keeps the non-null
        // assertions below from running after finish.
        if (previewPhotos.isNullOrEmpty()) {
            ToastUtils.showToast(this,
                StringUtils.getString(R.string.video_load_failed)
            )
            finish()
            return
        }
        val pager = binding.multiVideoPager
        // 以RecyclerView的Position作为依据
        val adapter = pager.adapter as MultiVideoAdapter
        // replaceItems ignores empty lists, but the check above guarantees this list is non-empty.
        adapter.replaceItems(previewPhotos!!)
        binding.multiVideoPager.currentItem = selectedIndex
        // Sets the duration label for the opening page. formatDuration receives whole seconds, so
        // 12500 ms shows as 12. Later pages are labelled by the page-change callback.
        previewPhotos!![selectedIndex]?.let { itemPhoto ->
            val duration = itemPhoto.duration
            binding.videoTime.text = "时长：" + AlbumUtils.formatDuration(duration / 1000)
        }
    }

    private fun initViews() {
        binding.backButton.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        binding.publishButton.setOnClickListener {
            Tracker.onClick(it)
            gotoPublish()
        }
        val pager = binding.multiVideoPager
        // Keeps two pages bound on each side of the current one, so findViewHolderAt usually finds
        // the holder for a newly selected page.
        pager.offscreenPageLimit = 2
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.isUserInputEnabled = true //是否可以滚动
        pager.adapter = MultiVideoAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // The previous holder is stopped whenever the selected holder differs, including
                // when the lookup returns null. In that case currentHolder keeps pointing at the
                // stopped holder.
                val holder = findViewHolderAt(position)
                if (currentHolder != holder) {
                    currentHolder?.stopVideo()
                }
                if (holder is MultiVideoViewHolder) {
                    currentHolder = holder
                }
                //从列表中获取当前的PhotoItem
                previewPhotos?.get(position)?.let { itemPhoto ->
                    val duration = itemPhoto.duration
                    binding.videoTime.text = "时长：" + AlbumUtils.formatDuration(duration / 1000)
                }
            }
        })
    }

    /**
     * 显示进度框
     */
    private fun showLoading(text: String) {
        // The dialog is created lazily once and reused. Each call only updates its message and
        // shows it again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen is requested before the content view is set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initViews installs MultiVideoAdapter and the page callback, and initData then casts that
        // adapter and fills it.
        initViews()
        initData()
    }

    //预览视频项目的ViewHolder
    inner class MultiVideoViewHolder(val binding: ItemVideoPreviewBinding) :
        BaseViewHolder(binding.root) {

        private var video: PhotoItem? = null

        init {
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.videoPreviewView.setAutoHeight(true) //使得高度进行调整
            // A tap toggles playback. Starting records this holder as currentHolder, so swiping
            // away from it stops the video.
            binding.root.setOnClickListener {
                Tracker.onClick(it)
                if (binding.videoPlayView.isPlaying()) {
                    binding.videoPlayView.pause()
                } else {
                    binding.videoStatus.visibility = View.VISIBLE
                    currentHolder = this@MultiVideoViewHolder
                    binding.videoPlayView.start()
                }
            }
            binding.videoPlayView.setLooping(false) //循环模式
            // The status overlay and thumbnail are shown on complete and on stop, and hidden on
            // start. On pause only the status overlay returns, and the thumbnail stays hidden.
            binding.videoPlayView.setVideoListener(object : SystemVideoListener {

                override fun onComplete() {
                    binding.videoStatus.visibility = View.VISIBLE
                    binding.videoPreviewView.visibility = View.VISIBLE
                }

                override fun onPause() {
                    binding.videoStatus.visibility = View.VISIBLE
                }

                override fun onStart() {
                    binding.videoStatus.visibility = View.GONE
                    binding.videoPreviewView.visibility = View.GONE
                }

                override fun onStop() {
                    binding.videoStatus.visibility = View.VISIBLE
                    binding.videoPreviewView.visibility = View.VISIBLE
                }
            })
        }

        /**
         * 停止视频
         */
        fun stopVideo() {
            binding.videoPlayView.stop()
        }

        /**
         * 绑定视频
         */
        fun bindVideo(video: PhotoItem) {
            // Holders are recycled across items, so binding resets both overlays to visible before
            // loading the new URI.
            this.video = video
            binding.videoPreviewView.visibility = View.VISIBLE
            binding.videoStatus.visibility = View.VISIBLE
            binding.videoPlayView.setVideoUri(video.imageUri)
            val builder = Fresco.newDraweeControllerBuilder()
            // The thumbnail is loaded by Fresco from the video URI itself.
            builder.setUri(video.imageUri) //设置视频缩略图
            // Passing the old controller lets Fresco reuse it when a recycled holder is rebound.
            builder.setOldController(binding.videoPreviewView.controller)
            builder.setControllerListener(object : BaseControllerListener<ImageInfo?>() {

                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    anim: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, anim)
                    if (imageInfo == null) {
                        return
                    }
                    // Passes the decoded thumbnail size to the preview view, which was set to
                    // adjust its height from it.
                    binding.videoPreviewView.setImageSize(imageInfo.width, imageInfo.height)
                }
            })
            binding.videoPreviewView.controller = builder.build()
        }
    }

    //预览视频项目的Adapter，单一类型
    inner class MultiVideoAdapter() : RecyclerView.Adapter<MultiVideoViewHolder>() {

        /**
         * The adapter keeps its own copy of the items, which replaceItems refills.
         */
        private val items = ArrayList<PhotoItem>()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: MultiVideoViewHolder, position: Int) {
            items[position]?.let {
                holder.bindVideo(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiVideoViewHolder {
            val itemBinding =
                ItemVideoPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MultiVideoViewHolder(itemBinding)
        }

        /**
         * An empty list is ignored and the current items are kept. Otherwise the copy is replaced
         * and notifyDataSetChanged rebinds every page.
         */
        fun replaceItems(items: List<PhotoItem>) {
            if (items.isNotEmpty()) {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
        }

    }
}
