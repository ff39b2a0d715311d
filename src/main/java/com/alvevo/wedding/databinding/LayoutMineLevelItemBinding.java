/*
 * Binds layout_mine_level_item to typed references for an icon, a title, a value text and a
 * UserLevelView. bind resolves the four ids in order under a root and throws NullPointerException,
 * naming the first absent one. inflate inflates into a required parent and binds that parent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutMineLevelItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView mineItemIcon;

    @NonNull
    public final TextView mineItemTitle;

    @NonNull
    public final TextView mineItemValue;

    /**
     * Cast from the found view in bind, so the view under user_level_view must be a UserLevelView
     * or a subclass.
     */
    @NonNull
    public final UserLevelView userLevelView;

    private LayoutMineLevelItemBinding(@NonNull View rootView, @NonNull SimpleDraweeView mineItemIcon, @NonNull TextView mineItemTitle, @NonNull TextView mineItemValue, @NonNull UserLevelView userLevelView) {
        this.rootView = rootView;
        this.mineItemIcon = mineItemIcon;
        this.mineItemTitle = mineItemTitle;
        this.mineItemValue = mineItemValue;
        this.userLevelView = userLevelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutMineLevelItemBinding bind(@NonNull View rootView) {
        // i records which lookup is in progress. If user_level_view is absent, for instance, the
        // message names R.id.user_level_view and not an earlier id.
        int i = R.id.mine_item_icon;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.mine_item_icon);
        if (simpleDraweeView != null) {
            i = R.id.mine_item_title;
            TextView textView = (TextView) rootView.findViewById(R.id.mine_item_title);
            if (textView != null) {
                i = R.id.mine_item_value;
                TextView textView2 = (TextView) rootView.findViewById(R.id.mine_item_value);
                if (textView2 != null) {
                    i = R.id.user_level_view;
                    UserLevelView userLevelView = (UserLevelView) rootView.findViewById(R.id.user_level_view);
                    if (userLevelView != null) {
                        return new LayoutMineLevelItemBinding(rootView, simpleDraweeView, textView, textView2, userLevelView);
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutMineLevelItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // requireNonNull fails fast with the message "parent" before inflation. The views are then
        // attached to parent, and bind searches from parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_mine_level_item, parent);
        return bind(parent);
    }
}
