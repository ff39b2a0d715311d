/*
 * Reads the account details shown before cancellation from a fixed HTTPS path on the API host and
 * turns the reply into a UserInfoBeforeCancelBean via JSONUtils. LogoffCancelRequest then performs
 * the cancellation itself.
 */
package com.alvevo.wedding.setting.request;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;
import com.alvevo.wedding.setting.model.UserInfoBeforeCancelBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description ：注销账号前获取用户信息
 */
public final class LogoffBeforeRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.API_HOST);
        builder.path("/xitang/v1/account/before_cancel");
        return builder;
    }

    @Nullable
    @Override
    public UserInfoBeforeCancelBean parseResponse(@Nullable String data) {
        // The parsed bean is marked Nullable, so callers must check it.
        return JSONUtils.fromJson(UserInfoBeforeCancelBean.class, data);
    }
}
