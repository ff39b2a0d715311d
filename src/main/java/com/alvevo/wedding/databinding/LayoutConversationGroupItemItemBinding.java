/*
 * Binds one entry of the conversation group list to its icon, name, red-package image and unread
 * counter. inflate creates the entry under an optional parent, and bind finds the four children by
 * id. bind throws a NullPointerException naming the first child id it cannot find, and it casts
 * the root to RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.message.ui.UnreadCountTextView;
import com.ralratra.laiyu.R;

public final class LayoutConversationGroupItemItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView redPackage;

  /**
   * The layout must place an UnreadCountTextView at group_item_unread; any other view type makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final UnreadCountTextView unread;

  private LayoutConversationGroupItemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView icon, @NonNull TextView name, @NonNull ImageView redPackage,
      @NonNull UnreadCountTextView unread) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.redPackage = redPackage;
    this.unread = unread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationGroupItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets list code create entries and add them to a parent later.
    View root = inflater.inflate(R.layout.layout_conversation_group_item_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationGroupItemItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in the order icon, name, red package, unread.
    missingId: {
      id = R.id.group_item_icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.group_item_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.group_item_red_package;
      ImageView redPackage = rootView.findViewById(id);
      if (redPackage == null) {
        break missingId;
      }

      // Checked last, so a layout that lacks both the name and this view reports only
      // group_item_name.
      id = R.id.group_item_unread;
      UnreadCountTextView unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // All four children were found by this point, so every field of the new binding is non-null.
      return new LayoutConversationGroupItemItemBinding((RelativeLayout) rootView, icon, name,
          redPackage, unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
