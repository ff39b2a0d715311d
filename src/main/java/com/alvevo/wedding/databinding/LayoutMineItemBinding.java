/*
 * Binds the layout_mine_item layout to typed references for its icon, switch image, title, value
 * text and value indicator. bind checks the five ids in order against a root view and throws,
 * naming the first missing one. inflate first inflates the layout directly into a required parent
 * and then binds the parent itself, so getRoot returns that parent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutMineItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView mineItemIcon;

    @NonNull
    public final ImageView mineItemSwitch;

    @NonNull
    public final TextView mineItemTitle;

    @NonNull
    public final TextView mineItemValue;

    /**
     * Plain View: bind applies no cast, so the indicator may be any view type.
     */
    @NonNull
    public final View mineItemValueIndicator;

    private LayoutMineItemBinding(@NonNull View rootView, @NonNull SimpleDraweeView mineItemIcon, @NonNull ImageView mineItemSwitch, @NonNull TextView mineItemTitle, @NonNull TextView mineItemValue, @NonNull View mineItemValueIndicator) {
        this.rootView = rootView;
        this.mineItemIcon = mineItemIcon;
        this.mineItemSwitch = mineItemSwitch;
        this.mineItemTitle = mineItemTitle;
        this.mineItemValue = mineItemValue;
        this.mineItemValueIndicator = mineItemValueIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutMineItemBinding bind(@NonNull View rootView) {
        // i is updated before each lookup so the exception below reports the id whose lookup
        // returned null. For example, a missing switch leaves i at R.id.mine_item_switch.
        int i = R.id.mine_item_icon;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.mine_item_icon);
        if (simpleDraweeView != null) {
            i = R.id.mine_item_switch;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.mine_item_switch);
            if (imageView != null) {
                i = R.id.mine_item_title;
                TextView textView = (TextView) rootView.findViewById(R.id.mine_item_title);
                if (textView != null) {
                    i = R.id.mine_item_value;
                    TextView textView2 = (TextView) rootView.findViewById(R.id.mine_item_value);
                    if (textView2 != null) {
                        i = R.id.mine_item_value_indicator;
                        View indicatorView = rootView.findViewById(R.id.mine_item_value_indicator);
                        if (indicatorView != null) {
                            // A view present under one of these ids but of a different class fails
                            // in its cast with ClassCastException instead of reaching here.
                            return new LayoutMineItemBinding(rootView, simpleDraweeView, imageView, textView, textView2, indicatorView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater attaches the new views to parent as part of inflate. A second call on the
        // same parent therefore adds a second copy, and bind then finds the first copy's views
        // first.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_mine_item, parent);
        return bind(parent);
    }
}
