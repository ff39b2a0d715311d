package com.alvevo.wedding.home.ui;

import kotlin.jvm.functions.Function0;

/**
 * Shared instance; invoke calls MainActivity.reportActiveDot and returns null every time.
 */
public final class MainActivityInvoker implements Function0 {
    public static final MainActivityInvoker INSTANCE;

    private MainActivityInvoker() {
    }

    @Override
    public final Object invoke() {
        MainActivity.reportActiveDot();
        return null;
    }

    static {
        INSTANCE = new MainActivityInvoker();
    }
}
