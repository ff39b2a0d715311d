/*
 * Binds layout_watch_room_limit into a caller-supplied parent: inflate attaches the content to
 * that parent, and bind treats the parent as the root, requiring the two TextViews tv_apply_join
 * and tv_desc somewhere beneath it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutWatchRoomLimitBinding implements ViewBinding {
    @NonNull
    public final TextView applyJoinText;
    @NonNull
    public final TextView descText;
    /**
     * Holds the parent passed to bind, so getRoot returns that caller-owned view, not a new one.
     */
    @NonNull
    private final View rootView;

    private LayoutWatchRoomLimitBinding(@NonNull View view, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = view;
        this.applyJoinText = textView;
        this.descText = textView2;
    }

    @NonNull
    public static LayoutWatchRoomLimitBinding bind(@NonNull View view) {
        // Lookup order is tv_apply_join, then tv_desc. i names whichever is being searched, so a
        // missing tv_desc yields its name in the exception.
        int i = R.id.tv_apply_join;
        TextView textView = (TextView) view.findViewById(R.id.tv_apply_join);
        if (textView != null) {
            i = R.id.tv_desc;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_desc);
            if (textView2 != null) {
                return new LayoutWatchRoomLimitBinding(view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutWatchRoomLimitBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent cannot be null here: requireNonNull throws with the message parent before
        // anything is inflated.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.layout_watch_room_limit, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
