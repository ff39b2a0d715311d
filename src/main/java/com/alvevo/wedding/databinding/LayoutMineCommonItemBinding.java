/*
 * Binds the layout_mine_common_item layout, whose root is a RelativeLayout, to typed references
 * for its corner text, icon and title. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, and hands the new root to bind. bind then looks up the three
 * ids in order and throws, naming the first missing one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutMineCommonItemBinding implements ViewBinding {

    /**
     * Typed as RelativeLayout because bind casts its argument to that; binding any other root type
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView mineCommonItemCorner;

    @NonNull
    public final SimpleDraweeView mineCommonItemIcon;

    @NonNull
    public final TextView mineCommonItemTitle;

    private LayoutMineCommonItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView mineCommonItemCorner, @NonNull SimpleDraweeView mineCommonItemIcon, @NonNull TextView mineCommonItemTitle) {
        this.rootView = rootView;
        this.mineCommonItemCorner = mineCommonItemCorner;
        this.mineCommonItemIcon = mineCommonItemIcon;
        this.mineCommonItemTitle = mineCommonItemTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutMineCommonItemBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup so the exception after the nested ifs names the id
        // whose lookup returned null.
        int i = R.id.mine_common_item_corner;
        TextView textView = (TextView) rootView.findViewById(R.id.mine_common_item_corner);
        if (textView != null) {
            i = R.id.mine_common_item_icon;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.mine_common_item_icon);
            if (simpleDraweeView != null) {
                i = R.id.mine_common_item_title;
                TextView textView2 = (TextView) rootView.findViewById(R.id.mine_common_item_title);
                if (textView2 != null) {
                    return new LayoutMineCommonItemBinding((RelativeLayout) rootView, textView, simpleDraweeView, textView2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutMineCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // parent while leaving attachment to the explicit addView below. parent may be null only
        // when attachToParent is false; otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_mine_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
