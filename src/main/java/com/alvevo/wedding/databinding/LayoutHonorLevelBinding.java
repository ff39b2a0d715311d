/*
 * Inflates layout_honor_level straight into a parent supplied by the caller and keeps typed
 * references to its icon and value views. The parent itself serves as the root, so getRoot returns
 * that parent and not a new view. bind checks both views and throws on the first one missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutHonorLevelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView honorIcon;

    @NonNull
    public final TextView honorValue;

    private LayoutHonorLevelBinding(@NonNull View rootView, @NonNull SimpleDraweeView honorIcon,
            @NonNull TextView honorValue) {
        this.rootView = rootView;
        this.honorIcon = honorIcon;
        this.honorValue = honorValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with a message naming parent, because the two-argument inflate attaches
        // into it and there is no separate root to fall back on.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_honor_level, parent);
        // Binds parent rather than the result of inflate, since the layout's views were added
        // beneath it.
        return bind(parent);
    }

    @NonNull
    public static LayoutHonorLevelBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.honor_icon;
            SimpleDraweeView honorIcon = (SimpleDraweeView) rootView.findViewById(id);
            if (honorIcon == null) {
                break missingId;
            }

            id = R.id.honor_value;
            TextView honorValue = (TextView) rootView.findViewById(id);
            if (honorValue == null) {
                break missingId;
            }

            return new LayoutHonorLevelBinding(rootView, honorIcon, honorValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
