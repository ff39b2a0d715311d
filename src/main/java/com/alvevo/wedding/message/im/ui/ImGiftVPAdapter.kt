/*
 * Builds the pages of a gift pager, one page per category object: gift categories get a grid
 * backed by GiftAdapter, backpack categories get a grid or an empty view, and any other type gets
 * a bare gift grid layout. setCategories replaces the list and calls notifyDataSetChanged, after
 * which getItemPosition compares each live page's stored category with the current one to decide
 * whether the pager rebuilds it. Adapters of live pages are tracked so notifyPageSelected can
 * forward the current index to each, and destroyItem drops them.
 */
package com.alvevo.wedding.message.im.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bralefen.env.AppEnv
import com.alvevo.wedding.gift.GiftViewItemDecoration
import com.ralratra.laiyu.R
import java.util.Collections
import java.util.LinkedList

class ImGiftVPAdapter (private val giftListener: ImGiftViewListener,  private val giftSelectListener: ImGiftViewSelectListener) : PagerAdapter() {

    /**
     * Page order for the pager; index i here is page i and is the index stamped on each page view.
     */
    private val categories = ArrayList<ImBaseAdapterList>()
    private var selectedId: String? = null
    private var selectedIndex = -1
    /**
     * Adapters of currently instantiated pages, added in createPageView and removed in
     * destroyItem, so only live pages receive onPageSelected.
     */
    private val adapters: MutableList<ImGiftViewAdapterInterface> = Collections.synchronizedList(LinkedList<ImGiftViewAdapterInterface>())

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val context = container.context
        val layoutInflater = LayoutInflater.from(context)
        val view = createPageView(layoutInflater, i, categories[i])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, i: Int, item: Any) {
        if (item !is View) {
            return
        }
        // A page view may be the RecyclerView itself or a RelativeLayout holding it as first
        // child; either way its adapter is unregistered before the view is detached.
        if (item is RecyclerView) {
            if (item.adapter is ImGiftViewAdapterInterface) {
                adapters.remove(item.adapter as ImGiftViewAdapterInterface)
            }
        } else if (item is RelativeLayout) {
            if (item.childCount > 0) {
                val child = item.getChildAt(0)
                if (child is RecyclerView) {
                    if (child.adapter is ImGiftViewAdapterInterface) {
                        adapters.remove(child.adapter as ImGiftViewAdapterInterface)
                    }
                }
            }
        }
        container.removeView(item)
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItemPosition(obj: Any): Int {
        if (obj !is View) {
            return super.getItemPosition(obj)
        }
        // createPageView stored this index under tag_position_key and the category under the plain
        // tag.
        val position = obj.getTag(R.id.tag_position_key) as Int
        // An equal category at the same index keeps the page. Otherwise POSITION_NONE makes the
        // pager destroy and rebuild it, including an index now past the end, where getCategory
        // gives null.
        return if (obj.getTag() == getCategory(position)) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
    }

    fun setCategories(categoryList: MutableList<ImBaseAdapterList>, selectedId: String?, selectedIndex: Int) {
        // An empty list is ignored entirely, leaving the old pages and the old preselection in
        // place.
        if (categoryList.isNotEmpty()) {
            categories.clear()
            categories.addAll(categoryList)
            this.selectedId = selectedId
            this.selectedIndex = selectedIndex
            notifyDataSetChanged()
        }
    }

    /**
     * 根据位置获取类型对象
     */
    private fun getCategory(i: Int): Any? {
        return if (categories.size <= i || i < 0) null else categories[i]
    }

    /**
     * 创建购买、背包的内容
     */
    private fun createPageView(layoutInflater: LayoutInflater, pagerIndex: Int, category: ImBaseAdapterList): View {
        val view: View
        if (category is ImGiftAdapterList) {
            // Inflated without a parent; instantiateItem attaches it to the container afterwards.
            view = layoutInflater.inflate(R.layout.layout_gift_grid, null)
            val rvGiftPanel = view.findViewById<View>(R.id.rv_gift_panel) as RecyclerView
            val giftPanelAdapter = GiftAdapter(pagerIndex, category.giftList, takeSelectedId(pagerIndex), giftListener, giftSelectListener)
            rvGiftPanel.addItemDecoration(GiftViewItemDecoration())
            rvGiftPanel.adapter = giftPanelAdapter
            adapters.add(giftPanelAdapter)

        } else if (category is ImBackpackAdapterList) {
            view = layoutInflater.inflate(R.layout.layout_gift_backpack_grid, null)
            val rvBackpackPanel = view.findViewById<View>(R.id.rv_backpack_panel) as RecyclerView
            val emptyView = view.findViewById<View>(R.id.lv_empty)
            val emptyViewText = view.findViewById<View>(R.id.empty_text) as TextView
            val context = AppEnv.getContext()
            emptyViewText.setTextColor(context.getResources().getColor(R.color.color_gray_333333_alpha50))
            rvBackpackPanel.addItemDecoration(GiftViewItemDecoration())
            // An empty backpack shows the empty view and creates no adapter, so that page receives
            // no onPageSelected calls. It also leaves a preselection for this index unclaimed.
            if (category.backpackList.isEmpty()) {
                rvBackpackPanel.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            } else {
                rvBackpackPanel.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                val backpackPanelAdapter = ImBackpackAdapter(pagerIndex, category.backpackList, takeSelectedId(pagerIndex), giftListener, giftSelectListener)
                rvBackpackPanel.adapter = backpackPanelAdapter
                adapters.add(backpackPanelAdapter)
            }
        } else {
            view = layoutInflater.inflate(R.layout.layout_gift_grid, null)
        }
        // These two tags are what getItemPosition reads back later.
        view.setTag(category)
        view.setTag(R.id.tag_position_key, pagerIndex)
        return view
    }

    fun notifyPageSelected(pagerIndex: Int) {
        for (adapter in adapters) {
            adapter.onPageSelected(pagerIndex)
        }
    }

    // The preselected id is handed out only once, to the page it belongs to
    private fun takeSelectedId(i: Int): String? {
        if (i == selectedIndex) {
            // Example: with selectedIndex 1, page 0 gets null and page 1 gets selectedId. If page
            // 1 is later rebuilt, it starts with nothing preselected.
            selectedIndex = -1
            return selectedId
        }
        return null
    }

}
