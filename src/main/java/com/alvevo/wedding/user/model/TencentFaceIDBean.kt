/*
 * Data holder for face-ID session fields; only key_licence and wb_app_id may be null.
 */
package com.alvevo.wedding.user.model

data class TencentFaceIDBean(
        val nonce: String,
        val order_id: String,
        val face_id: String,
        val sign: String,
        val version: String, val key_licence: String?, val wb_app_id: String?)
