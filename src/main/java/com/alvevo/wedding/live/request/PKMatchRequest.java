/*
 * Builds the URI for starting a PK match: HTTPS on the anchor PK host, path /xitang/pk/play, no
 * query parameters.
 */
package com.alvevo.wedding.live.request;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;

import org.jetbrains.annotations.NotNull;

public final class PKMatchRequest extends CommonHttpRequest {
    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.anchorPkHost);
        builder.path("/xitang/pk/play");
        return builder;
    }
}
