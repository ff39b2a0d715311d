/*
 * Wraps a nullable list of gift resource entries.
 */
package com.alvevo.wedding.gift.model

data class GiftPannelVersionsBean(
    val list:List<GiftResBean>?
)
