/*
 * Holds a nullable list of AccountStateBean entries.
 */
package com.alvevo.wedding.user.model

data class AccountStatesBean(val states: List<AccountStateBean>?)
