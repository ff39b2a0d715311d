/*
 * Builds one OkHttpClient on first use, with a 15-second connect timeout and 30-second read and
 * write timeouts.
 */
package com.zenredex.lib.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient every engine shares, so connections and threads are pooled.
 */
public class OkHttpClientHelper {

    /**
     * Volatile, so the unlocked first check sees a fully built client.
     */
    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpClientHelper.class) {
                // Rechecked under the lock, so racing first callers build only one client.
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
