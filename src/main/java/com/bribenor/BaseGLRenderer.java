package com.bribenor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the GL renderer under the render engine: it has no EGL context (getNativeContext is 0), keeps the
 * listeners that want to hear of one, and releases the sources handed back to it.
 */
public class BaseGLRenderer {
    public interface OnEGLContextListener {
        void onCreateEglContext();

        void onDestroyEglContext();
    }

    private final CopyOnWriteArrayList<OnEGLContextListener> eglContextListeners = new CopyOnWriteArrayList<>();

    public void addOnEGLContextListener(OnEGLContextListener listener) {
        eglContextListeners.addIfAbsent(listener);
    }

    public void removeOnEGLContextListener(OnEGLContextListener listener) {
        eglContextListeners.remove(listener);
    }

    public long getNativeContext() {
        return 0L;
    }

    public void releaseBaseSurface(SourceBaseSurface surface) {
        if (surface != null) {
            surface.release();
        }
    }
}
