package com.bralefen.video_render.engine;

import com.bribenor.Utils.BaseUtils;

/**
 * A surface the render engine composes its widgets onto: a view on screen, or the publish surface of a stream.
 * It holds the output surface (null until one exists), its size and whether it is mirrored.
 */
public class TargetScreenSurface {
    private final BaseUtils.TargetSurface baseSurface = new BaseUtils.TargetSurface();
    private Object surface;
    private boolean mirrored;

    public BaseUtils.TargetSurface getBaseSurface() {
        return baseSurface;
    }

    /**
     * surface is a SurfaceTexture or a Surface; null detaches the target from its output.
     */
    public void setSurface(Object surface, int width, int height) {
        this.surface = surface;
        baseSurface.width = width;
        baseSurface.height = height;
    }

    public Object getSurface() {
        return surface;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
