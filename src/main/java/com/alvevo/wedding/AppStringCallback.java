/*
 * Bridges a Kotlin one-argument callback to BaseApplication: invoke casts its argument to String,
 * hands it to onOaidReceived and returns null.
 */
package com.alvevo.wedding;

import kotlin.jvm.functions.Function1;

public final class AppStringCallback implements Function1 {

    public final BaseApplication application;

    @Override
    public Object invoke(Object oaid) {
        this.application.onOaidReceived((String)oaid);
        return null;
    }

    public AppStringCallback(BaseApplication application) {
        this.application = application;
    }
}
