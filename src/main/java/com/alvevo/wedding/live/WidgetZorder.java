/*
 * Lists widget layers in a fixed order, from background up to crown.
 */
package com.alvevo.wedding.live;

public enum WidgetZorder {
    background,
    background_video,
    main_video,
    normal_video,
    faceu,
    mask,
    gift,
    privilege,
    crown,
}
