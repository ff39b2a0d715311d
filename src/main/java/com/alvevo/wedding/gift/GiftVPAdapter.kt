/*
 * Pager adapter for the gift panel, with one page per category. A page is a gift grid, a backpack
 * grid or its empty view, or a bare grid layout for any other category type. Adapters of live
 * pages are kept in a synchronized list so refreshAdaptersAt can pass a selection to every page,
 * and destroyItem removes them again. setCategories replaces the data and remembers one selected
 * id for a single page. getItemPosition compares the category in each page's tag with the current
 * list, so notifyDataSetChanged rebuilds only pages whose category no longer matches.
 */
package com.alvevo.wedding.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ralratra.laiyu.R
import java.util.Collections
import java.util.LinkedList

class GiftVPAdapter(private val giftListener:GiftViewListener,private val giftViewSelectListener: GiftViewSelectListener):PagerAdapter() {
    private val categories = mutableListOf<BaseAdapterList>()
    /**
     * Adapters of pages currently instantiated. Pages with an empty backpack add none.
     */
    private val adapters = Collections.synchronizedList(LinkedList<GiftViewAdapterInterface>())
    private var selectedId:String? = null
    /**
     * -1 means no page is still waiting for the selected id.
     */
    private var selectedPosition = -1

    private fun getCategory(position: Int):Any? {
        // Out-of-range positions give null. For example, after the list shrinks from 5 to 3, the
        // page at 4 gets POSITION_NONE and is removed.
        return if(categories.size>position&&position>=0){
            categories[position]
        }else{
            null
        }
    }

    /**
     * The selected id is handed out once, to the page at selectedPosition. Pages recreated later
     * get null.
     */
    private fun consumeSelectedId(position: Int):String? {
        return if(position==selectedPosition){
            selectedPosition = -1
            selectedId
        }else{
            null
        }
    }

    private fun createPage(layoutInflater: LayoutInflater, position: Int,category: BaseAdapterList):View{
        val pageView:View
        when(category){
            is GiftAdapterList->{
                pageView = layoutInflater.inflate(R.layout.layout_gift_grid,null)
                val rvGiftPanel = pageView.findViewById<RecyclerView>(R.id.rv_gift_panel)
                val giftAdapter = GiftAdapter(position,category.giftList,giftListener,consumeSelectedId(position),giftViewSelectListener)
                rvGiftPanel.addItemDecoration(GiftViewItemDecoration())
                rvGiftPanel.adapter = giftAdapter
                adapters.add(giftAdapter)
            }
            is BackpackAdapterList->{
                pageView = layoutInflater.inflate(R.layout.layout_gift_backpack_grid,null)
                val giftPanel = pageView.findViewById<RecyclerView>(R.id.rv_backpack_panel)
                val emptyView = pageView.findViewById<View>(R.id.lv_empty)
                giftPanel.addItemDecoration(GiftViewItemDecoration())
                // With an empty backpack no adapter is made and consumeSelectedId is not called,
                // so the pending selection stays for a later page.
                if(category.backpackList.isNotEmpty()){
                    giftPanel.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    val backpackAdapter = BackpackAdapter(position,category.backpackList,giftListener,consumeSelectedId(position),giftViewSelectListener)
                    giftPanel.adapter = backpackAdapter
                    adapters.add(backpackAdapter)
                }else{
                    giftPanel.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                }
            }
            else->{
                pageView = layoutInflater.inflate(R.layout.layout_gift_grid,null)
            }
        }
        // Both tags are read by getItemPosition: the category object for equality and the position
        // to look it up again.
        pageView.tag = category
        pageView.setTag(R.id.tag_position_key,position)
        return pageView
    }


    fun refreshAdaptersAt(position: Int) {
        // Every live page adapter gets the same position and decides for itself what it shows as
        // selected.
        adapters.forEach {
            it.onGiftSelected(position)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if(`object` is View){
            // The adapter is found either on a RecyclerView root or on the first child of a
            // RelativeLayout root. Other page shapes are removed from the container without
            // touching adapters.
            when(`object`) {
                is RecyclerView -> {
                    val adapter = `object`.adapter
                    if(adapter is GiftViewAdapterInterface){
                        adapters.remove(adapter)
                    }
                }
                is RelativeLayout -> {
                    if(`object`.childCount>0&&`object`.getChildAt(0) is RecyclerView){
                        val adapter = (`object`.getChildAt(0) as RecyclerView).adapter
                        if(adapter is GiftViewAdapterInterface){
                            adapters.remove(adapter)
                        }
                    }
                }
            }
            container.removeView(`object`)
        }
    }

    fun hasCategories():Boolean {
        return categories.size>0
    }

    fun setCategories(list: List<BaseAdapterList>,selectedId:String?,selectedPosition:Int) {
        // An empty list is ignored, so the old pages and pending selection stay.
        if(list.isNotEmpty()){
            categories.clear()
            categories.addAll(list)
            this.selectedId = selectedId
            this.selectedPosition = selectedPosition
            // Triggers getItemPosition on every live page, which keeps or rebuilds it by comparing
            // its tagged category.
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view==`object`
    }

    override fun getItemPosition(obj: Any): Int {
        if(obj is View){
            // Every page built by createPage carries this Int tag, so the cast holds for views
            // from instantiateItem.
            val position = obj.getTag(R.id.tag_position_key) as Int
            return if(obj.tag == getCategory(position)) POSITION_UNCHANGED else POSITION_NONE
        }
        return super.getItemPosition(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater = LayoutInflater.from(container.context)
        // Pages are built fresh each time. Nothing is reused between calls.
        val pageView:View = createPage(inflater,position,categories[position])
        container.addView(pageView)
        return pageView
    }

}
