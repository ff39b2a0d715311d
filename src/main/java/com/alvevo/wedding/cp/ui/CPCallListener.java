package com.alvevo.wedding.cp.ui;

/**
 * Only onCallToggle returns a value, which the caller receives from the implementer.
 */
public interface CPCallListener {

    void onCallStart();

    void onCallConnected();

    void onCallCancel();

    void onCallTimeout();

    void onCallHangUp();

    boolean onCallToggle(boolean callMuted);

    void onCallVideo(boolean screenOn);
}
