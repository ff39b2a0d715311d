/*
 * Shows a full-screen, swipeable preview of an optional video followed by a list of image URLs,
 * with an optional bottom bar for liking the post and opening a private chat. The companion
 * helpers put extras into an Intent. onCreate calls initViews first to install the ViewPager2
 * adapter, then loadIntentData reads those extras, fills the adapter and jumps to the start page.
 * When a page is selected, the "n/total" counter updates, the video page resumes if it comes into
 * view, and the previously shown page, kept in currentHolder, is stopped if it was a video. Like
 * changes go through PraiseService and, on success, update praiseBean and the bar and post the new
 * count on LiveDataBus.
 */
package com.alvevo.wedding.dynamic

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.album.views.PhotoDraweeView
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.toOriginImageUrl
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.CPSayHelloHelper
import com.alvevo.wedding.cp.DashanAnimBean
import com.alvevo.wedding.cp.SayHelloFrom
import com.alvevo.wedding.databinding.ActivityMultiImagePreviewBinding
import com.alvevo.wedding.databinding.LayoutVideoPreviewBinding
import com.alvevo.wedding.dynamic.model.DynamicPraiseBean
import com.alvevo.wedding.dynamic.model.DynamicPraiseChangeBean
import com.alvevo.wedding.dynamic.ui.ImageLoadingDrawable
import com.alvevo.wedding.home.model.PraiseService
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.video.WDVideoListener
import com.ralratra.laiyu.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：多图预览页面
 */
class MultiImagePreviewActivity : BaseActivity() {

    /**
     * Like state shown in the bottom bar, read from the extras; each successful praise or cancel
     * rewrites liked and likes here, so the next tap picks the opposite call.
     */
    private var praiseBean: DynamicPraiseBean? = null
    /**
     * Chat target for openChat; together with praiseBean it must be non-null for the bottom bar to
     * be shown.
     */
    private var user: UserOperatorBean? = null
    /**
     * Holder of the last selected page, kept so its video can be stopped when the user swipes
     * away; it can be null if that page was not attached when it was looked up.
     */
    private var currentHolder: RecyclerView.ViewHolder? = null
    /**
     * 当前是否是视频
     */
    private var isVideo = false
    /**
     * 图片数量
     */
    private var imageCount = 1
    /**
     * 点赞
     */
    private val praiseService = PraiseService()
    /**
     * say hello 逻辑
     */
    private var sayHelloHelper = CPSayHelloHelper(this)

    /**
     * 点赞
     */
    private fun praise(feedID: String) {
        // The failure branch of either is empty, so a failed request leaves the state, the toast
        // and the views untouched; count is the like total returned by the service.
        praiseService.praise(feedID) { response ->
            response.either({ }) { count ->
                ToastUtils.showToast(AppEnv.getContext(), "点赞成功")
                // Broadcasts feed id, new count and liked=true under the "praise_num_changed" key
                // so other screens showing the same feed can update.
                LiveDataBus.getInstance().with("praise_num_changed", DynamicPraiseChangeBean::class.java).postValue(DynamicPraiseChangeBean(feedID, count, true))
                praiseBean?.liked = true
                praiseBean?.likes = count
                updatePraiseViews(count, true)
            }
        }
    }

    /**
     * 取消点赞
     */
    private fun cancelPraise(feedID: String) {
        // Mirrors praise: nothing happens on failure, and on success liked becomes false and likes
        // takes the returned count.
        praiseService.cancelPraise(feedID) { response ->
            response.either({ }) { count ->
                ToastUtils.showToast(AppEnv.getContext(), "取消点赞成功")
                LiveDataBus.getInstance().with("praise_num_changed", DynamicPraiseChangeBean::class.java).postValue(DynamicPraiseChangeBean(feedID, count, false))
                praiseBean?.liked = false
                praiseBean?.likes = count
                updatePraiseViews(count, false)
            }
        }
    }

    /**
     * 和Ta私信
     */
    private fun openChat() {
        // Does nothing without a user; a null nickname is passed as an empty string.
        user?.let {
            openChatActivity(it.uid, it.nickname ?: "", it, "图片预览页")
        }
    }

    /**
     * ViewPager2 hosts its pages in an internal RecyclerView as its first child, so the holder is
     * found through it; null is returned when that position is not currently attached.
     */
    private fun findViewHolder(position: Int): RecyclerView.ViewHolder? {
        val recyclerView = binding.multiImagePager.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(position)
    }

