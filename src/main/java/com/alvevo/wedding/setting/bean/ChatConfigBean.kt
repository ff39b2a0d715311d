/*
 * Holds one mutable, nullable Boolean chat setting that callers can change in place.
 */
package com.alvevo.wedding.setting.bean

data class ChatConfigBean(
    var no_cupid_link: Boolean?
)
