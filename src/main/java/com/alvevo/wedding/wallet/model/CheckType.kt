/*
 * Only one check exists, so the ordinal sent to the server is zero.
 */
package com.alvevo.wedding.wallet.model

/**
 * my_status 可查询的状态，按序号发给服务器
 */
enum class CheckType {
    CHECK_TYPE_IS_CHARGED
}
