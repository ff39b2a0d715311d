/*
 * bindCheckToastType gives 1 and bindCheckConfirmType gives 2, the two kinds of type.
 */
package com.alvevo.wedding.gift.model

/**
 * 送礼前的绑定检查：type 为仅提示或确认框，content 是文案，re_gift_id 是确认后改送的礼物
 */
data class BindCheckBean(
    val type: Int?,
    val content: String?,
    val re_gift_id: String?
)

fun bindCheckToastType(): Int = 1

fun bindCheckConfirmType(): Int = 2
