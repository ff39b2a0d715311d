/*
 * Runs a fixed-size SurfaceTexture surface. Buffers are 720x1280 unless both constructor sizes are
 * positive, and outside resizing through setSurfaceSize is refused. init installs an inner
 * listener into the base class; on creation it sizes the texture, replaces its MTSurfaceTextureEx
 * wrapper and forwards the event. Every event reaches the caller's listener either directly or
 * posted to the caller's handler. Touch events go to the shared BaseEngineRenderer together with
 * this surface's size.
 */
package com.bribenor;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.MotionEvent;

import com.mediatools.utils.MTSize;
import com.mediatools.view.MTSurfaceTextureEx;
import com.nativecore.utils.LogDebug;

import org.cocos2dx.lib.MTMotionInfo;

public class EngineSurfaceTextureBaseSurface extends SurfaceTextureBaseSurface {
    private static final String TAG = "BaseRender.EngineSurfaceTextureBaseSurface"; // log
    private static final int DEFAULT_OGRE_SURFACETEXTURE_WIDTH = 720;
    private static final int DEFAULT_OGRE_SURFACETEXTURE_HEIGHT = 1280;

    private int mSurfaceTextureWidth = DEFAULT_OGRE_SURFACETEXTURE_WIDTH;
    private int mSurfaceTextureHeight = DEFAULT_OGRE_SURFACETEXTURE_HEIGHT;

    private Handler mSurfaceTextureHandler;
    private SurfaceTextureBaseSurface.SurfaceTextureListener mSurfaceTextureListener;
    private MTSurfaceTextureEx mSurfaceTextureEx;
    private BaseEngineRenderer mBaseEngineRenderer;

    /**
     * A zero or negative width or height keeps both defaults; for example, (0, 1080) gives
     * 720x1280.
     */
    public EngineSurfaceTextureBaseSurface(int width, int height, BaseEngineRenderer baseEngineRenderer) {
        super();
        if (width > 0 && height > 0) {
            this.mSurfaceTextureWidth = width;
            this.mSurfaceTextureHeight = height;
        }
        this.mBaseEngineRenderer = baseEngineRenderer;

    }

    @Override
    public int init(Handler handler, SurfaceTextureListener listener) {
        // An existing work thread means init already ran, so a second call fails with -1; a null
        // renderer also fails.
        if (getWorkThread() != null || mBaseEngineRenderer == null) {
            LogDebug.e(TAG, "init() error! (getWorkThread() != null || mBaseEngineRenderer == null)");
            return -1;
        }

        this.mSurfaceTextureHandler = handler;
        this.mSurfaceTextureListener = listener;
        // The base class gets no handler and this class's inner listener. Dispatch to the caller's
        // handler is done by the inner listener instead.
        if (super.init(null, new EngineSurfaceTextureBaseSurface.EngineSurfaceTextureListener()) < 0) {
            return -1;
        } else {

            return 0;
        }
    }

    public boolean onTouchEvent(MotionEvent event, MTMotionInfo info, MTSize renderSize) {
        boolean ret = false;
        if (mBaseEngineRenderer != null) {
            // The render size comes from the caller; the surface size is always this surface's
            // fixed texture size.
            ret = mBaseEngineRenderer.onTouchEvent(event, info, renderSize, new MTSize(this.mSurfaceTextureWidth, this.mSurfaceTextureHeight));
        }
        return ret;
    }



    /**
     * Acts only on the work thread; called from any other thread it does nothing. The caller's
     * listener and handler are cleared after the base release, so later inner callbacks forward
     * nothing.
     */
    @Override
    public void release() {
        Thread curThread = getWorkThread();
        if (curThread == Thread.currentThread()) {
            super.release();
            this.mSurfaceTextureListener = null;
            this.mSurfaceTextureHandler = null;
        }

    }

    /**
     * Bridges base-class events to the caller. Each method copies the caller's listener into a
     * final local before posting, so a posted task still runs against that listener even if
     * release clears the field before the task runs.
     */
    private class EngineSurfaceTextureListener implements SurfaceTextureListener {
        private EngineSurfaceTextureListener() {
        }

        public void onFrameAvailable(final SurfaceTexture sfTexture) {
            if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener != null) {
                if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler != null) {
                    final SurfaceTextureListener listener = EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener;
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler.post(new Runnable() {
                        public void run() {
                            listener.onFrameAvailable(sfTexture);
                        }
                    });
                } else {
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener.onFrameAvailable(sfTexture);
                }
            }

        }

        public void onSurfaceTextureCreated(final SurfaceTexture sfTexture) {
            // Goes through the base class explicitly because this class's setSurfaceSize override
            // always returns -1.
            EngineSurfaceTextureBaseSurface.super.setSurfaceSize(EngineSurfaceTextureBaseSurface.this.mSurfaceTextureWidth, EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHeight);
            sfTexture.setDefaultBufferSize(EngineSurfaceTextureBaseSurface.this.mSurfaceTextureWidth, EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHeight);
            // Any previous wrapper is released first, so only one wraps the current texture.
            if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx != null) {
                EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx.release();
                EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx = null;
            }

            EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx = new MTSurfaceTextureEx(sfTexture);
            EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx.setDefaultBufferSize(EngineSurfaceTextureBaseSurface.this.mSurfaceTextureWidth, EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHeight);
            if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener != null) {
                if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler != null) {
                    final SurfaceTextureListener listener = EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener;
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler.post(new Runnable() {
                        public void run() {
                            listener.onSurfaceTextureCreated(sfTexture);
                        }
                    });
                } else {
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener.onSurfaceTextureCreated(sfTexture);
                }
            }

        }

        /**
         * Returns true when no caller listener is set. Otherwise it returns false, and the texture
         * is released here only if the caller's listener returns true; when a handler is set, that
         * happens later on the handler thread.
         */
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture sfTexture) {
            boolean ret = true;
            if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx != null) {
                EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx.release();
                EngineSurfaceTextureBaseSurface.this.mSurfaceTextureEx = null;
            }

            if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener != null) {
                if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler != null) {
                    final SurfaceTextureListener listener = EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener;
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler.post(new Runnable() {
                        public void run() {
                            if (listener.onSurfaceTextureDestroyed(sfTexture)) {
                                sfTexture.release();
                            }
                        }
                    });
                } else if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener.onSurfaceTextureDestroyed(sfTexture)) {
                    sfTexture.release();
                }

                ret = false;
            }

            return ret;
        }

        public void onSurfaceTextureUpdating(final SurfaceTexture sfTexture) {
            if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener != null) {
                if (EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler != null) {
                    final SurfaceTextureListener listener = EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener;
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureHandler.post(new Runnable() {
                        public void run() {
                            listener.onSurfaceTextureUpdating(sfTexture);
                        }
                    });
                } else {
                    EngineSurfaceTextureBaseSurface.this.mSurfaceTextureListener.onSurfaceTextureUpdating(sfTexture);
                }
            }

        }
    }

    /**
     * Refuses external resizing with -1, since the size is fixed at construction.
     */
    @Override
    public int setSurfaceSize(int width, int height) {
        return -1;
    }

}
