/*
 * Fetches privacy settings from the account preference path on the API host over HTTPS and
 * converts the reply into a PrivacyBean with JSONUtils.
 */
package com.alvevo.wedding.setting.request;

import android.net.Uri;

import com.bralefen.constants.HttpConstants;
import com.bralefen.request.CommonHttpRequest;
import com.bralefen.utils.JSONUtils;
import com.alvevo.wedding.setting.model.PrivacyBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description ：隐私设置获取
 */
public final class PrivacySettingGetRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.API_HOST);
        builder.path("/xitang/v1/account/preference");
        return builder;
    }

    @Nullable
    @Override
    public PrivacyBean parseResponse(@Nullable String data) {
        // Callers receive a Nullable bean and must check for null before reading any setting.
        return JSONUtils.fromJson(PrivacyBean.class, data);
    }
}
