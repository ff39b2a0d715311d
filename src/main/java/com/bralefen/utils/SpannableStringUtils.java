/*
 * Builder wraps one SpannableStringBuilder and remembers where the latest append began, so
 * setClickSpan can target just that piece.
 */
package com.bralefen.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds a text piece by piece; a span set after append covers the piece just appended.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * The start offset of the latest piece. For example, after append("Hi ") and then
         * append("link") it is 3, and a click span covers offsets 3 to 7.
         */
        private int start;

        public Builder append(CharSequence piece) {
            start = text.length();
            // A null piece appends nothing, yet start still moves to the current end.
            text.append(piece == null ? "" : piece);
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return text;
        }
    }
}
