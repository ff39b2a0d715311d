package com.bralefen.kotlin

/**
 * A callback body that ignores its result.
 */
fun doNothingNull(): Any? = null
