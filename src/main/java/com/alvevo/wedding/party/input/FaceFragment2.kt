/*
 * Shows an input panel with three swipeable pages (emoji, emotion stickers and biaoqing stickers)
 * and reports every tap to a FaceInputListener. The fragment keeps one list per page, fills the
 * two remote lists from each service's cache and from service callbacks, and wraps each list in a
 * FaceBaseAdapterList subtype. FaceVPAdapter turns each wrapper into a RecyclerView page and
 * tracks the live item adapters, so a callback can call refreshPage to redraw just the page whose
 * list changed. The lists are shared by reference from fragment to wrapper to item adapter, so the
 * fragment only ever changes them in place.
 */
package com.alvevo.wedding.party.input

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.FragmentFaceNewBinding
import com.alvevo.wedding.databinding.ItemBiaoqingBinding
import com.alvevo.wedding.databinding.ItemEmojiBinding
import com.alvevo.wedding.databinding.LayoutEmotionItemBinding
import com.alvevo.wedding.emotion.model.EmotionItemBean
import com.alvevo.wedding.message.tencentim.face.Emoji
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.alvevo.wedding.message.ui.BaseFragment
import com.alvevo.wedding.party.model.BiaoqingItemBean
import com.alvevo.wedding.party.model.PartyBiaoqingService
import com.alvevo.wedding.party.model.PartyEmotionService
import com.ralratra.laiyu.R

/**
 * 表情页面：emoji、动态表情、表情包三个分页
 */
class FaceFragment2(private val faceListener: FaceInputListener) : BaseFragment() {
    /**
     * The no-argument form supplies a listener whose callbacks do nothing. An instance the system
     * builds this way still draws its pages, but taps reach no one; onCreate handles that restored
     * case.
     */
    constructor() : this(object : FaceInputListener {
        override fun onEmojiClick(emoji: Emoji) {}
        override fun onBiaoqingClick(item: BiaoqingItemBean) {}
        override fun onEmotionClick(item: EmotionItemBean) {}
        override fun onDelete() {}
        override fun onSend() {}
    })

    /**
     * emojiList
     */
    private val emojiList: ArrayList<Emoji> = FaceManager.getEmojiList()
    /**
     * This list and biaoqingList are the same objects the page adapters read. They are only
     * cleared and refilled, never replaced, because a new list object would leave the existing
     * pages bound to the old one.
     */
    private val emotionList: MutableList<EmotionItemBean> = mutableListOf()
    private var biaoqingList: MutableList<BiaoqingItemBean> = mutableListOf()
    private var binding: FragmentFaceNewBinding? = null

    /**
     * Service callbacks always reach the pager through this field, so they hit whichever adapter
     * is current. onViewCreated replaces the one built in onCreate.
     */
    private var vpAdapter: FaceVPAdapter? = null

    /**
     * cache
     */
    private var cache: HashMap<Any?, Any?>? = null

