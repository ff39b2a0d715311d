package com.alvevo.wedding.base

/**
 * Where the bubble's arrow sits along its edge. The ordinal is the bubbleAlign attribute value.
 */
enum class WDBubbleAlign {
    CENTER, LEFT, RIGHT, TOP, BOTTOM
}
