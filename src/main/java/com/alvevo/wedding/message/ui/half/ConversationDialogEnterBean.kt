package com.alvevo.wedding.message.ui.half

import java.io.Serializable

/**
 * 半屏消息的打开方式：showRecommend 带推荐页，jumpMessage 先停在消息页
 */
data class ConversationDialogEnterBean(
    val showRecommend: Boolean = false,
    val jumpMessage: Boolean = false
) : Serializable
