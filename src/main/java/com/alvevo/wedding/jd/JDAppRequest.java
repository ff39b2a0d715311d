/*
 * Builds the request for the guide app entry of the global config and turns its JSON response into
 * a JDInfoBean. The URI is an HTTPS address on the gateway host with one query parameter.
 */
package com.alvevo.wedding.jd;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.env.AppEnv;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;

import org.json.JSONException;

public class JDAppRequest extends CommonHttpRequest {
    @Override
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.gatewayHost);
        builder.path("/xitang/v1/global_config/guide_app");
        // The bit parameter is "64" when AppEnv.libraryLoadFailed is true and "32" otherwise.
        builder.appendQueryParameter("bit", AppEnv.libraryLoadFailed?"64":"32");
        return builder;
    }

    @Override
    public JDInfoBean parseResponse(String data) throws JSONException {
        return JSONUtils.fromJson(JDInfoBean.class, data);
    }

}
