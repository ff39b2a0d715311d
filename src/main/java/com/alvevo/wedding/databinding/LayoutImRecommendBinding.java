/*
 * Inflates layout_im_recommend into a caller's parent and holds typed references to its icon and
 * text views. The parent serves as the root: inflate adds the views under it and then binds
 * against it, so getRoot returns the parent. bind fails with the name of the first id it cannot
 * find.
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

public final class LayoutImRecommendBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView imRecommendIcon;

    @NonNull
    public final TextView imRecommendTv;

    private LayoutImRecommendBinding(@NonNull View rootView,
            @NonNull SimpleDraweeView imRecommendIcon, @NonNull TextView imRecommendTv) {
        this.rootView = rootView;
        this.imRecommendIcon = imRecommendIcon;
        this.imRecommendTv = imRecommendTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected at once because the views must have somewhere to attach.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_im_recommend, parent);
        // Binding parent works because the inflated views now sit beneath it, where findViewById
        // searches.
        return bind(parent);
    }

    @NonNull
    public static LayoutImRecommendBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // If im_recommend_icon is missing, im_recommend_tv is never looked up, and only the icon's
        // id appears in the error.
        missingId: {
            id = R.id.im_recommend_icon;
            SimpleDraweeView imRecommendIcon = (SimpleDraweeView) rootView.findViewById(id);
            if (imRecommendIcon == null) {
                break missingId;
            }

            id = R.id.im_recommend_tv;
            TextView imRecommendTv = (TextView) rootView.findViewById(id);
            if (imRecommendTv == null) {
                break missingId;
            }

            // No cast of the root is made, so any View with both children works here.
            return new LayoutImRecommendBinding(rootView, imRecommendIcon, imRecommendTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
