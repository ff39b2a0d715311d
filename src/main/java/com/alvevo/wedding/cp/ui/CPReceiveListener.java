/*
 * Callback interface that the views of a running call use to report taps and animation events to
 * their host. Every method returns void.
 */
package com.alvevo.wedding.cp.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Taps and animation events of the receive views (a call in progress).
 */
public interface CPReceiveListener {
    void onCopyLinkId();

    void onIncomeAnim(boolean onStart);

    void onCleanScreenClick(@NotNull String from);

    void onFloatWindow();

    void onFloatWindowRequest();

    void onHangupClick();

    void onMuteClick();

    void onMinimizeClick();

    void onGiftClick();

    void onMengmianClick();

    void onCallEndRequest();

    void onMoreClick();

    void onInteractClick();

    void onCameraSwitchClick();

    void onBeautyClick();

    void onPaymentClick();
}
