package com.alvevo.wedding.base

/**
 * Called with the tapped item of a CustomBottomDialog. Implementers override one of the two
 * names.
 */
interface CustomBottomDialogListener {
    fun onItemClick(item: CustomBottomDialogItem): Unit = onClick(item)

    fun onClick(item: CustomBottomDialogItem): Unit = onItemClick(item)
}
