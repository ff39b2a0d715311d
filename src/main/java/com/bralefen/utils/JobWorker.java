/*
 * Runs Task objects off the main thread and hands each result back on it through ThreadUtils.post.
 * submit uses a fixed pool meant for CPU work, and both submit_IO overloads use an unbounded
 * cached pool. The Runnable overload of submit_IO has no result and no main-thread step. A
 * doInBackground that throws an Exception is logged, and onComplete then receives null, the same
 * value a null return gives.
 */
package com.bralefen.utils;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work: doInBackground runs on a pool thread, onComplete gets its result on the main
 * thread (null when it threw).
 */
public class JobWorker {

    private static final ExecutorService io = Executors.newCachedThreadPool();
    /**
     * The pool has at least two threads even on a single-core device; on eight cores it has eight.
     */
    private static final ExecutorService cpu = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    /**
     * Both methods default to no-ops, so a subclass overrides only what it needs; the base
     * doInBackground yields a null result.
     */
    public static class Task<T> {
        public T doInBackground() throws Exception {
            return null;
        }

        public void onComplete(T result) {
        }
    }

    private static <T> void run(ExecutorService executor, final Task<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = task.doInBackground();
                } catch (Exception e) {
                    Log.e("JobWorker", "task failed", e);
                }
                // A final copy is needed for the anonymous Runnable to capture the result.
                final T value = result;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onComplete(value);
                    }
                });
            }
        });
    }

    public static <T> void submit(Task<T> task) {
        run(cpu, task);
    }

    public static <T> void submit_IO(Task<T> task) {
        run(io, task);
    }

    public static void submit_IO(Runnable runnable) {
        io.execute(runnable);
    }
}
