/*
 * Kotlin entry points to the four image-size URL conversions of WDImageURLKt, each passing a
 * nullable URL straight through. The extension and the plain form of a size compile to the same
 * Java signature, so the plain calls get distinct names through @JvmName.
 */
@file:JvmName("WDImageURLExt")

package com.alvevo.wedding

// The Kotlin forms of WDImageURLKt: as extensions and as plain calls.
fun String?.toSmallImageUrl(): String? = WDImageURLKt.toSmallImageUrl(this)
fun String?.toMiddleImageUrl(): String? = WDImageURLKt.toMiddleImageUrl(this)
fun String?.toLargeImageUrl(): String? = WDImageURLKt.toLargeImageUrl(this)
fun String?.toOriginImageUrl(): String? = WDImageURLKt.toOriginImageUrl(this)
@JvmName("smallImageUrl") fun toSmallImageUrl(url: String?): String? = WDImageURLKt.toSmallImageUrl(url)
@JvmName("middleImageUrl") fun toMiddleImageUrl(url: String?): String? = WDImageURLKt.toMiddleImageUrl(url)
@JvmName("largeImageUrl") fun toLargeImageUrl(url: String?): String? = WDImageURLKt.toLargeImageUrl(url)
@JvmName("originImageUrl") fun toOriginImageUrl(url: String?): String? = WDImageURLKt.toOriginImageUrl(url)
