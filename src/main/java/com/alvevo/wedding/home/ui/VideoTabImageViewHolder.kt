/*
 * Banner view holder that keeps its root SimpleDraweeView as imageView for the adapter to load
 * into.
 */
package com.alvevo.wedding.home.ui

import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.views.adapter.BaseViewHolder

class VideoTabImageViewHolder(sdvBanner: SimpleDraweeView) : BaseViewHolder(sdvBanner) {
    val imageView: SimpleDraweeView = sdvBanner
}
