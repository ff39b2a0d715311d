/*
 * Describes one HTTPS GET endpoint for linking feedback options, on the oneVsOneHost authority,
 * with no query parameters. CommonHttpRequest takes the URI from getUriBuilder and hands the
 * response body to parseResponse, which maps it to a CPFeedbackBean.
 */
package com.alvevo.wedding.cp.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.alvevo.wedding.cp.model.CPFeedbackBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class CPGetFeedbackRequest extends CommonHttpRequest {
    @Override
    @NotNull
    public Uri.Builder getUriBuilder() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https");
        uriBuilder.authority(HttpConstants.oneVsOneHost);
        uriBuilder.path("/platform/v1/message/linking/feedback/opts");
        return uriBuilder;
    }

    @Override
    @Nullable
    public CPFeedbackBean parseResponse(@Nullable String stringData) throws JSONException {
        // Gson returns null for a null or empty body, and malformed JSON raises its unchecked
        // JsonSyntaxException, not JSONException.
        return new Gson().fromJson(stringData, CPFeedbackBean.class);
    }
}
