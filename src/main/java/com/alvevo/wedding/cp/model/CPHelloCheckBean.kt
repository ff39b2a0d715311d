package com.alvevo.wedding.cp.model

/**
 * An empty content sends the greeting at once; otherwise content and button fill a confirm dialog.
 */
data class CPHelloCheckBean(
    val content: String?,
    val button: String?
)
