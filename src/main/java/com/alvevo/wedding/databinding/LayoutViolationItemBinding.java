/*
 * Binds layout_violation_item, whose FrameLayout root holds one required TextView, exposed as
 * violationItemText.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutViolationItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView violationItemText;

    private LayoutViolationItemBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.violationItemText = textView;
    }

    /**
     * With a single lookup no ID tracker is needed: the throw names R.id.violation_item_tv
     * directly, and the root is cast to FrameLayout only once that TextView is found.
     */
    @NonNull
    public static LayoutViolationItemBinding bind(@NonNull View view) {
        TextView textView = (TextView) view.findViewById(R.id.violation_item_tv);
        if (textView != null) {
            return new LayoutViolationItemBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.violation_item_tv)));
    }

    @NonNull
    public static LayoutViolationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the item root itself; the optional addView
        // runs only when z is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_violation_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
