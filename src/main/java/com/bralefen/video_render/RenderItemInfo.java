package com.bralefen.video_render;

/**
 * What a camera widget renders: whose picture, through which pipeline, from which camera and with which beauty
 * type and detectors.
 */
public class RenderItemInfo {
    public enum RenderType {
        LiveTX
    }

    public String uid;
    public RenderType renderType = RenderType.LiveTX;
    public boolean frontCamera = true;
    public boolean isGestureFind;
    public boolean isForceFaceFind;
    public int beautyType;
}
