package com.alvevo.wedding.user.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The chat settings of a user's detail: do-not-disturb, chat type and the contacts shown to others.
 */
@Parcelize
data class ChatSettingBean(
    val not_disturb: Boolean? = null,
    val chat_type: Int? = null,
    val qq: String? = null,
    val wechat: String? = null,
    val mobile: String? = null
) : Parcelable
