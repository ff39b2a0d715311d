package com.alvevo.wedding.config

/**
 * The permissions the server grants the user, keyed as requested.
 */
data class UserPermissionBean(val value: UserPermissionValueBean?)
