/*
 * Points the shared HTTP request type at a fixed HTTPS path on the platform host and turns the
 * response body into a ChatConfigBean with Gson. buildUri and parseResponse are the only hooks it
 * overrides.
 */
package com.alvevo.wedding.setting.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.alvevo.wedding.setting.bean.ChatConfigBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class ChatConfigGetRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.PLATFORM_HOST);
        builder.path("/platform/v1/message/chat_config/get");
        return builder;
    }

    @Nullable
    @Override
    public ChatConfigBean parseResponse(@Nullable String data) throws JSONException {
        // Gson gives a null bean for null input, so callers must handle null.
        return new Gson().fromJson(data, ChatConfigBean.class);
    }
}
