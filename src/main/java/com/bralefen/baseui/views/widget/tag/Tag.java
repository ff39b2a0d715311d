package com.bralefen.baseui.views.widget.tag;

/**
 * One tag of an UnsetTagView.
 */
public class Tag {
    public final String text;

    public Tag(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
