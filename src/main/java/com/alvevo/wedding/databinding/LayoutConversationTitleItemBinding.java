/*
 * Gives typed access to the single text view of the conversation list's title row. inflate creates
 * the row unattached and hands it to bind, which requires the title_item_tv child. If that child
 * is absent, bind throws a NullPointerException naming the id.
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

import com.ralratra.laiyu.R;

public final class LayoutConversationTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleItemText;

  private LayoutConversationTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleItemText) {
    this.rootView = rootView;
    this.titleItemText = titleItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params without
    // attaching it. The manual addView runs only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_conversation_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_item_tv;
      TextView titleItemText = rootView.findViewById(id);
      if (titleItemText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new LayoutConversationTitleItemBinding((RelativeLayout) rootView, titleItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
