/*
 * Binds layout_young_dialog. The RelativeLayout root is also exposed as container, and two
 * required TextViews, young_i_know and young_open_btn, are found under it. bind throws, naming the
 * first absent ID, and inflate, in either overload, builds the tree detached and runs bind on it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutYoungDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView youngIKnow;
    @NonNull
    public final TextView youngOpenBtn;

    /**
     * rootView and container receive the same object from bind, since both come from the view
     * passed in.
     */
    private LayoutYoungDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.youngIKnow = textView;
        this.youngOpenBtn = textView2;
    }

    @NonNull
    public static LayoutYoungDialogBinding bind(@NonNull View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // If young_i_know is found but young_open_btn is not, i already holds R.id.young_open_btn
        // when control reaches the throw.
        int i = R.id.young_i_know;
        TextView textView = (TextView) view.findViewById(R.id.young_i_know);
        if (textView != null) {
            i = R.id.young_open_btn;
            TextView textView2 = (TextView) view.findViewById(R.id.young_open_btn);
            if (textView2 != null) {
                return new LayoutYoungDialogBinding((RelativeLayout) view, relativeLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutYoungDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflate with a null parent and no attach, so the root has no layout params
        // from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutYoungDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_young_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
