/*
 * Wraps a nullable list of fake match users.
 */
package com.alvevo.wedding.cp.model

data class CPMatchFakeBean(
    val targets: List<CPMatchFakeUserBean>?
)
