/*
 * Pairs a uid string with a blocked flag.
 */
package com.alvevo.wedding.setting.model

data class BlockStatusBean(val uid: String, val blocked: Boolean)
