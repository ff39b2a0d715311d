package com.alvevo.wedding.home.ui;

import kotlin.jvm.functions.Function0;

/**
 * Shared instance; invoke calls MainActivity.access$23100 and returns null every time.
 */
public final class MainActivityInvoker implements Function0 {
    public static final MainActivityInvoker INSTANCE;

    private MainActivityInvoker() {
    }

    @Override
    public final Object invoke() {
        MainActivity.access$23100();
        return null;
    }

    static {
        MainActivityInvoker instance = new MainActivityInvoker();
        INSTANCE = instance;
    }
}
