/*
 * Targets a fixed HTTPS path on the API host that deletes a contact entry, and reads the reply
 * through JSONUtils as a UserDetailBean, the same bean type that LogoffCancelRequest returns.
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
 * 删除联系方式
 */
public final class DelContactRequest extends CommonHttpRequest {

    @Override
    @NotNull
    public Uri.Builder buildUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(HttpConstants.API_HOST);
        builder.path("/xitang/v1/account/del_contact");
        return builder;
    }

    @Nullable
    @Override
    public UserDetailBean parseResponse(@Nullable String data) {
        // The result is marked Nullable, so callers must check it before use.
        return JSONUtils.fromJson(UserDetailBean.class, data);
    }

}
