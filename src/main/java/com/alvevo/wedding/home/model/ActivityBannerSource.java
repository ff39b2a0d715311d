/*
 * Enumerates banner source kinds, with ACTIVITY_BANNER_SOURCE_UNSPECIFIED as the first constant,
 * at ordinal zero.
 */
package com.alvevo.wedding.home.model;

public enum ActivityBannerSource {
    ACTIVITY_BANNER_SOURCE_UNSPECIFIED,
    ACTIVITY_BANNER_SOURCE_IM_INNER,
    ACTIVITY_BANNER_SOURCE_IM_LI,
    ACTIVITY_BANNER_SOURCE_DYNAMIC_LI,
    ACTIVITY_BANNER_SOURCE_IM_CALL,
    ACTIVITY_BANNER_SOURCE_RECOMMEND,
    ACTIVITY_BANNER_SOURCE_MINE
}
