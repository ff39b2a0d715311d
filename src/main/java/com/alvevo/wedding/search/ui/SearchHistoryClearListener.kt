package com.alvevo.wedding.search.ui

/**
 * The history's clear button.
 */
interface SearchHistoryClearListener {
    fun onClear()
}
