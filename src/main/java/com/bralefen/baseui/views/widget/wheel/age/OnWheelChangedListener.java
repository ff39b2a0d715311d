package com.bralefen.baseui.views.widget.wheel.age;

/**
 * Told when the selected index of a wheel changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
