package com.alvevo.wedding.upgrade;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;

/**
 * Asks the server for the latest version of the app; the answer is an UpgradeInfoBean.
 */
public class UpgradeRequest extends CommonHttpRequest {

    @Override
    public Uri.Builder buildUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("https");
        uri.authority(HttpConstants.GATEWAY_HOST);
        uri.path("/xitang/v1/app/upgrade");
        return uri;
    }

    @Override
    public Object parseResponse(String json) {
        return JSONUtils.fromJson(UpgradeInfoBean.class, json);
    }
}
