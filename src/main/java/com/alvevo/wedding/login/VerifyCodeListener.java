package com.alvevo.wedding.login;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for a complete verify code (four characters), the send-code tap and any other length.
 */
public interface VerifyCodeListener {
    void onCodeComplete(@NotNull String code);

    void onSendCodeClick();

    void onCodeIncomplete();
}
