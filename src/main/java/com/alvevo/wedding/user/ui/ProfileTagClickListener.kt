/*
 * Called when a tag is tapped, with the tag's position and item.
 */
package com.alvevo.wedding.user.ui

import com.alvevo.wedding.user.model.ProfileTagItem

interface ProfileTagClickListener {
    fun onTagClick(position: Int, item: ProfileTagItem)
}
