package com.bralefen.video_render;

/**
 * How a widget's picture is fitted into its rect: CLIP fills the rect and cuts off what lies outside it.
 */
public enum DisplayMode {
    CLIP
}
