/*
 * Called with the Tag whose view was clicked in an UnsetTagView.
 */
package com.bralefen.baseui.views.widget.tag;

public interface TagClickListener {
    void onTagClick(Tag tag);
}
