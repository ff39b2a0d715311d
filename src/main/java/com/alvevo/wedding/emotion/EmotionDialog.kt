/*
 * Shows a bottom sheet of stickers for a live room, loads them through EmotionViewModel, and
 * splits them into pages of ten shown in a ViewPager with a dot indicator. Each page is a
 * RecyclerView whose item taps go back to the dialog. The dialog asks its listener whether sending
 * is allowed, then sends the sticker's id through the view model. When the view model's dismiss
 * signal turns true, the dialog reports the sticker's title and closes. The listener, binding and
 * the pending sticker live on the dialog, and the view model is configured before loading starts.
 */
package com.alvevo.wedding.emotion

import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.LayoutEmotionViewBinding
import com.alvevo.wedding.emotion.model.EmotionBean
import com.alvevo.wedding.emotion.model.EmotionItemBean
import com.alvevo.wedding.emotion.model.EmotionViewModel
import com.ralratra.laiyu.R

/** 表情包底部弹窗：展示分页表情列表并处理发送逻辑 */
class EmotionDialog(
    private val liveId: String,
    listener: com.alvevo.wedding.emotion.EmotionDialogListener?,
    private val link: Boolean? = false,
    private val sourceTag: String? = null,
    private val target: String? = null
) : DialogFragment() {

    /**
     * Used when the framework rebuilds the fragment; such an instance has an empty live id and no
     * listener, which is why onCreate closes restored dialogs.
     */
    constructor() : this("", null)

    /**
     * Only this class can replace it; onDestroyView sets it to null, after which taps count as
     * denied and no send result is reported.
     */
    var listener: com.alvevo.wedding.emotion.EmotionDialogListener? = listener
        private set

    private var binding: LayoutEmotionViewBinding? = null
    private var viewModel: EmotionViewModel? = null
    private var pagerAdapter: EmotionPagerAdapter? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var cache: HashMap<Any, Any>? = null
    /**
     * The sticker whose send request is in flight; its title is handed to the listener once the
     * view model signals dismissal.
     */
    private var sending: EmotionItemBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance carries none of the constructor arguments, so it dismisses itself
        // rather than load stickers for an empty live id.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutEmotionViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listener = null
        clearCache()
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full width, 250 dp tall and pinned to the bottom edge; done in onStart
        // because the dialog window exists by then.
        dialog?.window?.apply {
            val attr = attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = DisplayUtils.dip2px(250F)
            attr.y = 0
            attr.gravity = Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(attr)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews runs first, so a retry tap before this line reaches a null view model and
        // does nothing.
        viewModel = ViewModelProviders.of(this).get(EmotionViewModel::class.java)
        viewModel?.setLiveId(liveId)
        // Null arguments are skipped, leaving whatever the view model holds for link, source tag
        // and target.
        link?.let { viewModel?.setLink(it) }
        sourceTag?.let { viewModel?.setSourceTag(it) }
        target?.let { viewModel?.setTarget(it) }
        observeViewModel()
        viewModel?.loadEmotions()
    }

    private fun setupViews() {
        // Only an AnimationDrawable background is kept; with any other background the loading view
        // is still shown and hidden but nothing animates.
        binding?.ivLoading?.let { loading ->
            val drawable = loading.background
            if (drawable != null && drawable is AnimationDrawable) {
                loadingAnimation = drawable
            }
        }

        // The empty and error views both act as retry buttons: they show the spinner, hide both
        // views and request the list again.
        binding?.emotionEmpty?.setOnClickListener {
            Tracker.onClick(it)
            startLoadingAnimation()
            hideAllButtons()
            viewModel?.loadEmotions()
        }

        binding?.emotionError?.setOnClickListener {
            Tracker.onClick(it)
            startLoadingAnimation()
            hideAllButtons()
            viewModel?.loadEmotions()
        }

        // No pages exist yet at this point, so the spinner always becomes visible on first show.
        startLoadingAnimation()

        pagerAdapter = EmotionPagerAdapter(object : EmotionListener {
            override fun onEmotionClick(emotion: EmotionItemBean) {
                val currentListener = listener
                // A missing listener is treated like a refusal: onSendDenied cannot be called on
                // null, but the dialog still closes.
                if (currentListener != null && currentListener.canSendEmotion()) {
                    sending = emotion
                    // Only the id goes to the server; the remembered bean supplies the title later
                    // in the dismiss observer.
                    viewModel?.sendEmotion(emotion.emotion_id)
                } else {
                    listener?.onSendDenied()
                    dismiss()
                }
            }
        })

        binding?.emotionViewIndicator?.let { indicatorView ->
            val indicator = indicatorView.getIndicatorConfig()
            if (indicator != null) {
                // Normal and selected dots share the same 3 dp width and differ only in colour.
                indicator.setNormalColor(
                    AppEnv.getContext().getResources().getColor(R.color.color_gray_333333_alpha50)
                )
                indicator.setSelectedColor(
                    AppEnv.getContext().getResources().getColor(R.color.color_black_000000)
                )
                val w = DisplayUtils.dip2px(3F)
                indicator.setNormalWidth(w)
                indicator.setSelectedWidth(w)
            }
        }

        binding?.emotionViewViewpager?.let { viewPager ->
            viewPager.setAdapter(pagerAdapter)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageSelected(position: Int) {
                    // The indicator is driven by hand from the pager's selection, so it must also
                    // be reset whenever the page list changes.
                    binding?.emotionViewIndicator?.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }
    }

    private fun observeViewModel() {
        val viewModelInstance = viewModel

        // The result carries either a failure, which ends in a toast and the error view, or the
        // sticker data.
        viewModelInstance?.emotionLiveData()?.observe(this) { result ->
            result.either(
                { failure ->
                    stopLoadingAnimation()
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                    showErrorButtonOnly()
                },
                { data ->
                    stopLoadingAnimation()
                    // A null list and an empty list both show the empty view; either way the pager
                    // is still given the resulting zero pages.
                    if (data.list?.isNotEmpty() == true) {
                        hideAllButtons()
                    } else {
                        showEmptyButtonOnly()
                    }
                    val pages = splitIntoPages(data)
                    // Tells the indicator the new page count and selects the first dot, matching
                    // the freshly replaced pages.
                    binding?.emotionViewIndicator?.onPageChanged(pages.size, 0)
                    pagerAdapter?.setPages(pages)
                }
            )
        }

        viewModelInstance?.dismissLiveData()?.observe(this) { shouldDismiss ->
            if (shouldDismiss) {
                // Inside this class the name resolves to the nested interface, so onSend only
                // reaches listeners implementing that nested type; others are just closed.
                sending?.title?.let { (listener as? EmotionDialogListener)?.onSend(it) }
                dismiss()
            }
        }
    }

    /**
     * Groups stickers into pages of ten. With 23 items the loop emits two full pages and the tail
     * check adds the last 3, giving 10, 10 and 3; 20 items give exactly two pages, and no items
     * give an empty list.
     */
    private fun splitIntoPages(data: EmotionBean): List<EmotionPagerBean> {
        val pageSize = 10
        val resultList = ArrayList<EmotionPagerBean>()
        val emotions: List<EmotionItemBean> = data.list ?: ArrayList()
        var cache = ArrayList<EmotionItemBean>()
        var count = 0
        for (emotion in emotions) {
            if (count == 0) {
                // A fresh list starts each page, so a full page already added is never appended to
                // again.
                cache = ArrayList()
            }
            cache.add(emotion)
            count++
            if (count == pageSize) {
                resultList.add(EmotionPagerBean(cache))
                count = 0
            }
        }
        if (!cache.isEmpty()) {
            // After an exact multiple of ten the buffer still holds the last full page, already
            // added in the loop; this size check keeps it from being added twice.
            if (cache.size < pageSize) {
                resultList.add(EmotionPagerBean(cache))
            }
        }
        return resultList
    }

    private fun hideAllButtons() {
        binding?.emotionEmpty?.setVisibility(View.GONE)
        binding?.emotionError?.setVisibility(View.GONE)
    }

    private fun showEmptyButtonOnly() {
        binding?.emotionEmpty?.setVisibility(View.VISIBLE)
        binding?.emotionError?.setVisibility(View.GONE)
    }

    private fun showErrorButtonOnly() {
        binding?.emotionEmpty?.setVisibility(View.GONE)
        binding?.emotionError?.setVisibility(View.VISIBLE)
    }

    /** 显示并启动加载动画，已有分页数据时不显示 */
    private fun startLoadingAnimation() {
        // When pages are already showing, a retry does not cover them with the spinner.
        if (pagerAdapter?.hasPages() == true) {
            return
        }
        binding?.ivLoading?.setVisibility(View.VISIBLE)
        loadingAnimation?.start()
    }

    /** 停止动画，并隐藏 */
    private fun stopLoadingAnimation() {
        binding?.ivLoading?.setVisibility(View.GONE)
        loadingAnimation?.stop()
    }

    /** 清理缓存 */
    fun clearCache() {
        cache?.clear()
    }

    /** 表情翻页适配器 */
    class EmotionPagerAdapter(
        private val listener: EmotionListener
    ) : PagerAdapter() {
        private val pages = ArrayList<EmotionPagerBean>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pageBean = pages[position]
            val inflater = LayoutInflater.from(container.context)
            val view = createPageView(inflater, position, pageBean)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            if (item is View) {
                container.removeView(item)
            }
        }

        /**
         * Pages carry their bean and index as tags. If the bean at that index is the same object
         * the page stays; after setPages the beans are new objects, so every page reports
         * POSITION_NONE and is rebuilt.
         */
        override fun getItemPosition(obj: Any): Int {
            if (obj is View) {
                val position = obj.getTag(R.id.tag_position_key) as Int
                val cacheItem = getItemAt(position)
                return if (obj.getTag() == cacheItem) {
                    PagerAdapter.POSITION_UNCHANGED
                } else {
                    PagerAdapter.POSITION_NONE
                }
            }
            // Objects that are not views fall back to the base behaviour.
            return super.getItemPosition(obj)
        }

        fun hasPages(): Boolean {
            return pages.size > 0
        }

        private fun getItemAt(position: Int): Any? {
            // Out-of-range indexes yield null, which never equals a page's tag, so pages beyond
            // the new count are removed.
            if (pages.size <= position || position < 0) {
                return null
            }
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        /**
         * Replaces the whole list, then notifies so getItemPosition is consulted for every live
         * page.
         */
        fun setPages(pagerList: List<EmotionPagerBean>) {
            pages.clear()
            pages.addAll(pagerList)
            notifyDataSetChanged()
        }

        private fun createPageView(
            inflater: LayoutInflater,
            position: Int,
            bean: EmotionPagerBean
        ): View {
            // Inflated without a parent; instantiateItem adds it to the pager afterwards.
            val rootView = inflater.inflate(R.layout.layout_emotion_grid, null)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_emotion_panel)
            val adapter = EmotionAdapter(bean.emotions, listener)
            recyclerView.addItemDecoration(EmotionViewItemDecoration())
            recyclerView.setAdapter(adapter)
            // The untagged bean and the keyed position are what getItemPosition compares against
            // the current list.
            rootView.setTag(bean)
            rootView.setTag(R.id.tag_position_key, position)
            return rootView
        }

        companion object {
        }
    }

    /** 单页数据封装 */
    class EmotionPagerBean(val emotions: List<EmotionItemBean>)

    /** 表情列表适配器 */
    class EmotionAdapter constructor(
        private val emotions: List<EmotionItemBean>,
        val listener: EmotionListener
    ) : RecyclerView.Adapter<EmotionItemViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EmotionItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_emotion_item, parent, false)
            return EmotionItemViewHolder(view)
        }

        /**
         * The listener is reattached on each bind so a recycled row reports its current sticker.
         */
        override fun onBindViewHolder(holder: EmotionItemViewHolder, position: Int) {
            val item = emotions[position]
            holder.bind(item)
            holder.itemView.setOnClickListener {
                Tracker.onClick(it)
                listener.onEmotionClick(item)
            }
        }

        override fun getItemCount(): Int {
            return emotions.size
        }
    }

    /** 单个表情视图持有者 */
    class EmotionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are nullable, so a layout lacking either id leaves that part unbound instead
         * of failing.
         */
        private val iconView: SimpleDraweeView? =
            itemView.findViewById<SimpleDraweeView?>(R.id.sdv_emotion_pic)
        private val titleView: TextView? = itemView.findViewById<TextView?>(R.id.tv_emotion_name)

        fun bind(bean: EmotionItemBean) {
            FrescoImageLoader.getInstance().loadImage(iconView, bean.icon, "Emotion")
            titleView?.setText(bean.title)
        }
    }

    /** 表情项间距 */
    class EmotionViewItemDecoration : RecyclerView.ItemDecoration() {
        private val spacing = DisplayUtils.dip2px(18F)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only a bottom gap of 18 dp is added; side spacing comes from the grid layout itself.
            outRect.set(0, 0, 0, spacing)
        }
    }

    /**
     * A live room's listener: it may always send, and is told the sticker's name once the server
     * took it.
     */
    interface EmotionDialogListener : com.alvevo.wedding.emotion.EmotionDialogListener {
        /**
         * Receives the sticker title once the view model signals that the send finished.
         */
        fun onSend(content: String)

        /**
         * Implementers of this nested type are allowed to send unless they override this check.
         */
        override fun canSendEmotion(): Boolean = true

        override fun onSendDenied() = Unit
    }

    companion object {
    }
}
