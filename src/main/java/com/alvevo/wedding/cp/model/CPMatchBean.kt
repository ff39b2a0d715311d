package com.alvevo.wedding.cp.model

/**
 * One page of match_apply: prices of a matched call, the seconds until the next request
 * (frequency) and the cursor of the next page.
 */
data class CPMatchBean(
    val voice_price: Int?,
    val video_price: Int?,
    val voice_income: String?,
    val video_income: String?,
    val frequency: Long?,
    val search_after: String?,
    val target: CPMatchFakeUserBean?
)
