/*
 * Describes an HTTPS request to the global_config property path on the gateway host, and turns its
 * JSON body into a GlobalPropertyBean.
 */
package com.alvevo.wedding.config;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlobalPropertyRequest extends CommonHttpRequest {
    @Override
    @NotNull
    public Uri.Builder getUriBuilder() {
        // A new builder is made on every call, so changes a caller makes to one builder never
        // reach a later request.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.GATEWAY_HOST);
        builder.path("/xitang/v1/global_config/property");
        return builder;
    }

    @Override
    @Nullable
    public GlobalPropertyBean parseResponse(@Nullable String result) {
        // The result may be null, so the return is marked nullable.
        return JSONUtils.fromJson(GlobalPropertyBean.class, result);
    }
}
