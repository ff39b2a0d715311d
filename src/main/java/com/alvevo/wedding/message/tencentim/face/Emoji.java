package com.alvevo.wedding.message.tencentim.face;

import android.graphics.Bitmap;

/**
 * One face of the emoji panel: its key as written in a message ("[微笑]"), its glyph and the
 * bitmap drawn from that glyph.
 */
public class Emoji {
    private final String code;
    private final String glyph;
    private Bitmap bitmap;

    public Emoji(String code, String glyph) {
        this.code = code;
        this.glyph = glyph;
    }

    public String getCode() {
        return code;
    }

    public String getGlyph() {
        return glyph;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = FaceManager.drawGlyph(glyph, FaceManager.BITMAP_SIZE);
        }
        return bitmap;
    }
}
