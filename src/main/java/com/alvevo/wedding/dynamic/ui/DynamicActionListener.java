/*
 * Two no-argument callbacks, one for a video click and one for a picture click.
 */
package com.alvevo.wedding.dynamic.ui;

public interface DynamicActionListener {
    void onVideoClick();
    void onPictureClick();
}
