package com.alvevo.wedding.login

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The carrier number prefetched by the one-key login SDK, masked, with the carrier's own protocol.
 */
@Parcelize
data class PhoneInfoBean(val number: String?, val protocolName: String?, val protocolUrl: String?) : Parcelable
