/*
 * A platform's share contract: set the listener, check isSupported, then share; results reach the
 * listener.
 */
package com.bralefen.lib.share.base;

import android.content.Intent;

public interface IShareAPI {

    void share(ShareParam param);

    void setShareListener(ShareCallBackListener listener);

    boolean isInstalled();

    boolean isSupported();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
