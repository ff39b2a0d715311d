package com.alvevo.wedding.live.request;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the PK state of the caller's room over HTTPS on anchorPkHost.
 */
public final class PKInfoRequest extends CommonHttpRequest {
    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.anchorPkHost);
        builder.path("/xitang/pk/info");
        return builder;
    }
}
