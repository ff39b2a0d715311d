/*
 * An image page of the preview; its type is TYPE_IMAGE's ordinal.
 */
package com.alvevo.wedding.dynamic

data class PreviewImageBean(val url: String) : PreviewBean {
    override fun getType(): Int = PreviewType.TYPE_IMAGE.ordinal
}
