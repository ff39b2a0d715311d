/*
 * Success payload of CPFeedbackService.loadFeedback, with good and bad keyword lists for text and
 * audio; any list may be null.
 */
package com.alvevo.wedding.cp.model

data class CPFeedbackBean(
    /**
     * 差评关键词
     */
    val keyword_bad: List<String>?,
    /**
     * 好评关键词
     */
    val keyword_good: List<String>?,
    /**
     * 语音差评关键词
     */
    val keyword_audio_bad: List<String>?,
    /**
     * 语音好评关键词
     */
    val keyword_audio_good: List<String>?,
)
