/*
 * Shows one PrenticeType as a text label with its icon to the left, looked up by the ordinal
 * passed in. It hides itself for ordinals it cannot show, and the other setters are aliases of
 * setPrentice.
 */
package com.bralefen.baseui.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Badge with the icon and label of a user's master/apprentice relation (the PrenticeType ordinal);
 * hidden when the relation is unspecified or unknown.
 */
public class PrenticeTextView extends AppCompatTextView {

    public PrenticeTextView(Context context) {
        this(context, null);
    }

    public PrenticeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setPrentice(int prentice) {
        PrenticeType[] types = PrenticeType.values();
        // Valid values lie strictly between UNSPECIFIED's ordinal and the number of constants;
        // anything else, negatives included, hides the view.
        if (prentice <= PrenticeType.PRENTICE_TYPE_UNSPECIFIED.ordinal() || prentice >= types.length) {
            setVisibility(GONE);
            return;
        }
        PrenticeType type = types[prentice];
        setText(type.getLabel());
        setCompoundDrawablesWithIntrinsicBounds(type.getIconRes(), 0, 0, 0);
        // Visibility is set again because an earlier call may have hidden this view.
        setVisibility(VISIBLE);
    }

    public void setLevel(int prentice) {
        setPrentice(prentice);
    }

    public void setPrenticeLevel(int prentice) {
        setPrentice(prentice);
    }

    public void showPrentice(int prentice) {
        setPrentice(prentice);
    }
}
