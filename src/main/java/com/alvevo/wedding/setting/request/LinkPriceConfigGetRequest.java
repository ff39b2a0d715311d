/*
 * Points a request at version three of the link price config path on the platform host over HTTPS
 * and parses the reply into a LinkPriceConfigBean with Gson.
 */
package com.alvevo.wedding.setting.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.alvevo.wedding.setting.bean.LinkPriceConfigBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * LinkPriceConfigGetRequest
 * description：fetches the link price config
 */
public final class LinkPriceConfigGetRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder buildUri() {
        // Each call returns a fresh builder, so query parameters added to it do not carry over
        // into later requests.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.PLATFORM_HOST);
        builder.path("/platform/v1/message/price_config/v3/get");
        return builder;
    }

    @Nullable
    @Override
    public LinkPriceConfigBean parseResponse(@Nullable String data) throws JSONException {
        return new Gson().fromJson(data, LinkPriceConfigBean.class);
    }

}
