package com.alvevo.wedding.user.model

import android.graphics.drawable.Drawable

/**
 * A tag's text colour and background.
 */
class ProfileTagStyle(val textColor: Int, val background: Drawable)
