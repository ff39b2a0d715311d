package com.alvevo.wedding.gift

/**
 * Start and end of a big gift's effect, with the extra data its message carried.
 */
interface BigGiftExtraListener {
    fun onBigGiftStart(extra: Any)

    fun onBigGiftEnd(extra: Any)
}
