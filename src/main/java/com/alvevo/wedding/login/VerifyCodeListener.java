package com.alvevo.wedding.login;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for verify-code entry, verify tap and send-code tap.
 */
public interface VerifyCodeListener {
    void onCodeChanged(@NotNull String code);

    void onVerifyClick();

    void onSendCodeClick();
}
