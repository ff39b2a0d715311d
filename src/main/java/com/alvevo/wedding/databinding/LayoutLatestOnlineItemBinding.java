/*
 * Wraps layout_latest_online_item, a LinearLayout root holding a RecyclerView and a time text
 * view. inflate creates the root and, only on request, adds it to parent before passing it to
 * bind. bind finds both children and then casts the root; a missing child throws with its resource
 * name.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutLatestOnlineItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the RecyclerView is exposed here; whatever adapter or layout manager it uses must be
     * set by the caller.
     */
    @NonNull
    public final RecyclerView onlineContent;

    @NonNull
    public final TextView onlineTime;

    private LayoutLatestOnlineItemBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView onlineContent, @NonNull TextView onlineTime) {
        this.rootView = rootView;
        this.onlineContent = onlineContent;
        this.onlineTime = onlineTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLatestOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; the addView below needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_latest_online_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLatestOnlineItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // online_content is checked before online_time, so if both are absent only online_content
        // is named.
        missingId: {
            id = R.id.online_content;
            RecyclerView onlineContent = (RecyclerView) rootView.findViewById(id);
            if (onlineContent == null) {
                break missingId;
            }

            id = R.id.online_time;
            TextView onlineTime = (TextView) rootView.findViewById(id);
            if (onlineTime == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException after both
            // children were found.
            return new LayoutLatestOnlineItemBinding((LinearLayout) rootView, onlineContent,
                    onlineTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
