/*
 * Binds the conversation group row, a RelativeLayout that holds a single RecyclerView. inflate
 * creates the row and can add it to a parent. bind finds the list by id and casts the root,
 * throwing a NullPointerException naming the id if the list is absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutConversationGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView onlineList;

  private LayoutConversationGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView onlineList) {
    this.rootView = rootView;
    this.onlineList = onlineList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, so it may be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_conversation_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Only one view is required, so this is the only id that can appear in the error.
      id = R.id.rv_conversation_online;
      RecyclerView onlineList = rootView.findViewById(id);
      if (onlineList == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout, otherwise this cast throws.
      return new LayoutConversationGroupItemBinding((RelativeLayout) rootView, onlineList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
