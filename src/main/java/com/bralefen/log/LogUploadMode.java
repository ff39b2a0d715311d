package com.bralefen.log;

/**
 * Why logs are uploaded: NORMAL from the log-mode page, MANUAL from the settings page.
 */
public class LogUploadMode {

    public static final int NORMAL = 0;
    public static final int MANUAL = 1;
}
