/*
 * Describes one cached chat partner keyed by uid, with Room entity annotations; JDRepository
 * writes the whole object as JSON under its uid. The extra fields hold JSON strings and local
 * flags.
 */
package com.alvevo.wedding.message.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.alvevo.wedding.message.msgbean.UserOperatorBean

/**
 * 本地用户表的一行：extraData1 为勋章 JSON，extraData2 为聊天设置 JSON，extraData3 为名片原始 JSON，
 * extraInt1 为聊天页的本地标记。
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey val uid: String,
    var nickname: String?,
    var avatar: String?,
    var gender: Int?,
    var age: Int?,
    var simple: String?,
    var signature: String?,
    var name_verified: Boolean?,
    var people_verified: Boolean?,
    var location: String?,
    var avatar_frame: String?,
    var is_matchmaker: Boolean?,
    var matchmaker_level: Int?,
    var remark: String?,
    var extraInt2: Int?,
    var extraInt3: Int?,
    var online_status: Int?,
    var extraData1: String? = null,
    var extraData2: String? = null,
    var extraData3: String? = null,
    var extraInt1: Int? = null
) {
    /**
     * Only gender 1 counts as male; null or any other value gives false.
     */
    val isMale: Boolean
        get() = gender == 1

    /**
     * Only the profile fields are copied; remark, the extraInt fields and the extraData fields are
     * not carried over, and the tenth argument is passed as null.
     */
    fun toOperatorBean(): UserOperatorBean {
        return UserOperatorBean(
            uid, nickname, avatar, gender, age, simple, signature,
            is_matchmaker, matchmaker_level, null,
            online_status = online_status, location = location, avatar_frame = avatar_frame,
            name_verified = name_verified, people_verified = people_verified
        )
    }
}
