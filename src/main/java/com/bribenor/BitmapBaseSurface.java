package com.bribenor;

import android.graphics.Bitmap;

import com.bribenor.Utils.BaseUtils;

import java.util.WeakHashMap;

/**
 * A source showing one bitmap, mirrored by default and, per target, as setMirroredOnTarget says. Part of the
 * stand-in renderer: nothing is uploaded or drawn.
 */
public class BitmapBaseSurface extends SourceBaseSurface {
    private Bitmap bitmap;
    private boolean mirrored;
    private final WeakHashMap<BaseUtils.TargetSurface, Boolean> mirroredOnTarget = new WeakHashMap<>();

    /**
     * Returns -1 for a missing or recycled bitmap.
     */
    public int init(Bitmap bitmap, boolean mirrored) {
        if (bitmap == null || bitmap.isRecycled()) {
            return -1;
        }
        this.bitmap = bitmap;
        this.mirrored = mirrored;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.released = false;
        return 0;
    }

    public void setMirroredOnTarget(BaseUtils.TargetSurface target, boolean mirrored) {
        mirroredOnTarget.put(target, mirrored);
    }

    @Override
    public void release() {
        bitmap = null;
        mirroredOnTarget.clear();
        super.release();
    }
}
