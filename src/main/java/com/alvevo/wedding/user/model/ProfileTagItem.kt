package com.alvevo.wedding.user.model

/**
 * One tag of a tag list: its text, the styles it shows selected and unselected, and whether it is
 * selected.
 */
class ProfileTagItem(
    val text: String,
    val selectedStyle: ProfileTagStyle,
    val normalStyle: ProfileTagStyle,
    var isSelected: Boolean
) {
    val content: String
        get() = text

    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedValue")
        set(value) {
            isSelected = value
        }
}
