/*
 * Holds a user card; toUser returns null whenever info is null.
 */
package com.alvevo.wedding.message.model

import com.alvevo.wedding.message.db.User
import com.alvevo.wedding.user.model.UserDetailBean

data class UserCardBean(
    val info: UserDetailBean?,
    val photos: List<String>?,
    val topics: String?,
) {
    fun toUser(): User? {
        return info?.toUser()
    }
}
