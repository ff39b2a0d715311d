package com.alvevo.wedding.dispatch.model

/**
 * 打开礼物面板：1 礼物，2 背包
 */
data class OpenGiftPanelEvent(val action: Int)
