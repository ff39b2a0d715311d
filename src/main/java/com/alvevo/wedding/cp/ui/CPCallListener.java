package com.alvevo.wedding.cp.ui;

/**
 * Taps of the call views; only onMenglianToggle (the mask toggle) returns a value, the new mask state.
 */
public interface CPCallListener {

    boolean onMenglianToggle(boolean isOutgoing);

    void onMuteToggle();

    void onRefuse(boolean isOutgoing);

    void onAnswer();

    void onFloatWindow();

    void onAcceptTimeout();

    void onCameraSwitchClick();

    void onBeautyClick();

    void onMinimize();
}
