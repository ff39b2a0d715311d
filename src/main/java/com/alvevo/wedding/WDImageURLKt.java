/*
 * Adds a size suffix to an image URL. Each method returns null for a null or empty url. It returns
 * the url unchanged when it already ends with its suffix, and otherwise appends the suffix.
 */
package com.alvevo.wedding;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class WDImageURLKt {

    @Nullable
    public static final String toSmallImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // For example, "img/a.jpg" becomes "img/a.jpg_small", while "img/a_small" is returned as
        // is. The match is case-sensitive, and only this method's own suffix is checked, so
        // "img/a_middle" becomes "img/a_middle_small".
        return url != null && StringsKt.endsWith(url, "_small", false) ? url: url + "_small";
    }

    @Nullable
    public static final String toMiddleImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url != null && StringsKt.endsWith(url, "_middle", false) ? url: url + "_middle";
    }

    @Nullable
    public static final String toLargeImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url != null && StringsKt.endsWith(url, "_large", false) ? url: url + "_large";
    }

    @Nullable
    public static final String toOriginImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url != null && StringsKt.endsWith(url, "_origin", false) ? url: url + "_origin";
    }
}
