package com.bralefen.baseui.views.widget.wheel.age;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Wheel filled from a list, with its index setters under the names its screens use. Its
 * listener replaces any listener set before, and null removes it.
 */
public class Wheel3DView extends WheelView {
    private OnWheelChangedListener listener;

    public Wheel3DView(Context context) {
        super(context);
    }

    public Wheel3DView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntries(List<? extends CharSequence> entries) {
        setItems(entries);
    }

    public void setData(List<? extends CharSequence> entries) {
        setEntries(entries);
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }

    public void setCurrentIndex(int index) {
        setCurrentItem(index);
    }

    public void setDefault(int index) {
        setCurrentIndex(index);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        if (this.listener != null) {
            removeChangedListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            addChangedListener(listener);
        }
    }
}
