/*
 * Defines one HTTP call. getUriBuilder names the https endpoint on HttpConstants.HOST, and
 * parseResponse maps the reply body into a LatestOnlineUserListBean through JSONUtils.
 */
package com.alvevo.wedding.popup;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LatestOnlineRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder getUriBuilder() {
        // A fresh builder is made on each call, so parameters a caller adds to one request do not
        // carry into the next.
        Uri.Builder uriBuilder = new Uri.Builder() ;
        uriBuilder.scheme("https");
        uriBuilder.authority(HttpConstants.HOST) ;
        uriBuilder.path("/platform/v1/message/accompany_quick_hitch/latest_online");
        return uriBuilder ;
    }

    @Override
    @Nullable
    public LatestOnlineUserListBean parseResponse(@Nullable String json) {
        // The result is marked @Nullable, so callers should check it before reading it.
        return JSONUtils.fromJson(LatestOnlineUserListBean.class,json);
    }
}
