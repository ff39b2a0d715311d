package com.bralefen.baseui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Inflates a layout on a worker thread and hands the view to the listener on the main thread. A
 * layout that can't be inflated off the main thread is inflated on it instead.
 */
public class AsyncLayoutInflater {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final LayoutInflater inflater;

    public interface OnInflateFinishedListener {
        void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent);
    }

    public AsyncLayoutInflater(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void inflate(final int resid, @Nullable final ViewGroup parent, @NonNull final OnInflateFinishedListener callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                View view = null;
                try {
                    view = inflater.inflate(resid, parent, false);
                } catch (RuntimeException e) {
                    // falls back to the main thread below
                }
                final View inflated = view;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        View result = inflated != null ? inflated : inflater.inflate(resid, parent, false);
                        callback.onInflateFinished(result, resid, parent);
                    }
                });
            }
        });
    }
}
