/*
 * Nullable data model for a user's sweet values and plate text.
 */
package com.alvevo.wedding.message.tencentim.sweet

data class SweetBean(val sweet_oc: Float?,
                     val sweet_level: Int?,
                     val percent_next: Int?,
                     val sweet_plate: String?)
