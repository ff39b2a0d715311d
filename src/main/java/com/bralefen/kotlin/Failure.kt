package com.bralefen.kotlin

/**
 * A failed call. FailureCodeMsg carries the server's business code (or -1 and below for local
 * errors) and its message.
 */
sealed class Failure {
    data class FailureCodeMsg(val code: Int, val message: String?) : Failure()
}
