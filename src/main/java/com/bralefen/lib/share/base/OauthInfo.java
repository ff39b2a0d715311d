package com.bralefen.lib.share.base;

/**
 * What a login grant hands back: the WeChat auth code (openID) and the request state
 * (accessTocken).
 */
public class OauthInfo {

    public String openID;
    public String accessTocken;
}
