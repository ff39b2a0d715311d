/*
 * Parcelable record of one link ticket, with its voice and video prices, incomes, color and
 * optional tip texts.
 */
package com.alvevo.wedding.cp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CPLinkTicketBean(
        val ticket_id: String,
        val voice_price: Int?,
        val video_price: Int?,
        val voice_income: String?,
        val video_income: String?,
        val price_color: String?,
        val video_income_tips: String? = null,
        val free_tip: String? = null
) : Parcelable
