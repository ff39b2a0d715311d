/*
 * The contract of a third-party login: set a listener, check isSupported, call authorize, and
 * forward the host activity's callbacks.
 */
package com.bralefen.lib.user.base;

import android.content.Intent;

public interface IOAuthAPI<T> {

    interface OauthListener<T> {
        void onResult(T result);
    }

    void authorize();

    void setOauthListener(OauthListener<T> listener);

    boolean isSupported();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
