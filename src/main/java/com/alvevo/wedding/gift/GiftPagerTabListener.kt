package com.alvevo.wedding.gift

import com.astuetz.PagerSlidingTabStripEx2

/**
 * One tab per category, titled with its name.
 */
abstract class GiftPagerTabListener(private val categories: List<GiftPagerCate>) : PagerSlidingTabStripEx2.TabListener {
    override fun getTabCount(): Int = categories.size

    override fun getTabTitle(position: Int): CharSequence = categories[position].name
}
