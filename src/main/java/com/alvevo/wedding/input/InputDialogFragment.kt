package com.alvevo.wedding.input

/**
 * 直播间发言、动态评论回复用的输入框；accordTip 显示为输入提示
 */
class InputDialogFragment(
    listener: InputDialogListener?,
    quickSpeak: Boolean,
    accordTip: String? = null
) : WatchInputDialogFragment(listener, accordTip) {

    fun presetContent(content: String?) = setPendingText(content)

    fun release() = detachListener()
}