    /**
     * Page indices are fixed by the order onViewCreated adds them: 0 emoji, 1 emotion, 2 biaoqing.
     * Index 1 therefore selects faceTabEmotion, and emojiActionLayout is visible only on page 0.
     * Any other position changes nothing, and before the view exists every call is a no-op.
     */
    private fun updateTabs(position: Int) {
        if (position == 0) {
            binding?.faceTabEmoji?.isSelected = true
            binding?.faceTabBiaoqing?.isSelected = false
            binding?.faceTabEmotion?.isSelected = false
            binding?.emojiActionLayout?.visibility = View.VISIBLE
        } else if (position == 1) {
            binding?.faceTabEmoji?.isSelected = false
            binding?.faceTabBiaoqing?.isSelected = false
            binding?.faceTabEmotion?.isSelected = true
            binding?.emojiActionLayout?.visibility = View.GONE
        } else if (position == 2) {
            binding?.faceTabEmoji?.isSelected = false
            binding?.faceTabBiaoqing?.isSelected = true
            binding?.faceTabEmotion?.isSelected = false
            binding?.emojiActionLayout?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created without its listener, the panel leaves the back stack as the back key would.
        if (savedInstanceState != null) parentFragmentManager.popBackStack()

        // If a callback arrives before the view exists, this adapter has no items yet. refreshPage
        // then finds nothing at the position and returns, while the list itself still keeps the
        // data.
        vpAdapter = FaceVPAdapter(faceListener)

        // A null or empty result returns early, so whatever list is already held, cached or
        // earlier, stays on screen. A non-empty result fully replaces it.
        PartyEmotionService.requestEmotion { t, isFromCache ->
            val list = t?.list
            if (list.isNullOrEmpty()) {
                return@requestEmotion
            }
            emotionList.clear()
            emotionList.addAll(list)
            // Every result redraws the page once the list is updated.
            vpAdapter?.refreshPage(1)
        }
        PartyBiaoqingService.requestBiaoqing { t, isFromCache ->
            val list = t?.data
            if (list.isNullOrEmpty()) {
                return@requestBiaoqing
            }
            biaoqingList.clear()
            biaoqingList.addAll(list)
            vpAdapter?.refreshPage(2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored because the tab, pager and action views are all reached through it
        // after inflation.
        return FragmentFaceNewBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty listener still makes the top bar clickable, so taps on it are consumed there.
        binding?.faceTopbar?.setOnClickListener {
        }

        binding?.faceViewPager?.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab highlight in step with swipes as well as tab taps.
            override fun onPageSelected(position: Int) {
                updateTabs(position)
            }

        })
        // Cached data is used only when the list is still empty, so a network result that arrived
        // during onCreate is not overwritten. Filling the list before setItems lets the first
        // pages show the cached entries.
        if (biaoqingList.size == 0) {
            val biaoqing = PartyBiaoqingService.getCachedBiaoqing()
            val list = biaoqing?.data
            if (!list.isNullOrEmpty()) {
                biaoqingList.clear()
                biaoqingList.addAll(list)
            }
        }
        if (emotionList.size == 0) {
            val emotion = PartyEmotionService.getCachedEmotion()
            val list = emotion?.list
            if (!list.isNullOrEmpty()) {
                emotionList.clear()
                emotionList.addAll(list)
            }
        }
        // The wrappers below hold the fragment's own lists, not copies, which is how later
        // callbacks reach the pages.
        vpAdapter = FaceVPAdapter(faceListener)
        binding?.faceViewPager?.adapter = vpAdapter
        val pageList: MutableList<FaceBaseAdapterList> = mutableListOf()
        pageList.add(
            EmojiAdapterList(emojiList)
        )
        pageList.add(
            EmotionAdapterList(emotionList)
        )
        pageList.add(
            FaceAdapterList(biaoqingList)
        )
        vpAdapter?.setItems(pageList)

        // The tab state is set directly here so it matches the starting page without relying on
        // the page listener firing for setCurrentItem.
        updateTabs(1)
        binding?.faceViewPager?.setCurrentItem(1)

        // A tab tap only moves the pager, and onPageSelected then updates the tabs.
        binding?.faceTabEmoji?.setOnClickListener {
            binding?.faceViewPager?.setCurrentItem(0)
        }
        binding?.faceTabEmotion?.setOnClickListener {
            binding?.faceViewPager?.setCurrentItem(1)
        }
        binding?.faceTabBiaoqing?.setOnClickListener {
            binding?.faceViewPager?.setCurrentItem(2)
        }
        // Delete and send carry no arguments; the fragment keeps no input text of its own.
        binding?.faceDelete?.setOnClickListener {
            faceListener.onDelete()
        }
        binding?.faceSend?.setOnClickListener {
            faceListener.onSend()
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    companion object {
    }

    /**
     * Each subtype marks one kind of page. createPage picks the layout and item adapter by the
     * subtype, and refreshPage matches live adapters by the same test.
     */
    open class FaceBaseAdapterList()

    class EmojiAdapterList(val emojiList : List<Emoji>) : FaceBaseAdapterList()

    class FaceAdapterList(val faceList : List<BiaoqingItemBean>) : FaceBaseAdapterList()

    class EmotionAdapterList(val emotionList : List<EmotionItemBean>) : FaceBaseAdapterList()

    /**
     * emoji表情的adapter
     *
     * @property emojiList emojiList
     * @property faceListener faceListener
     */
    class EmojiAdapter(
        private val emojiList: List<Emoji>,
        private val faceListener: FaceInputListener,
    ) :
        RecyclerView.Adapter<EmojiViewHolder>(), FaceViewAdapterInterface {

        override fun refresh() {
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            return EmojiViewHolder(
                ItemEmojiBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * A fresh click listener is set on every bind, replacing the one from the view's earlier
         * use. It reports the entry at the position captured when the view was bound.
         */
        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            holder.bind(emojiList[position])
            holder.binding.root.setOnClickListener {
                faceListener.onEmojiClick(emojiList[position])
            }
        }

        override fun getItemCount(): Int {
            return emojiList.size
        }
    }

    /**
     * EmojiViewHolder
     *
     * @property binding binding
     */
    class EmojiViewHolder(val binding: ItemEmojiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind
         *
         * @param emoji emoji
         */
        fun bind(emoji: Emoji) {

            // Emoji are drawn from a bitmap already held by the Emoji object, not fetched through
            // the image loader.
            binding.faceImage.setImageBitmap((emoji.bitmap))
        }
    }

    /**
     * FaceAdapter
     *
     * @property faceList faceList
     * @property faceListener faceListener
     */
    class FaceAdapter(
        private val faceList: List<BiaoqingItemBean>,
        private val faceListener: FaceInputListener,
    ) :
        RecyclerView.Adapter<FaceViewHolder>(), FaceViewAdapterInterface {

        override fun refresh() {
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
            return FaceViewHolder(
                ItemBiaoqingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Same binding pattern as EmojiAdapter, but a tap is reported through onBiaoqingClick.
         */
        override fun onBindViewHolder(holder: FaceViewHolder, position: Int) {
            holder.bind(faceList[position])
            holder.binding.root.setOnClickListener {
                faceListener.onBiaoqingClick(faceList[position])
            }
        }

        override fun getItemCount(): Int {
            return faceList.size
        }
    }

    /**
     * ViewHolder
     *
     * @property binding binding
     */
    class FaceViewHolder(val binding: ItemBiaoqingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind
         *
         * @param biaoqingItemBean biaoqingItemBean
         */
        fun bind(biaoqingItemBean: BiaoqingItemBean) {

            // The thumbnail is loaded from sub_uri, not from any other field of the item.
            FrescoImageLoader.getInstance().loadImage(
                binding.faceImage,
                biaoqingItemBean.sub_uri,
                "face_thumb"
            )
        }
    }

    /**
     * emotion表情的adapter
     *
     * @property emotionList emotionList
     * @property faceListener faceListener
     */
    class EmotionAdapter(
        private val emotionList: List<EmotionItemBean>,
        private val faceListener: FaceInputListener,
    ) :
        RecyclerView.Adapter<EmotionViewHolder>(), FaceViewAdapterInterface {

        override fun refresh() {
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder {
            return EmotionViewHolder(
                LayoutEmotionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Same binding pattern, reporting through onEmotionClick.
         */
        override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
            holder.bind(emotionList[position])
            holder.binding.root.setOnClickListener {
                faceListener.onEmotionClick(emotionList[position])
            }
        }

        override fun getItemCount(): Int {
            return emotionList.size
        }
    }

    /**
     * EmotionViewHolder
     *
     * @property binding binding
     */
    class EmotionViewHolder(val binding: LayoutEmotionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind
         *
         * @param emotionItemBean emotionItemBean
         */
        fun bind(emotionItemBean: EmotionItemBean) {

            // The icon is loaded asynchronously, while the title text is set right away.
            FrescoImageLoader.getInstance().loadImage(
                binding.sdvEmotionPic,
                emotionItemBean.icon,
                "Emotion"
            )
            binding.tvEmotionName.text = emotionItemBean.title
        }
    }

    class EmojiViewItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * The dp value is converted to pixels once, when the decoration is made.
         */
        private val spacing = DisplayUtils.dip2px(8F)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only a bottom offset is added, giving a gap below each item and no side spacing.
            outRect.set(0, 0, 0, spacing)
        }
    }

    class BiaoqingViewItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * At 12dp this gap is wider than the emoji one, and createPage uses it for both the
         * biaoqing and emotion grids.
         */
        private val spacing = DisplayUtils.dip2px(12F)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, spacing)
        }
    }

    class FaceVPAdapter(private val faceListener: FaceInputListener) : androidx.viewpager.widget.PagerAdapter() {
        /**
         * These are the page wrappers in pager order, and their count is the page count. Page
         * views are built from them lazily in instantiateItem.
         */
        private val items: MutableList<FaceBaseAdapterList> = mutableListOf()
        /**
         * A synchronized list makes each single add, remove and get atomic; refreshPage holds the
         * list's lock while it searches it.
         */
        private val subAdapters = java.util.Collections.synchronizedList(java.util.LinkedList<FaceViewAdapterInterface>())

        /**
         * Returns null instead of throwing for a negative or too-large index. For example, before
         * setItems any index gives null, which refreshPage treats as nothing to do.
         */
        private fun getItemAt(i: Int): Any? {
            return if (items.size > i && i >= 0) items[i] else null
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so the key and the view are
         * compared directly.
         */
        override fun isViewFromObject(view: android.view.View, item: Any): Boolean {
            return view == item
        }

        /**
         * createPage tags each view with its wrapper and its position. The page is kept only if
         * the same wrapper object still sits at that position; otherwise POSITION_NONE makes the
         * pager destroy and rebuild it. For example, after setItems with new wrapper objects,
         * every old page is rebuilt.
         */
        override fun getItemPosition(obj: Any): Int {
            return if (obj is android.view.View) {
                val position = obj.getTag(R.id.tag_party_position_key) as Int
                if (obj.tag == getItemAt(position)) androidx.viewpager.widget.PagerAdapter.POSITION_UNCHANGED else androidx.viewpager.widget.PagerAdapter.POSITION_NONE
            } else super.getItemPosition(obj)
        }

        /**
         * The page is added to the container before it is returned, as the pager expects.
         */
        override fun instantiateItem(container: android.view.ViewGroup, position: Int): Any {
            val inflater = android.view.LayoutInflater.from(container.context)
            val view = createPage(inflater, position, items[position])
            container.addView(view)
            return view
        }

        /**
         * The page's item adapter is dropped from subAdapters before the view goes, so refreshPage
         * stops touching pages that are no longer shown. Both a RecyclerView page root and a
         * RelativeLayout whose first child is the RecyclerView are handled.
         */
        override fun destroyItem(container: android.view.ViewGroup, position: Int, item: Any) {
            if (item is android.view.View) {
                if (item is androidx.recyclerview.widget.RecyclerView) {
                    val adapter = item.adapter
                    if (adapter is FaceViewAdapterInterface) {
                        subAdapters.remove(adapter)
                    }
                } else if (item is android.widget.RelativeLayout) {
                    if (item.childCount > 0) {
                        val v = item.getChildAt(0)
                        if (v is androidx.recyclerview.widget.RecyclerView) {
                            val adapter = v.adapter
                            if (adapter is FaceViewAdapterInterface) {
                                subAdapters.remove(adapter)
                            }
                        }
                    }
                }
                container.removeView(item)
            }
        }

        /**
         * Each branch inflates its grid layout, attaches the item decoration and adapter, and
         * registers the adapter in subAdapters so refreshPage can find it.
         */
        private fun createPage(inflater: android.view.LayoutInflater, position: Int, list: FaceBaseAdapterList): android.view.View {
            val view: android.view.View
            if (list is EmojiAdapterList) {
                // No parent is passed because the pager adds the view itself in instantiateItem.
                view = inflater.inflate(com.ralratra.laiyu.R.layout.layout_emoji_grid, null)
                val rvEmojiList = view.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ralratra.laiyu.R.id.rv_emoji_panel)
                val adapter = EmojiAdapter(list.emojiList, faceListener)
                rvEmojiList.addItemDecoration(EmojiViewItemDecoration())
                rvEmojiList.adapter = adapter
                subAdapters.add(adapter)
            } else if (list is FaceAdapterList) {
                view = inflater.inflate(com.ralratra.laiyu.R.layout.layout_biaoqing_grid, null)
                val rvBiaoqingList = view.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ralratra.laiyu.R.id.rv_biaoqing_panel)
                rvBiaoqingList.addItemDecoration(BiaoqingViewItemDecoration())
                val adapter = FaceAdapter(list.faceList, faceListener)
                rvBiaoqingList.adapter = adapter
                subAdapters.add(adapter)
            } else if (list is EmotionAdapterList) {
                view = inflater.inflate(com.ralratra.laiyu.R.layout.layout_emotion_grid, null)
                val rvEmotionList = view.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ralratra.laiyu.R.id.rv_emotion_panel)
                rvEmotionList.addItemDecoration(BiaoqingViewItemDecoration())
                val adapter = EmotionAdapter(list.emotionList, faceListener)
                rvEmotionList.adapter = adapter
                subAdapters.add(adapter)
            } else {
                view = inflater.inflate(com.ralratra.laiyu.R.layout.layout_emoji_grid, null)
            }
            // These two tags are what getItemPosition reads to decide whether a page is stale.
            view.tag = list
            view.setTag(com.ralratra.laiyu.R.id.tag_party_position_key, position)
            return view
        }

        /**
         * The list is copied into items, and notifyDataSetChanged makes the pager recount the
         * pages and recheck existing ones through getItemPosition.
         */
        fun setItems(items: List<FaceBaseAdapterList>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        /**
         * The adapter is picked by the kind of list at that pager position, since subAdapters
         * holds adapters in the order createPage ran. A position with no page or no live adapter
         * does nothing.
         */
        fun refreshPage(position: Int) {
            val list = getItemAt(position) ?: return
            // The filter copies the matches while the lock is held, so refresh runs on that
            // snapshot outside the lock. An adapter added or removed meanwhile affects only later
            // calls. For example, refreshPage(1) with an EmotionAdapterList at index 1 refreshes
            // every EmotionAdapter registered at that moment.
            val matching = synchronized(subAdapters) {
                subAdapters.filter {
                    (list is EmojiAdapterList && it is EmojiAdapter) ||
                        (list is EmotionAdapterList && it is EmotionAdapter) ||
                        (list is FaceAdapterList && it is FaceAdapter)
                }
            }
            // Each match redraws all of its rows through notifyDataSetChanged, picking up the
            // in-place list change.
            matching.forEach { it?.refresh() }
        }

        companion object {
        }
    }
}
