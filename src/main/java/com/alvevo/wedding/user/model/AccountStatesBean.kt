package com.alvevo.wedding.user.model

/**
 * /xitang/v1/account/states 的应答：每个 uid 一项
 */
data class AccountStatesBean(
    val states: List<AccountStateBean>?
)
