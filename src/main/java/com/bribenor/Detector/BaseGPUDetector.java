package com.bribenor.Detector;

import android.content.Context;

import com.bribenor.BaseGLRenderer;

import java.lang.ref.WeakReference;
import java.util.function.IntSupplier;

/**
 * A detector running on the renderer's GPU context, shared by several users: each user opens it with its own
 * option bits; it is opened by the first and closed when the last user's bits are cleared.
 */
public abstract class BaseGPUDetector {
    protected final WeakReference<Context> mWeakContext;
    protected final BaseGLRenderer mRenderer;
    private int mOptions;

    protected BaseGPUDetector(Context context, BaseGLRenderer renderer) {
        this.mWeakContext = new WeakReference<>(context);
        this.mRenderer = renderer;
    }

    /**
     * Returns what opener returns when this opens the detector, else 0. The options count only when open succeeds.
     */
    protected synchronized int open(int options, IntSupplier opener) {
        if (mOptions == 0) {
            int ret = opener.getAsInt();
            if (ret < 0) {
                return ret;
            }
        }
        mOptions |= options;
        return 0;
    }

    protected synchronized void close(int options) {
        if (mOptions == 0) {
            return;
        }
        mOptions &= ~options;
        if (mOptions == 0) {
            close();
        }
    }

    protected abstract void close();

    protected synchronized void unInit() {
        mOptions = 0;
    }

    public void release() {
        unInit();
    }
}
