/*
 * Header data for CustomBottomDialog: title text, avatar image and a default icon resource.
 */
package com.alvevo.wedding.base

data class CustomBottomDialogTitle(val title: String, val iconDefault: Int, val icon: String?)
