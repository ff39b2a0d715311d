package com.alvevo.wedding.gift

/**
 * The pages of one tab of the gift pager.
 */
abstract class BaseCateItem {
    abstract fun toAdapterLists(): List<BaseAdapterList>
}
