package com.alvevo.wedding.gift

/**
 * One page of the gift pager.
 */
open class BaseAdapterList
