/*
 * A gift panel that splits backpack items and gift categories into pages of eight, shows them in
 * one ViewPager, and keeps a tab strip and a dot indicator in step with the current page.
 * setGiftData builds the backpack pages first and the gift category pages after them, so every tab
 * owns a contiguous range of page indexes (GiftPagerCate). It then picks the first page, tab and
 * banner to show. The page-change callback, the tab listener, selectCategory and restoreSelection
 * all read and write the shared selectedPosition and currentItemIndex. bindListener must run
 * before setGiftData, because it creates the pager adapter that setGiftData fills.
 */
package com.alvevo.wedding.gift

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.LayoutGiftViewBinding
import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.GiftActivityBean
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftCategoryItem
import com.alvevo.wedding.gift.ui.GiftTopUserAdapter
import com.alvevo.wedding.gift.ui.GiftTopUserBean
import com.alvevo.wedding.gift.ui.GiftTopUserDecoration
import com.alvevo.wedding.gift.ui.GiftTopUserSelectListener
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.ralratra.laiyu.R

/**
 * Implements GiftViewSelectListener so that pages can report the item the user picked;
 * bindListener passes this view to GiftVPAdapter for that purpose.
 */
class GiftView(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), GiftViewSelectListener {

    private lateinit var binding: LayoutGiftViewBinding

    /**
     * Taken from the loading view's background in setupViews, then started by showLoading and
     * stopped by hideLoading.
     */
    private var loadingAnimation: AnimationDrawable? = null

    private var pagerAdapter: GiftVPAdapter? = null
    private var topUserAdapter: GiftTopUserAdapter? = null


    /**
     * Set by bindListener, and told about backpack-tab changes and top-user clicks.
     */
    private var listener: GiftViewListener? = null

    /**
     * Passed to the recharge screen and to banner jumps.
     */
    private var selectUid: String? = null
    private var liveId: String? = null
    private var authorId: String? = null
    /**
     * Banner of the currently selected item; refreshActiveBanner prefers it over activeBean, and
     * each page change clears it.
     */
    private var bannerBean: GiftActivityBean? = null
    private var activeBean: GiftActivityBean? = null
    /**
     * Used by setGiftData to find the item to preselect; setGiftData may overwrite it with the
     * first item's id.
     */
    private var selectedGiftId: String? = null

    private var balance: Long = 0

    /**
     * Index of the current tab in pagerCategories, or -1 for none; setGiftData chooses an initial
     * selection only while this is -1.
     */
    private var selectedPosition = -1
    /**
     * Absolute ViewPager page index, counted across all categories with the backpack pages first.
     */
    private var currentItemIndex = -1

    /**
     * Tab and page saved by setGiftData for restoreSelection; that method acts only when both
     * differ from -1.
     */
    private var savedPosition = -1
    private var savedItemIndex = -1
    private var pagerCategories: List<GiftPagerCate>? = null
    private var source = "invest_send_gifts"

    init {
        // Passing this as the parent attaches the inflated layout directly to the view.
        binding = LayoutGiftViewBinding.inflate(LayoutInflater.from(context), this)
        setupViews()
    }

    private fun setupViews() {
        // 顶部提示文案，配置的名称白色加粗显示
        run {
            val target = GlobalConfigService.giftPanelGiftName
            val ssb = SpannableStringBuilder()
            ssb.append("送").append(target).append("成为好友")
            ssb.setSpan(
                ForegroundColorSpan(Color.WHITE),
                1,
                1 + target.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                1,
                1 + target.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.topTips.text = ssb
        }

        // The banner height scales with screen width at a 64/375 ratio, so a 1080 px wide screen
        // gives 184 px.
        val params = binding.activeContainer.layoutParams
        if (params != null) {
            params.height =
                (DisplayUtils.getScreenWidth() * 64f / 375).toInt()
        }

        binding.tab.setTextColorResource(R.drawable.gift_tab_text_color_state_list)
        binding.tab.setTextSize(DisplayUtils.dpToPx(10f))
        // A zero indicator height hides the tab underline.
        binding.tab.setIndicatorHeight(0)
        binding.tab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Clears the item banner so that activeBean shows until an item is picked again, then
            // finds the category that holds this page and moves the tab and the dots to it.
            override fun onPageSelected(position: Int) {
                pagerAdapter?.refreshAdaptersAt(position)
                currentItemIndex = position
                bannerBean = null
                refreshActiveBanner()
                pagerCategories?.let { pagerCategories ->
                    for ((pos, value) in pagerCategories.withIndex()) {
                        // Called for each category checked up to the one that matches, so the last
                        // call reports whether the containing category is the backpack.
                        listener?.onBackpackTabChanged(value.isBackpack())
                        if (value.containsPosition(position)) {
                            selectedPosition = pos
                            binding.tab.setCurrentTab(pos)
                            // If the indicator already has this category's dot count, only the
                            // selected dot moves; otherwise the dots are rebuilt. Example: a
                            // category starting at page 2 with 3 pages, and page 3 selected, gives
                            // dot 1.
                            if (value.count == binding.indicator.indicatorConfig.indicatorSize) {
                                binding.indicator.onPageSelected(position - value.startPosition)
                            } else {
                                binding.indicator.onPageChanged(
                                    value.count,
                                    position - value.startPosition
                                )
                            }
                            // Returns from onPageSelected itself, so the scan stops at the first
                            // category that matches.
                            return
                        }
                    }
                }
            }
        })