    /**
     * Builds the page list with the video, if any, always at index 0 and the images after it, so
     * with a video every image index is shifted by one while arg_pos is used unchanged; e.g. a
     * video plus 3 images with arg_pos 0 opens the video and shows "1/4".
     */
    private fun loadIntentData() {
        var position = 0
        val items = ArrayList<PreviewBean>()
        intent?.let {
            if (it.hasExtra("arg_pos")) {
                position = it.getIntExtra("arg_pos", 0)
            }
            if (it.hasExtra("arg_preview_images")) {
                val item = it.getParcelableExtra<PreviewVideoBean>("arg_preview_images")
                item?.let { bean ->
                    items.add(bean)
                    // Matches the index the video was just added at; onPageSelected compares
                    // against it to resume playback.
                    videoPosition = 0
                    isVideo = true
                }
            }
            if (it.hasExtra("arg_images")) {
                val images = it.getStringArrayListExtra("arg_images")
                images?.let { list ->
                    list.forEach { url->
                        items.add(PreviewImageBean(url))
                    }
                }
            }
            if (it.hasExtra("arg_praise")) {
                // 点赞
                praiseBean = it.getParcelableExtra("arg_praise")
            }
            if (it.hasExtra("arg_user")) {
                user = it.getParcelableExtra("arg_user")
            }

            // When the previewed user is the logged-in one, both like and chat data are dropped,
            // which keeps the bottom bar hidden.
            if (user?.uid.equals(UserUtils.getUid())) {
                // 过滤自己
                praiseBean = null
                user = null
            }
        }
        // Counts every page, the video included.
        imageCount = items.size
        (binding.multiImagePager.adapter as MultiImageAdapter).setItems(items)
        // Jumps straight to the start page without a smooth scroll.
        binding.multiImagePager.setCurrentItem(position, false)
        // The counter view is shown only for two or more pages, but its text is set either way.
        if (imageCount > 1) {
            binding.multiImageCount.visibility = View.VISIBLE
        }
        binding.multiImageCount.text = "${position + 1}/$imageCount"
        // The bar and its click listeners are set up only when both like data and a chat target
        // survived the checks above.
        if (praiseBean == null || user == null) {
            return
        }
        binding.multiImageBottom.visibility = View.VISIBLE
        updatePraiseViews(praiseBean?.likes, praiseBean?.liked)
        // 点赞
        binding.imagePraiseLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                praiseBean?.let {
                    // Because liked changes only after a successful response, a failed request
                    // leaves the next tap making the same call again.
                    if (it.liked) {
                        cancelPraise(it.feed_id)
                    } else {
                        praise(it.feed_id)
                    }
                }
            }

        })
        // 和Ta私信
        binding.imageHelloLayout.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                openChat()
            }
        })
    }

    /**
     * Must run before loadIntentData, which casts the pager's adapter to MultiImageAdapter.
     */
    private fun initViews() {
        binding.previewBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        binding.multiImagePager.apply {
            // Keeps up to two pages on each side alive, so findViewHolder usually finds
            // neighbouring holders.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            adapter = MultiImageAdapter()

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.multiImageCount.text = "${position + 1}/$imageCount"
                    val holder = findViewHolder(position)
                    // videoPosition is -1 when there is no video, so this only ever matches the
                    // video page.
                    if (position == videoPosition) {
                        if (holder is MultiImageVideoViewHolder) {
                            holder.resume()
                        }
                    }
                    // The newly selected video is resumed before the previous holder is stopped;
                    // only video holders react, and image holders are ignored.
                    if (currentHolder is MultiImageVideoViewHolder) {
                        (currentHolder as MultiImageVideoViewHolder).pause()
                    }
                    currentHolder = holder
                }
            })
        }
        // Normal and selected widths are both 5dp, so the two indicator states differ only by
        // colour.
        binding.multiImageIndicator.indicatorConfig.let {
            it.setNormalColor(AppEnv.getContext().resources.getColor(R.color.color_gray_979797))
            it.setSelectedColor(AppEnv.getContext().resources.getColor(R.color.color_white_ffffff))
            val indicatorWidth = DisplayUtils.dp2px(5f)
            it.setNormalWidth(indicatorWidth)
            it.setSelectedWidth(indicatorWidth)
            it.setSelectedWidth(indicatorWidth)
        }
    }

    /**
     * 更新点赞状态
     */
    fun updatePraiseViews(likes: Long?, liked: Boolean?) {
        // A null or non-positive count shows the plain "赞" label; a positive count such as 1200 is
        // shown through NumberUtils.formatCount.
        val likeCount = likes ?: 0L
        binding.imagePraiseTv.text = likeCount.takeIf { it > 0 }?.let {
            NumberUtils.formatCount(it)
        } ?: "赞"
        // Text and icon share one selected state, with a null liked treated as not liked.
        val checked = liked ?: false
        binding.imagePraiseTv.isSelected = checked
        binding.imagePraiseIcon.isSelected = checked
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    private lateinit var binding: ActivityMultiImagePreviewBinding

    override fun onCreate(save: Bundle?) {
        super.onCreate(save)
        // Hides the status bar for the whole preview before the content view is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = ActivityMultiImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the adapter created in initViews is what loadIntentData fills.
        initViews()
        loadIntentData()
        //注册索聊动画
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
    }

    /**
     * 索聊回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(animBean: DashanAnimBean) {
        // Events that arrive while the activity is finishing are dropped, and only greetings sent
        // from the preview source start the animation, labelled by whether the preview holds a
        // video.
        if (isFinishing) return
        animBean.run {
            if (this.from == SayHelloFrom.Preview.value) {
                val videoStr = if (isVideo) {
                    "动态视频"
                } else {
                    "zhaopian"
                }
                binding.previewDashanAnimView.show(animBean, videoStr)
            }
        }
    }

    /**
     * 多图 adapter
     */
    inner class MultiImageAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Backing list for the pages; setItems replaces its contents.
         */
        private var items = ArrayList<PreviewBean>()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Each bean reports its own type; onCreateViewHolder checks it against
         * PreviewType.TYPE_VIDEO.ordinal and builds a photo view for every other value.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].getType()
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val bean = items[position]
            // Each branch needs both the holder kind and the bean kind to match; on a mismatch the
            // holder is left unbound.
            if (holder is MultiImageVideoViewHolder && bean is PreviewVideoBean) {
                // 视频
                holder.bindVideo(bean)
                return
            }
            if (holder is MultiImageViewHolder && bean is PreviewImageBean) {
                // 图片
                holder.loadImage(bean.url)
                return
            }
        }

        /**
         * Video pages inflate the video preview layout, and every other view type gets a new
         * PhotoDraweeView created in code.
         */
        override fun onCreateViewHolder(p: ViewGroup, viewType: Int): BaseViewHolder {
            if (viewType == PreviewType.TYPE_VIDEO.ordinal) {
                val binding = LayoutVideoPreviewBinding.inflate(LayoutInflater.from(p.context), p, false)
                return MultiImageVideoViewHolder(binding)
            }
            val photoView = PhotoDraweeView(p.context)
            return MultiImageViewHolder(photoView)
        }

        /**
         * An empty list is ignored and the current pages stay; otherwise the list is replaced in
         * full and every page is rebound.
         */
        fun setItems(items: List<PreviewBean>) {
            if (items.isEmpty()) {
                return
            }
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * 图片 ViewHolder
     */
    inner class MultiImageViewHolder(view: PhotoDraweeView) : BaseViewHolder(view) {

        val photoView = view

        init {
            // The view is created in code, so it is given full-page layout params here.
            view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view.setOnPhotoTapListener { _, _, _ -> }
        }

        /**
         * Loads the origin-size version of the URL and stops early if that conversion gives null
         * or empty; a progress drawable sized 80dp with 4dp stroke and 18dp text is shown while
         * the image downloads.
         */
        fun loadImage(url: String) {
            val imageUrl = url.toOriginImageUrl()
            if (imageUrl.isNullOrEmpty()) {
                return
            }
            val loadingDrawable = ImageLoadingDrawable()
                    .setSize(DisplayUtils.dp2px(80f))
                    .setStrokeWidth(DisplayUtils.dp2px(4f))
                    .setShowText(true)
                    .setTextSize(DisplayUtils.dp2px(18f))
                    .setColor(-0x1)
                    .build()
            photoView.hierarchy.setProgressBarImage(loadingDrawable)

            val request = Fresco.newDraweeControllerBuilder().apply {
                setUri(Uri.parse(imageUrl))
                // Passing the current controller lets Fresco reuse it when this holder is rebound
                // to another URL.
                oldController = photoView.controller
                controllerListener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, info, animatable)
                        // Once the final image is decoded, its width and height are passed to the
                        // photo view, since the size is not known before loading.
                        info?.let {
                            photoView.update(it.width, it.height)
                        }
                    }
                }
            }
            photoView.controller = request.build()
        }
    }

    /**
     * Index of the video page, or -1 when the preview holds no video; set only in loadIntentData.
     */
    private var videoPosition = -1

    /**
     * 视频 ViewHolder
     */
    inner class MultiImageVideoViewHolder constructor(val binding: LayoutVideoPreviewBinding)
        : BaseViewHolder(binding.root) {

        private var video: PreviewVideoBean? = null

        init {
            binding.root.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Tapping the page toggles playback; before play starts, the status view is shown
            // unselected until onStart from the listener hides it.
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (binding.videoPlayer.isPlaying()) {
                        binding.videoPlayer.pause()
                    } else {
                        binding.previewStatus.visibility = View.VISIBLE
                        binding.previewStatus.isSelected = false
                        binding.videoPlayer.play()
                    }
                }
            })
            // The status view's selected state tracks playback, and the cover image stays hidden
            // only between onStart and onStop.
            binding.videoPlayer.setVideoListener(object : WDVideoListener {
                override fun onStart() {
                    binding.previewImage.visibility = View.INVISIBLE
                    binding.previewStatus.visibility = View.INVISIBLE
                    binding.previewStatus.isSelected = true
                }

                override fun onStop() {
                    binding.previewImage.visibility = View.VISIBLE
                    binding.previewStatus.visibility = View.VISIBLE
                    binding.previewStatus.isSelected = false
                }

                override fun onPause() {
                    binding.previewStatus.visibility = View.VISIBLE
                    binding.previewStatus.isSelected = false
                }

                override fun onProgress(current: Int, total: Int) {
                }
            })
        }

        fun resume() {
            binding.videoPlayer.resume()
        }

        /**
         * Leaving the page stops the player rather than pausing it.
         */
        fun pause() {
            binding.videoPlayer.stop()
        }

        /**
         * Each bind resets to the cover state before setting the new URL, so a reused holder does
         * not keep the previous video's play state; the cover loads only when a preview URL
         * exists.
         */
        fun bindVideo(video: PreviewVideoBean) {
            this.video = video

            binding.previewImage.visibility = View.VISIBLE
            binding.previewStatus.isSelected = false
            binding.videoPlayer.setUrl(video.url)

            video.preview?.let {
                FrescoImageLoader
                        .getInstance()
                        .loadImage(binding.previewImage, it.toLargeImageUrl(), "")
            }
        }
    }

    /**
     * The start, previewVideo and startVideoPreview entries only forward to the named helpers
     * below, so each group of extras is built in one place.
     */
    companion object {
        fun start(context: Context, position: Int, images: ArrayList<String>) = startImages(context, position, images)
        fun start(context: Context, position: Int, images: ArrayList<String>, video: PreviewVideoBean?) = startImagesWithVideo(context, position, images, video)
        fun previewVideo(context: Context, video: PreviewVideoBean) = startVideo(context, video)
        fun startVideoPreview(context: Context, video: PreviewVideoBean) = startVideo(context, video)
        fun startVideoPreviewWithPraise(context: Context, video: PreviewVideoBean?, praiseBean: DynamicPraiseBean, user: UserOperatorBean) = startVideoWithPraise(context, video, praiseBean, user)


        /**
         * 只打开图片,启动页面,并传入当前位置索引和图片URL列表
         */
        fun startImages(context: Context, position: Int, images: ArrayList<String>) {
            // Only positions and URLs are passed, so no video page and no bottom bar are shown.
            val intent = Intent(context, MultiImagePreviewActivity::class.java).apply {
                putExtra("arg_pos", position)
                putExtra("arg_images", images)
            }
            context.startActivity(intent)
        }

        /**
         * 打开图片和视频,启动页面,并传入当前位置索引和图片URL列表和视频
         */
        fun startImagesWithVideo(context: Context, position: Int, images: ArrayList<String>, video: PreviewVideoBean?) {
            val intent = Intent(context, MultiImagePreviewActivity::class.java).apply {
                putExtra("arg_pos", position)
                putExtra("arg_images", images)
                // A null video leaves the extra out, which makes the preview the same as
                // startImages.
                video?.let {
                    putExtra("arg_preview_images", it)
                }
            }
            context.startActivity(intent)
        }

        /**
         * 只打开图片,启动页面,带点赞
         */
        fun startImagesWithPraise(context: Context, position: Int, images: ArrayList<String>, praiseBean: DynamicPraiseBean, user: UserOperatorBean) {
            // Adds like data and the user, so the bottom bar appears unless that user is the
            // logged-in one.
            val intent = Intent(context, MultiImagePreviewActivity::class.java).apply {
                putExtra("arg_pos", position)
                putExtra("arg_images", images)
                putExtra("arg_praise", praiseBean)
                putExtra("arg_user", user)
            }
            context.startActivity(intent)
        }

        /**
         * 带点赞
         */
        fun startVideoWithPraise(context: Context, video: PreviewVideoBean?, praiseBean: DynamicPraiseBean, user: UserOperatorBean) {
            // No position is passed, so the preview opens at page 0; with a null video the pager
            // gets no pages.
            val intent = Intent(context, MultiImagePreviewActivity::class.java).apply {
                video?.let {
                    putExtra("arg_preview_images", it)
                }

                putExtra("arg_praise", praiseBean)
                putExtra("arg_user", user)
            }
            context.startActivity(intent)
        }

        /**
         * 只打开视频,启动页面
         */
        fun startVideo(context: Context, video: PreviewVideoBean) {
            // A single video page; without like data the bottom bar stays hidden.
            val intent = Intent(context, MultiImagePreviewActivity::class.java)
            intent.putExtra("arg_preview_images", video)
            context.startActivity(intent)
        }

    }
}
