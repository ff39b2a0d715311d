/*
 * Two constants, TYPE_IMAGE and TYPE_VIDEO, with ordinals 0 and 1.
 */
package com.alvevo.wedding.user.ui;

public enum GalleryType {
    TYPE_IMAGE,
    TYPE_VIDEO
}