        loadingAnimation = binding.loading.background as AnimationDrawable

        binding.viewBalance.setOnClickListener { openRecharge() }
        binding.xitang.setOnClickListener { openRecharge() }

        binding.indicator.indicatorConfig.apply {
            setNormalColor(AppEnv.getContext().resources.getColor(R.color.color_gray_979797))
            setSelectedColor(AppEnv.getContext().resources.getColor(R.color.color_white_ffffff))
            // Normal and selected dots get the same width and differ only in colour.
            val size = DisplayUtils.dpToPx(5f)
            setNormalWidth(size)
            setSelectedWidth(size)
        }

        setupTopUsers()
    }

    private fun openRecharge() {
        EventManager.trackValueEvent("invest_money_evnet_click", "礼物面板")
        HalfRechargeActivity.startWithUid(context, source, "", selectUid)
    }

    /**
     * Shows the item banner if it is valid, otherwise activeBean if that is valid, otherwise hides
     * the container; a non-null but invalid bannerBean also falls back to activeBean.
     */
    private fun refreshActiveBanner() {
        val bean = bannerBean ?: activeBean
        if (bean != null && bean.isValid()) {
            bindActiveBanner(bean)
            return
        } else {
            val bean = activeBean
            if (bean != null && bean.isValid()) {
                bindActiveBanner(bean)
            } else {
                binding.activeContainer.visibility = View.GONE
            }
        }
    }

    private fun bindActiveBanner(bean: GiftActivityBean) {
        binding.activeContainer.visibility = View.VISIBLE

        FrescoImageLoader.getInstance().showImage(binding.activeImage, bean.image, "")
        if (TextUtils.isEmpty(bean.text)) {
            binding.activeInfo.text = ""
        } else {
            binding.activeInfo.text = bean.text
        }

        // The click listener is replaced or cleared on every bind, so a banner without a schema
        // never keeps an earlier banner's jump.
        if (!TextUtils.isEmpty(bean.schema)) {
            binding.activeContainer.setOnClickListener {
                JumpUtils.newBuilder(bean.schema)
                    .setUid(UserUtils.getUid())
                    .setLiveId(liveId)
                    .setAuthorId(authorId)
                    .setSelectUid(selectUid)
                    .setCloseSelf(false)
                    .setHalfScreen(true).start(context)
            }
        } else {
            binding.activeContainer.setOnClickListener(null)
        }
    }

    /**
     * Moves the pager to the tab's page range. It keeps the current page if that page is already
     * inside the range, otherwise it goes to the first page. Example: start 3, count 2: a
     * currentItemIndex of 4 stays on page 4 with dot 1, and a currentItemIndex of 1 jumps to page
     * 3 with dot 0.
     */
    private fun selectCategory(position: Int) {
        pagerCategories?.let { pagerCategories ->
            for ((pos, value) in pagerCategories.withIndex()) {
                if (pos == position) {
                    val selected = value.containsPosition(currentItemIndex)
                    val selectedIndex = if (selected) currentItemIndex else value.startPosition
                    val viewPagerIndex =
                        if (selected) currentItemIndex - value.startPosition else 0
                    // When the page actually changes, ViewPager reports it to onPageSelected,
                    // which also updates the tab and clears bannerBean.
                    binding.viewPager.setCurrentItem(
                        selectedIndex,
                        false
                    )
                    binding.indicator.onPageChanged(value.count, viewPagerIndex)
                    break
                }
            }
        }
    }

    /**
     * Puts all backpack items under one tab in pages of eight. nextIndex is the number of pages
     * used. selectPos is the page of the first item whose relate_id equals selectGiftId. Example:
     * 19 items give pages of 8, 8 and 3, so nextIndex is 3; a match at item 10 gives selectPos 1.
     */
    private fun buildBackpackPages(
        data: BackpackBean,
        selectGiftId: String?
    ): BackpackPagerData {
        val pagerList = ArrayList<GiftPagerCate>()

        var startPos = 0
        var needSelect = true
        var selectPos = -1
        var selectBackpackItemBean: BackpackItemBean? = null
        var firstItemBean: BackpackItemBean? = null

        if (data.items.isNullOrEmpty()) {
            // 没有背包物品时也占一页
            val state = if (data.items == null && data.failureCode == -1) -1 else 1
            pagerList.add(
                GiftPagerCate(
                    1,
                    startPos,
                    "背包",
                    BackpackCateItem(
                        null,
                        state
                    )
                )
            )
            // The empty backpack still takes page 0, so gift pages start at 1.
            startPos = 1

        } else {
            firstItemBean = data.items[0]
            val originBackpack = ArrayList<List<BackpackItemBean>>()
            var originCate = ArrayList<BackpackItemBean>()
            var originPos = 0
            var position = 0
            for (itemBean in data.items) {
                // A new page list begins each time the in-page counter returns to 0.
                if (originPos == 0) {
                    originCate = ArrayList<BackpackItemBean>()
                }

                originCate.add(itemBean)

                if (needSelect) {
                    if (TextUtils.equals(itemBean.relate_id, selectGiftId)) {
                        selectBackpackItemBean = itemBean
                        needSelect = false
                        selectPos = position
                    }
                }

                // 每页 8 个
                originPos++
                if (originPos == 8) {
                    originBackpack.add(originCate)
                    position++
                    originPos = 0
                }
            }

            // When the item count is an exact multiple of eight, the last list was already added
            // when it filled; otherwise the partial page is added here. So 16 items give 2 pages
            // and 17 give 3.
            if (!originBackpack.contains(originCate)) {
                originBackpack.add(originCate)
            }
            val originSize = originBackpack.size
            val startPosition = startPos
            startPos += originSize

            pagerList.add(
                GiftPagerCate(
                    originSize, startPosition, "背包",
                    BackpackCateItem(originBackpack, 0)
                )
            )
        }

        return BackpackPagerData(
            pagerList,
            startPos,
            selectPos,
            selectBackpackItemBean,
            firstItemBean
        )
    }


    /**
     * Pages each category whose gifts are non-null in the same way, starting at startPos.
     * selectedIndex is startPos plus the number of gift pages before the page of the matching
     * gift. Example: with startPos 2 and a first category of 11 gifts (2 pages), a match at the
     * third gift of the second category gives selectedIndex 4 and category 2.
     */
    private fun buildGiftPages(
        startPos: Int,
        categoryList: List<GiftCategoryItem>,
        selectGiftId: String?
    ): GiftPagerData {
        var needSelect = true

        var category = -1
        var selectedIndex = -1
        var selectedGift: GiftBean? = null
        var firstGift: GiftBean? = null

        var pos = startPos
        // 所有分类累计的页数
        var position = 0

        val pageList = ArrayList<GiftPagerCate>()
        for (categoryItem in categoryList) {
            // Shifted by one because the backpack holds tab 0; categories whose gifts are null add
            // no pages or tabs and are not counted.
            val realIndex = pageList.size + 1
            // realIndex stays 1 until the first category with non-null gifts adds a page, so
            // firstGift comes from that category when it is not empty.
            if (realIndex == 1) {
                val firstGifts = categoryItem.gifts
                if (firstGifts != null && firstGifts.size > 0) {
                    firstGift = firstGifts[0]
                }
            }
            val gifts = categoryItem.gifts
            if (gifts != null) {
                val originGift = ArrayList<List<GiftBean>>()
                var originCate = ArrayList<GiftBean>()
                var originPos = 0
                for (gift in gifts) {
                    if (originPos == 0) {
                        originCate = ArrayList<GiftBean>()
                    }

                    originCate.add(gift)

                    if (needSelect) {
                        if (TextUtils.equals(gift.gift_id, selectGiftId)) {
                            // A tab index in the merged list, where the backpack is tab 0.
                            category = realIndex
                            selectedGift = gift
                            // position counts the pages before the current one across all
                            // categories, because it also advances when a partial page closes.
                            selectedIndex = startPos + position
                            needSelect = false
                        }
                    }

                    originPos++
                    if (originPos == 8) {
                        originGift.add(originCate)
                        position++
                        originPos = 0
                    }

                }

                // A category with an empty, non-null list also gets one empty page here, and the
                // page count advances.
                if (!originGift.contains(originCate)) {
                    originGift.add(originCate)
                    position++
                }

                val originSize = originGift.size
                val startPosition = pos
                pos += originSize
                pageList.add(
                    GiftPagerCate(
                        originSize,
                        startPosition,
                        categoryItem.name,
                        GiftCateItem(originGift)
                    )
                )

            }
        }
        return GiftPagerData(
            pageList,
            category,
            selectedIndex,
            selectedGift,
            firstGift
        )
    }

    private fun setupTopUsers() {
        // The tapped user is highlighted in the adapter first and then reported to the listener.
        topUserAdapter = GiftTopUserAdapter(object : GiftTopUserSelectListener {
            override fun onTopUserSelected(position: Int, topUserBean: GiftTopUserBean) {
                topUserAdapter?.selectUser(position)
                listener?.onTopUserClicked(topUserBean.userInfo)
            }
        })

        binding.topUsersView.addItemDecoration(GiftTopUserDecoration())
        binding.topUsersView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.topUsersView.adapter = topUserAdapter
    }

    /**
     * Returns once to the tab and page saved by setGiftData, then clears the saved pair.
     * selectedPosition ends at -1 in every case, so the next setGiftData computes a fresh initial
     * selection.
     */
    fun restoreSelection() {
        // 恢复上次保存的分类和页码
        if (savedPosition != -1 && savedItemIndex != -1) {
            currentItemIndex = savedItemIndex
            selectedPosition = savedPosition

            selectCategory(savedPosition)

            savedPosition = -1
            savedItemIndex = -1

        }
        selectedPosition = -1
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun setSelectedGiftId(giftId: String?) {
        this.selectedGiftId = giftId
    }

    fun setActiveBean(bean: GiftActivityBean?) {
        // Invalid beans are stored as null, so refreshActiveBanner never has to fall back to them.
        this.activeBean = if (bean?.isValid() == true) bean else null
        refreshActiveBanner()
    }

    fun showCompactLayout() {
        val binding = binding
        binding.top.visibility = View.GONE

        val containerParams = binding.activeContainer.layoutParams
        // The bottom margin is applied only when the params are RelativeLayout params.
        if (containerParams is LayoutParams) {
            containerParams.bottomMargin = DisplayUtils.dpToPx(309f)
        }

        val containerBgLayoutParams = binding.containerBg.layoutParams
        containerBgLayoutParams?.let {
            it.height = DisplayUtils.dpToPx(316f)
        }
    }

    fun setTopTipsVisible(visible: Boolean) {
        binding.topTips.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showLoading() {
        val pagerAdapter = pagerAdapter
        // The spinner shows only while no categories are loaded, so a reload does not cover pages
        // already on screen.
        if (pagerAdapter == null || !pagerAdapter.hasCategories()) {
            binding.loading.visibility = View.VISIBLE
            loadingAnimation?.start()
        }
    }

    /**
     * Unlike updateBalance, this neither clamps the value nor notifies BalanceService.
     */
    fun setBalance(balance: Long) {
        this.balance = balance
        binding.viewBalance.text = balance.toString()
    }

    fun setLiveAndAuthor(liveId: String, authorId: String) {
        this.liveId = liveId
        this.authorId = authorId
    }

    /**
     * Builds the backpack pages before the gift pages because gift pages start at the backpack's
     * nextIndex. The flattened adapter lists follow the same order as the page indexes. When a tab
     * is already selected, the data is only refreshed and the selection is not recomputed.
     */
    fun setGiftData(
        backpackBean: BackpackBean,
        giftList: List<GiftCategoryItem>,
        backpackSelect: Boolean
    ) {

        val categories = ArrayList<BaseAdapterList>()
        val backpackPagerData = buildBackpackPages(backpackBean, selectedGiftId)
        val giftPagerData = buildGiftPages(backpackPagerData.nextIndex, giftList, selectedGiftId)
        val pagerCategories = ArrayList<GiftPagerCate>()
        pagerCategories.addAll(backpackPagerData.backpackPagerList)
        pagerCategories.addAll(giftPagerData.categories)

        for (cate in backpackPagerData.backpackPagerList) {
            categories.addAll(cate.cateItem.toAdapterLists())
        }
        for (cate in giftPagerData.categories) {
            categories.addAll(cate.cateItem.toAdapterLists())
        }

        // Stays -1 when selectedPosition is already set, and is passed to the adapter as -1 in
        // that case.
        currentItemIndex = -1

        this.pagerCategories = pagerCategories

        var bannerBean: GiftActivityBean? = null

        if (selectedPosition == -1) {
            // With backpack preselection, the panel shows the matching item's page, or page 0 with
            // the first item; otherwise it shows the matching gift's page, or the first gift page
            // (backpackPagerData.nextIndex) with the first gift.
            if (backpackSelect) {
                if (backpackPagerData.selectBackpackItem == null) {
                    backpackPagerData.firstBackpack?.let {
                        selectedGiftId = it.relate_id
                        bannerBean = it.gift_banner
                    }
                    currentItemIndex = 0
                } else {
                    currentItemIndex = backpackPagerData.selectPos
                    bannerBean = backpackPagerData.selectBackpackItem?.gift_banner
                }
            } else {
                if (giftPagerData.selectedGift == null) {
                    giftPagerData.firstGift?.let {
                        selectedGiftId = it.gift_id
                        bannerBean = it.banner
                    }
                    currentItemIndex = backpackPagerData.nextIndex
                } else {
                    currentItemIndex = giftPagerData.selectedIndex
                    bannerBean = giftPagerData.selectedGift?.banner
                }
            }
        }

        // Nothing is shown if bindListener has not created the adapter yet.
        pagerAdapter?.setCategories(categories, selectedGiftId, currentItemIndex)

        // A new tab listener is made for each data set so that it reads the current category list.
        binding.tab.setTabListener(object : GiftPagerTabListener(pagerCategories) {
            override fun onTabSelected(position: Int) {
                selectedPosition = position
                selectCategory(position)
            }

            override fun getCurrentTab(): Int {
                return selectedPosition
            }
        })

        if (selectedPosition == -1) {
            if (backpackSelect) {
                selectedPosition = 0
                setTopTipsVisible(false)
            } else {
                // With only the backpack tab, selectedPosition stays -1, and selectCategory
                // matches no tab; otherwise it uses the matched gift's tab, or tab 1, the first
                // gift category.
                if (pagerCategories.size > 1) {

                    if (giftPagerData.categoryIndex > -1) {
                        selectedPosition = giftPagerData.categoryIndex
                    } else {
                        selectedPosition = 1
                    }
                }
            }
            selectCategory(selectedPosition)

            // Saved so that restoreSelection can return to this tab and page later.
            savedPosition = selectedPosition
            savedItemIndex = currentItemIndex
            // Assigned after selectCategory, because the page change there runs onPageSelected,
            // which clears bannerBean.
            this.bannerBean = bannerBean
            refreshActiveBanner()
        }


    }


    fun setSelectUid(selectUid: String) {
        this.selectUid = selectUid
    }

    fun setTopUsers(users: List<GiftTopUserBean>, chosenPosition: Int) {
        topUserAdapter?.setUsers(chosenPosition, users)
        // Scrolls so that the chosen user is on screen.
        binding.topUsersView.layoutManager?.scrollToPosition(chosenPosition)
    }

    /**
     * Called from the pages when an item is picked; its banner replaces the current one.
     */
    override fun onBackpackSelected(backpack: BackpackItemBean) {
        bannerBean = backpack.gift_banner
        refreshActiveBanner()
    }

    override fun onGiftSelected(giftBean: GiftBean) {
        bannerBean = giftBean.banner
        refreshActiveBanner()
    }

    fun resetTopUsers() {
        topUserAdapter?.reset()
    }

    /**
     * Negative amounts are clamped, so -50 is stored and shown as 0. The stored value is shared
     * with BalanceService and returned.
     */
    fun updateBalance(amount: Long): Long {
        balance = amount
        if (balance < 0) {
            balance = 0
        }
        binding.viewBalance.text = balance.toString()
        BalanceService.notifyBalanceChanged(balance)
        return balance
    }

    /**
     * Compares against the last balance given to setBalance or updateBalance.
     */
    fun hasEnoughBalance(amount: Long): Boolean {
        return balance >= amount
    }

    fun hideLoading() {
        binding.loading.visibility = View.GONE
        loadingAnimation?.stop()
    }

    /**
     * Each call creates a new adapter bound to this listener and attaches it to the pager.
     */
    fun bindListener(listener: GiftViewListener) {
        this.listener = listener
        pagerAdapter = GiftVPAdapter(listener, this)
        binding.viewPager.adapter = pagerAdapter
    }

}
