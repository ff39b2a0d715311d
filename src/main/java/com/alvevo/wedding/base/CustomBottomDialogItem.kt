/*
 * One CustomBottomDialog row: id, label, divider, clickability, color flags and optional icon
 * resource.
 */
package com.alvevo.wedding.base

data class CustomBottomDialogItem(val id:Int, val title:String, val hasDivider:Boolean, val canClick:Boolean, val isGray:Boolean, val icon: Int? = null, val isRed: Boolean? = null)
