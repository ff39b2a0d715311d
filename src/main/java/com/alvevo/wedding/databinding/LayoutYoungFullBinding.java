/*
 * Binds layout_young_full, whose LinearLayout root doubles as the container field and holds a
 * required TextView and a TopBar. Instances come from bind, directly or through either inflate
 * overload, and only when both children are present.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class LayoutYoungFullBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView youngAction;
    @NonNull
    public final TopBar youngTopbar;

    /**
     * The constructor takes the root first and container third, and bind passes the same
     * LinearLayout in both slots.
     */
    private LayoutYoungFullBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TopBar topBar) {
        this.rootView = linearLayout;
        this.youngAction = textView;
        this.container = linearLayout2;
        this.youngTopbar = topBar;
    }

    @NonNull
    public static LayoutYoungFullBinding bind(@NonNull View view) {
        int i = R.id.young_action;
        TextView textView = (TextView) view.findViewById(R.id.young_action);
        if (textView != null) {
            // Unlike in the other bindings, this cast runs only after young_action is found, so a
            // missing young_action is reported before a wrong root type can raise
            // ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.young_topbar;
            TopBar topBar = (TopBar) view.findViewById(R.id.young_topbar);
            if (topBar != null) {
                return new LayoutYoungFullBinding(linearLayout, textView, linearLayout, topBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutYoungFullBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutYoungFullBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout comes back detached because attachToRoot is false; with z true, the root is
        // added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_young_full, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
