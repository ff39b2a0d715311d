/*
 * Holds the bound mobile number that GetMobileRequest parses from its response.
 */
package com.alvevo.wedding.user.model

data class PhoneBean(val mobile: String)
