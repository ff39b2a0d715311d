/*
 * Routes tagged info and error messages to VLog, but only while HuoshanConfig reports logging
 * enabled. VLog is started lazily: init stores the application context and starts VLog once, and a
 * log call made before that only retries init with the stored context. Its message reaches VLog
 * only after initialization has succeeded.
 */
package com.alvevo.apm;

import android.content.Context;

import com.apm.insight.log.VLog;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VlogManager {
    @NotNull
    public static final VlogManager INSTANCE = new VlogManager();
    @Nullable
    private static Context context;

    private VlogManager() {
    }

    @JvmStatic
    public static final void logInfo(@Nullable String tag, @Nullable String message) {
        if (HuoshanConfig.INSTANCE.isEnabled()) {
            if (!HuoshanConfig.INSTANCE.isInitialized()) {
                // Retries init with the saved context instead of logging, so this call's message
                // is not passed on to VLog.
                init(context);
            } else {
                VLog.i(tag, message);
            }

        }
    }

    @JvmStatic
    public static final void logError(@Nullable String tag, @Nullable String message) {
        if (HuoshanConfig.INSTANCE.isEnabled()) {
            if (!HuoshanConfig.INSTANCE.isInitialized()) {
                init(context);
            } else {
                VLog.e(tag, message);
            }

        }
    }

    @JvmStatic
    public static final void init(@Nullable Context appContext) {
        if (appContext != null) {
            context = appContext;
            // The initialized flag makes repeated init calls start VLog at most once, and only
            // while logging is enabled.
            if (!HuoshanConfig.INSTANCE.isInitialized() && HuoshanConfig.INSTANCE.isEnabled()) {
                VLog.init(appContext, 30);
                HuoshanConfig.INSTANCE.setInitialized(true);
            }

        }
    }
}
