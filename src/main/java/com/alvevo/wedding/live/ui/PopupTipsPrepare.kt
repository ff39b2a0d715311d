package com.alvevo.wedding.live.ui

import android.widget.PopupWindow

/**
 * The bubble of tips the prepare screen may show over a room type.
 */
class PopupTipsPrepare : PopupWindow()
