/*
 * Calls the account cancel path on the API host over HTTPS and parses the reply into a
 * UserDetailBean with JSONUtils, matching DelContactRequest except for the path.
 */
package com.alvevo.wedding.setting.request;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;
import com.alvevo.wedding.user.model.UserDetailBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description ：注销账号
 */
public final class LogoffCancelRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.API_HOST);
        builder.path("/xitang/v1/account/cancel");
        return builder;
    }

    @Nullable
    @Override
    public UserDetailBean parseResponse(@Nullable String data) {
        // The result is marked Nullable, so callers must handle a null bean.
        return JSONUtils.fromJson(UserDetailBean.class, data);
    }
}
