/*
 * Parcelable invitation record with sender, receiver, call type, ticket id, prices and incomes.
 */
package com.alvevo.wedding.cp

import android.os.Parcelable
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import kotlinx.android.parcel.Parcelize

/**
 * Operator and receiver default to null, and receiver is mutable so it can be set after
 * construction.
 */
@Parcelize
data class CPInviteBean(val operate_by:UserOperatorBean? = null,
                        var receiver : UserOperatorBean? = null,
                        val is_voice: Boolean, val ticket_id : String,
                        val video_price: Int?,val voice_price:Int?,
                        val video_income: String?,val voice_income:String?,val price_color: String?) : Parcelable
