/*
 * Binds layout_young_clear, whose RelativeLayout root also serves as the container field, so
 * container and getRoot return the same object. bind requires a VerificationCodeInputView, a
 * LinearLayout and a TopBar beneath the root. inflate builds the tree detached, optionally
 * attaches it, and binds it, while the one-argument inflate skips any parent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class LayoutYoungClearBinding implements ViewBinding {
    /**
     * Not a separate child: bind fills it with the root view, so changes made through container
     * act on rootView too.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final VerificationCodeInputView youngFirstCode;
    @NonNull
    public final LinearLayout youngFirstLayout;
    @NonNull
    public final TopBar youngTopbar;

    private LayoutYoungClearBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull VerificationCodeInputView verificationCodeInputView, @NonNull LinearLayout linearLayout, @NonNull TopBar topBar) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.youngFirstCode = verificationCodeInputView;
        this.youngFirstLayout = linearLayout;
        this.youngTopbar = topBar;
    }

    @NonNull
    public static LayoutYoungClearBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when every child is present.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i follows the lookups young_first_code, young_first_layout and young_topbar in that
        // order, so the error names the first one absent.
        int i = R.id.young_first_code;
        VerificationCodeInputView verificationCodeInputView = (VerificationCodeInputView) view.findViewById(R.id.young_first_code);
        if (verificationCodeInputView != null) {
            i = R.id.young_first_layout;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.young_first_layout);
            if (linearLayout != null) {
                i = R.id.young_topbar;
                TopBar topBar = (TopBar) view.findViewById(R.id.young_topbar);
                if (topBar != null) {
                    return new LayoutYoungClearBinding((RelativeLayout) view, relativeLayout, verificationCodeInputView, linearLayout, topBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutYoungClearBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing null and false leaves the root with no layout params from a parent, and z false
        // keeps addView from running on the null viewGroup.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutYoungClearBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_young_clear, viewGroup, false);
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
