package com.alvevo.wedding.message.im.ui

/**
 * 私信礼物面板的一页：礼物或背包
 */
open class ImBaseAdapterList
