package com.alvevo.wedding.live.ui

/**
 * Gets the beauty intensities each time a slider of the beauty dialog moves.
 */
interface ChooseBeauty2Listener {
    fun onBeautyChanged(beautyMap: Map<String, Float>?)
}
