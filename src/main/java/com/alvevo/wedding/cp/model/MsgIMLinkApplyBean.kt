/*
 * Carries a link apply message with voice or video prices, income texts and flags. The @Parcelize
 * annotation makes it Parcelable, so it can be passed in Android bundles.
 */
package com.alvevo.wedding.cp.model

import android.os.Parcelable
import com.alvevo.wedding.message.msgbean.MsgIMBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgIMLinkApplyBean(
    val is_voice: Boolean,
    val ticket_id: String,
    val video_price: Int?,
    val voice_price: Int?,
    val video_income: String?,
    val voice_income: String?,
    val price_color: String?,
    val video_income_tips: String?,
    val free_tip: String?,
    val is_auto: Boolean?,
    val is_match: Boolean?,
    val deadline: Int?
) : MsgIMBean(), Parcelable {

    /**
     * Both helpers treat a null flag as false.
     */
    fun isAuto(): Boolean {
        return is_auto == true
    }

    fun isMatch(): Boolean {
        return is_match?:false
    }
}
