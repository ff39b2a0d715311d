package com.alvevo.wedding.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bralefen.utils.HttpUtils;

import java.util.Map;

public class CookieUtil {

    /**
     * Gives the page the login headers (uid, token, version ...) as cookies, on the trusted domain
     * suffix when there is one, else on the page's own host.
     */
    public static void syncCookie(String url, String trustedSuffix) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String domain = TextUtils.isEmpty(trustedSuffix) ? Uri.parse(url).getHost() : trustedSuffix;
        for (Map.Entry<String, String> entry : HttpUtils.getHeaderMap().entrySet()) {
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue() + "; domain=" + domain + "; path=/");
        }
        cookieManager.flush();
    }
}
