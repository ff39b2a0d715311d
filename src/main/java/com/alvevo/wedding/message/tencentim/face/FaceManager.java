package com.alvevo.wedding.message.tencentim.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.env.AppEnv;
import com.bralefen.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji table of the chat: a face travels in text as its key ("[微笑]") and is shown as an
 * image span of its glyph wherever the text is displayed.
 */
public class FaceManager {
    static final int BITMAP_SIZE = 64;
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,6}\\]");
    private static final String[][] FACES = {
            {"[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "\uD83D\uDE04"}, {"[哈哈]", "\uD83D\uDE02"},
            {"[偷笑]", "\uD83E\uDD2D"}, {"[害羞]", "\uD83D\uDE33"}, {"[调皮]", "\uD83D\uDE1C"},
            {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"}, {"[酷]", "\uD83D\uDE0E"},
            {"[疑问]", "\uD83E\uDD14"}, {"[惊讶]", "\uD83D\uDE32"}, {"[流泪]", "\uD83D\uDE22"},
            {"[大哭]", "\uD83D\uDE2D"}, {"[生气]", "\uD83D\uDE20"}, {"[困]", "\uD83D\uDE34"},
            {"[再见]", "\uD83D\uDC4B"}, {"[点赞]", "\uD83D\uDC4D"}, {"[握手]", "\uD83E\uDD1D"},
            {"[OK]", "\uD83D\uDC4C"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[爱心]", "\u2764\uFE0F"},
            {"[心碎]", "\uD83D\uDC94"}, {"[玫瑰]", "\uD83C\uDF39"}, {"[礼物]", "\uD83C\uDF81"},
    };
    private static final Map<String, Emoji> EMOJIS = new LinkedHashMap<>();

    static {
        for (String[] face : FACES) {
            EMOJIS.put(face[0], new Emoji(face[0], face[1]));
        }
    }

    public static ArrayList<Emoji> getEmojiList() {
        return new ArrayList<>(EMOJIS.values());
    }

    public static boolean isFaceKey(String key) {
        return key != null && EMOJIS.containsKey(key);
    }

    /**
     * Shows text with its faces as images; while typing the cursor goes to the end.
     */
    public static void showEmoji(TextView textView, CharSequence text, boolean typing) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        replaceEmoji(builder, (int) textView.getTextSize());
        textView.setText(builder);
        if (typing && textView instanceof EditText) {
            ((EditText) textView).setSelection(builder.length());
        }
    }

    public static void replaceEmoji(Spannable spannable) {
        replaceEmoji(spannable, DisplayUtils.dip2px(18f));
    }

    /**
     * Puts an image span over every known face key; other bracketed text stays as it is.
     */
    public static void replaceEmoji(Spannable spannable, int size) {
        Matcher matcher = FACE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            Emoji emoji = EMOJIS.get(matcher.group());
            if (emoji == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(AppEnv.getContext().getResources(), emoji.getBitmap());
            int side = Math.max(size, 1);
            drawable.setBounds(0, 0, side, side);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    static Bitmap drawGlyph(String glyph, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(glyph, size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
        return bitmap;
    }
}
