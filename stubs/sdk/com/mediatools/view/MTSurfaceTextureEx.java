// Stand-in for the mediatools engine's MTSurfaceTextureEx: wraps a SurfaceTexture for the native engine; the wrapped texture stays the caller's to release.
package com.mediatools.view;

import android.graphics.SurfaceTexture;

public class MTSurfaceTextureEx {
    private SurfaceTexture surfaceTexture;

    public MTSurfaceTextureEx(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setDefaultBufferSize(int width, int height) {
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(width, height);
        }
    }

    public void release() {
        surfaceTexture = null;
    }
}
