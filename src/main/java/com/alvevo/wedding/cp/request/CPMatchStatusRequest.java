/*
 * Describes the HTTPS request for match status on the oneVsOneHost authority; the path is fixed
 * and no query parameters are added. CommonHttpRequest reads the URI from getUriBuilder and hands
 * the reply text to parseResponse, where Gson turns it into CPMatchStatusBean.
 */
package com.alvevo.wedding.cp.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.alvevo.wedding.cp.model.CPMatchStatusBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class CPMatchStatusRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder getUriBuilder() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https");
        uriBuilder.authority(HttpConstants.oneVsOneHost);
        uriBuilder.path("/platform/v1/message/link/match_info");
        return uriBuilder;
    }

    @Override
    @Nullable
    public CPMatchStatusBean parseResponse(@Nullable String stringData) throws JSONException {
        // Unknown JSON fields are ignored and absent ones stay at their defaults; bad JSON raises
        // Gson's unchecked JsonSyntaxException.
        return new Gson().fromJson(stringData, CPMatchStatusBean.class);
    }
}
