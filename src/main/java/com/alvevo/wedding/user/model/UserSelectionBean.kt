package com.alvevo.wedding.user.model

/**
 * Partner requirements; options are sent as their values, ages and heights as numbers.
 */
data class UserSelectionBean(
    val location: String?,
    val minimum_education: Int?,
    val age_from: Int?,
    val age_to: Int?,
    val height_from: Int?,
    val height_to: Int?,
    val income: Int?,
    val property: Int?,
    val car: Int?
)
