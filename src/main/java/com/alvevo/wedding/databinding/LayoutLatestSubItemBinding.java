/*
 * Wraps layout_latest_sub_item, a FrameLayout root holding one text view. inflate creates the
 * root, adds it to parent only on request, and passes it to bind.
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

public final class LayoutLatestSubItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView latestSubTv;

    private LayoutLatestSubItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView latestSubTv) {
        this.rootView = rootView;
        this.latestSubTv = latestSubTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLatestSubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.layout_latest_sub_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLatestSubItemBinding bind(@NonNull View rootView) {
        // With only one required view there is a single check, and the error is thrown right where
        // it is found missing.
        int id = R.id.latest_sub_tv;
        TextView latestSubTv = (TextView) rootView.findViewById(id);
        if (latestSubTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a FrameLayout.
        return new LayoutLatestSubItemBinding((FrameLayout) rootView, latestSubTv);
    }
}
