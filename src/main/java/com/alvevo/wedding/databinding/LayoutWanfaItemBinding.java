/*
 * Binds layout_wanfa_item. inflate creates the tree and hands it to bind, which requires a
 * SimpleDraweeView icon and a TextView name under a RelativeLayout root and returns them as final
 * fields.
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

public final class LayoutWanfaItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SimpleDraweeView wanfaItemIcon;
    @NonNull
    public final TextView wanfaItemName;

    private LayoutWanfaItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.wanfaItemIcon = simpleDraweeView;
        this.wanfaItemName = textView;
    }

    @NonNull
    public static LayoutWanfaItemBinding bind(@NonNull View view) {
        // i tracks the ID being checked; if the icon is found but the name is not, i is
        // R.id.wanfa_item_name when the throw builds its message.
        int i = R.id.wanfa_item_icon;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.wanfa_item_icon);
        if (simpleDraweeView != null) {
            i = R.id.wanfa_item_name;
            TextView textView = (TextView) view.findViewById(R.id.wanfa_item_name);
            if (textView != null) {
                // The root cast comes last, so a root of another type fails with
                // ClassCastException only after both children were found.
                return new LayoutWanfaItemBinding((RelativeLayout) view, simpleDraweeView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutWanfaItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup may be null when z is false; the root then gets no layout params from a
        // parent.
        View inflate = layoutInflater.inflate(R.layout.layout_wanfa_item, viewGroup, false);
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
