package com.alvevo.wedding.dispatch.model

/**
 * 页面要求刷新所有 H5 页面的数据
 */
data class RefreshWebDataEvent(val data: String)
