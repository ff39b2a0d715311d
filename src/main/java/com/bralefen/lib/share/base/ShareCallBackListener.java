/*
 * Receives the ShareResult of a share, including failures reported before WeChat is reached.
 */
package com.bralefen.lib.share.base;

public interface ShareCallBackListener {

    void onShareResult(ShareResult result);
}
