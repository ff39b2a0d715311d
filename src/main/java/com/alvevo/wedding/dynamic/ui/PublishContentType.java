package com.alvevo.wedding.dynamic.ui;

/**
 * What a new dynamic carries besides its text; the ordinal is what DynamicPublishViewModel holds.
 */
public enum PublishContentType {
    TYPE_IMAGE,
    TYPE_VIDEO
}
