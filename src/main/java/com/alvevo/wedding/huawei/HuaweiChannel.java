package com.alvevo.wedding.huawei;

/**
 * The Huawei app-store track id of this install, sent along with the activation reports when
 * one is known.
 */
public class HuaweiChannel {
    public static String mTrackId;
}
