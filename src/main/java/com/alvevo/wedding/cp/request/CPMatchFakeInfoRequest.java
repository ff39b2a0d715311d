/*
 * Describes an HTTPS endpoint for fake match information on the oneVsOneHost authority, with a
 * fixed path and no parameters. CommonHttpRequest builds the address from getUriBuilder and passes
 * the response body to parseResponse, which Gson maps onto CPMatchFakeBean.
 */
package com.alvevo.wedding.cp.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.alvevo.wedding.cp.model.CPMatchFakeBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class CPMatchFakeInfoRequest extends CommonHttpRequest {
    @Override
    @NotNull
    public Uri.Builder getUriBuilder() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.oneVsOneHost);
        builder.path("/platform/v1/message/link/match_fake_info");
        return builder;
    }

    @Override
    @Nullable
    public CPMatchFakeBean parseResponse(@Nullable String jsonData) throws JSONException {
        // A null or empty body yields null rather than an error, so callers must null-check the
        // bean.
        return new Gson().fromJson(jsonData, CPMatchFakeBean.class);
    }
}
