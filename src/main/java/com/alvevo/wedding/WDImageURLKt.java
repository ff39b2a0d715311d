package com.alvevo.wedding;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Builds size-variant image URLs by adding a suffix.
 */
public final class WDImageURLKt {

    @Nullable
    public static final String toSmallImageUrl(@Nullable String $this$toSmallImageUrl) {
        if (TextUtils.isEmpty($this$toSmallImageUrl)) {
            return null;
        }
        return $this$toSmallImageUrl != null && StringsKt.endsWith($this$toSmallImageUrl, "_small", false) ? $this$toSmallImageUrl: $this$toSmallImageUrl + "_small";
    }

    @Nullable
    public static final String toMiddleImageUrl(@Nullable String $this$toMiddleImageUrl) {
        if (TextUtils.isEmpty($this$toMiddleImageUrl)) {
            return null;
        }
        return $this$toMiddleImageUrl != null && StringsKt.endsWith($this$toMiddleImageUrl, "_middle", false) ? $this$toMiddleImageUrl: $this$toMiddleImageUrl + "_middle";
    }

    @Nullable
    public static final String toLargeImageUrl(@Nullable String $this$toLargeImageUrl) {
        if (TextUtils.isEmpty($this$toLargeImageUrl)) {
            return null;
        }
        return $this$toLargeImageUrl != null && StringsKt.endsWith($this$toLargeImageUrl, "_large", false) ? $this$toLargeImageUrl: $this$toLargeImageUrl + "_large";
    }

    @Nullable
    public static final String toOriginImageUrl(@Nullable String $this$toOriginImageUrl) {
        if (TextUtils.isEmpty($this$toOriginImageUrl)) {
            return null;
        }
        return $this$toOriginImageUrl != null && StringsKt.endsWith($this$toOriginImageUrl, "_origin", false) ? $this$toOriginImageUrl: $this$toOriginImageUrl + "_origin";
    }
}
