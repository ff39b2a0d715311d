package com.alvevo.wedding.config

/**
 * Every field is nullable, so a key absent from the reply can stay null rather than false.
 */
data class UserPermissionValueBean (
    val encrypt_live: Boolean?,
    val jiaoyou_live: Boolean?,
    val show_room_start: Boolean?,
    var lover_female_quick_hitch: Boolean?,
    val im_gift_risk_limit: Boolean?,
    val guide_lover: Boolean?
)
