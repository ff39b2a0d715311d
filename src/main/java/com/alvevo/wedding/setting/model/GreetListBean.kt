/*
 * One page of greeting entries, with more and next for paging and separate data and audio lists.
 */
package com.alvevo.wedding.setting.model

data class GreetListBean(
    val more: Boolean,
    val next: String,
    val total: Int?,
    val data: List<GreetInfoBean>?,
    val audio: List<GreetInfoBean>?
)
