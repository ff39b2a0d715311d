/*
 * Gets the text of the tapped banner, which may be null.
 */
package com.alvevo.wedding.wallet.ui

interface OnRechargeBannerClickListener {
    fun onBannerClick(text: String?)
}
