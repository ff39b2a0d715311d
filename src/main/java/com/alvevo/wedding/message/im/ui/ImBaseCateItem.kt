package com.alvevo.wedding.message.im.ui

/**
 * 私信礼物面板的一个分类
 */
open class ImBaseCateItem
