package com.alvevo.wedding.dynamic;

/**
 * Page types of the full-screen preview; the ordinal is the pager's view type.
 */
public enum PreviewType {
    TYPE_IMAGE,
    TYPE_VIDEO
}
