package com.alvevo.wedding.base

/**
 * The edge the bubble's arrow points from. The ordinal is the bubbleDirection attribute value.
 */
enum class WDBubbleDirect {
    LEFT, RIGHT, TOP, BOTTOM
}
