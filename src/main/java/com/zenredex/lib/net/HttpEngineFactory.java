/*
 * Every method here calls create, which builds a new OkHttpEngine on each call, so two callers
 * never receive the same engine instance.
 */
package com.zenredex.lib.net;

/**
 * Hands out a new single-use engine for each call.
 */
public class HttpEngineFactory {

    public static IHttpEngine create() {
        return new OkHttpEngine();
    }

    public static IHttpEngine createEngine() {
        return create();
    }

    public static IHttpEngine newEngine() {
        return create();
    }

    public static IHttpEngine createJsonHttpEngine() {
        return create();
    }

    public static IHttpEngine getHttpEngine() {
        return create();
    }

    public static IHttpEngine getEngine() {
        return create();
    }
}
