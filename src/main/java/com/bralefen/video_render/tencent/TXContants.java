/*
 * Picks one of two app ids from HttpConstants' debug-environment flag, read once when the class
 * initializes.
 */
package com.bralefen.video_render.tencent;

import com.bralefen.constants.HttpConstants;

public class TXContants {
    public static final int appId = HttpConstants.isEnvDebug ? 1400807991 : 1400797192;
}
