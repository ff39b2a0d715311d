package com.alvevo.wedding.home.ui

/**
 * Callbacks of DynamicAdapter to the list that hosts it.
 */
interface DynamicAdapterListener {
    // 需要重新加载列表
    fun onRefreshRequested()

    // 删除动态后列表为空
    fun onListEmpty() {
        onRefreshRequested()
    }
}
