package com.alvevo.wedding.party.input;

import com.alvevo.wedding.emotion.model.EmotionItemBean;
import com.alvevo.wedding.message.tencentim.face.Emoji;
import com.alvevo.wedding.party.model.BiaoqingItemBean;

import org.jetbrains.annotations.NotNull;

/**
 * Taps of the face panel: an emoji, a sticker of the sticker pack, an animated emotion, and the
 * delete and send buttons of the emoji page.
 */
public interface FaceInputListener {
    void onEmojiClick(@NotNull Emoji emoji);
    void onBiaoqingClick(@NotNull BiaoqingItemBean item);
    void onEmotionClick(@NotNull EmotionItemBean item);
    void onDelete();
    void onSend();
}
