/*
 * Recommended message with greeting id, source and pay type, where source 1 marks a system
 * recommendation.
 */
package com.alvevo.wedding.message.model

data class IMRecommendBean (
        val text: String, // 推荐文本
        val greet_id: String,

        /**
         * 推荐性消息的来源
         */
        val source: Int?,

        val pay_type: Int?
) {
    fun isSystem(): Boolean = source == 1
}
