package com.alvevo.wedding.gift.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * A gift shown in the gift panel.
 *
 * @property gift_id Gift id.
 * @property gift_name Gift name.
 * @property type Gift type.
 * @property currency Currency type.
 * @property amount Amount that the user has to pay.
 * @property tag Tag image that is displayed in the UI.
 * @property icon Icon that is displayed in the UI.
 * @property banner Activity linked to the gift.
 * @property effect Visual effect of the gift.
 */
@Parcelize
data class GiftBean(
    val gift_id: String,
    val gift_name: String,
    val type: Int?,
    val currency: Int?,
    val amount: String,
    val tag: String?,
    val icon: String,
    val banner: GiftActivityBean?,
    val effect: GiftResBean?
) : Parcelable {

    /**
     * Whether the gift is a big gift; true when its effect is a video gift.
     */
    val isBigGift: Boolean get() = effect?.isVideoGift() ?: false

    /**
     * Whether the gift has a video effect.
     */
    val isVideoGift: Boolean get() = effect?.isVideoGift() ?: false

    /**
     * Whether the gift needs a binding check; always false.
     */
    fun shouldBindCheck(): Boolean = false
}

/**
 * Extract the effect of the video gift.
 */
fun GiftBean.getVideoGiftEffect(): GiftResBean? =
    if (isVideoGift) effect else null
