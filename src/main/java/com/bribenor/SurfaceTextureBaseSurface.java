package com.bribenor;

import android.graphics.SurfaceTexture;
import android.os.Handler;

/**
 * A source fed through a SurfaceTexture that init creates on the calling thread, its work thread; the listener
 * hears of its creation, frames and destruction (on the handler when one is given). Part of the stand-in renderer:
 * the texture is not bound to any GL context.
 */
public class SurfaceTextureBaseSurface extends SourceBaseSurface {
    public interface SurfaceTextureListener {
        void onFrameAvailable(SurfaceTexture surfaceTexture);

        void onSurfaceTextureCreated(SurfaceTexture surfaceTexture);

        /**
         * Returns true when the surface texture may be released now.
         */
        boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

        void onSurfaceTextureUpdating(SurfaceTexture surfaceTexture);
    }

    private Thread workThread;
    private Handler handler;
    private SurfaceTextureListener listener;
    private SurfaceTexture surfaceTexture;

    /**
     * Returns -1 when already initialised.
     */
    public int init(Handler handler, SurfaceTextureListener listener) {
        if (workThread != null) {
            return -1;
        }
        this.workThread = Thread.currentThread();
        this.handler = handler;
        this.listener = listener;
        released = false;
        final SurfaceTexture texture = new SurfaceTexture(0);
        surfaceTexture = texture;
        texture.setOnFrameAvailableListener(st -> dispatch(() -> {
            if (this.listener != null) {
                this.listener.onSurfaceTextureUpdating(st);
                this.listener.onFrameAvailable(st);
            }
        }));
        dispatch(() -> {
            if (this.listener != null) {
                this.listener.onSurfaceTextureCreated(texture);
            }
        });
        return 0;
    }

    protected Thread getWorkThread() {
        return workThread;
    }

    /**
     * Returns -1 before init or for a size that is not positive.
     */
    public int setSurfaceSize(int width, int height) {
        if (surfaceTexture == null || width <= 0 || height <= 0) {
            return -1;
        }
        this.width = width;
        this.height = height;
        surfaceTexture.setDefaultBufferSize(width, height);
        return 0;
    }

    @Override
    public void release() {
        SurfaceTexture texture = surfaceTexture;
        surfaceTexture = null;
        if (texture != null) {
            texture.setOnFrameAvailableListener(null);
            if (listener == null || listener.onSurfaceTextureDestroyed(texture)) {
                texture.release();
            }
        }
        listener = null;
        handler = null;
        workThread = null;
        super.release();
    }

    private void dispatch(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
