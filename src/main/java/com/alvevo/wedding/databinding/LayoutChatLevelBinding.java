/*
 * Binds the chat level panel, which holds a top and a bottom set of duration and level rows, each
 * with a title text, a value text and a divider. inflate adds the layout's children straight into
 * the given parent and then binds against that parent. bind checks ten ids in a fixed order and
 * throws a NullPointerException that names the first id it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutChatLevelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The dividers are looked up as plain Views, so any view type placed at these ids will bind.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView bottomDurationTitle;

  @NonNull
  public final TextView bottomDurationValue;

  @NonNull
  public final TextView bottomLevelTitle;

  @NonNull
  public final TextView bottomLevelValue;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView topDurationTitle;

  @NonNull
  public final TextView topDurationValue;

  @NonNull
  public final TextView topLevelTitle;

  @NonNull
  public final TextView topLevelValue;

  private LayoutChatLevelBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull TextView bottomDurationTitle, @NonNull TextView bottomDurationValue,
      @NonNull TextView bottomLevelTitle, @NonNull TextView bottomLevelValue,
      @NonNull View topDivider, @NonNull TextView topDurationTitle,
      @NonNull TextView topDurationValue, @NonNull TextView topLevelTitle,
      @NonNull TextView topLevelValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomDurationTitle = bottomDurationTitle;
    this.bottomDurationValue = bottomDurationValue;
    this.bottomLevelTitle = bottomLevelTitle;
    this.bottomLevelValue = bottomLevelValue;
    this.topDivider = topDivider;
    this.topDurationTitle = topDurationTitle;
    this.topDurationValue = topDurationValue;
    this.topLevelTitle = topLevelTitle;
    this.topLevelValue = topLevelValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time; this check turns it into an exception
    // that names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent as it is inflated, so the panel has no root of its own.
    inflater.inflate(R.layout.layout_chat_level, parent);
    // Binding against parent makes parent the root returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static LayoutChatLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // All bottom ids are checked before any top ids. So if both bottom_level_title and
    // top_level_title are missing, only bottom_level_title is reported.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_duration_title;
      TextView bottomDurationTitle = rootView.findViewById(id);
      if (bottomDurationTitle == null) {
        break missingId;
      }

      id = R.id.bottom_duration_value;
      TextView bottomDurationValue = rootView.findViewById(id);
      if (bottomDurationValue == null) {
        break missingId;
      }

      id = R.id.bottom_level_title;
      TextView bottomLevelTitle = rootView.findViewById(id);
      if (bottomLevelTitle == null) {
        break missingId;
      }

      id = R.id.bottom_level_value;
      TextView bottomLevelValue = rootView.findViewById(id);
      if (bottomLevelValue == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_duration_title;
      TextView topDurationTitle = rootView.findViewById(id);
      if (topDurationTitle == null) {
        break missingId;
      }

      id = R.id.top_duration_value;
      TextView topDurationValue = rootView.findViewById(id);
      if (topDurationValue == null) {
        break missingId;
      }

      id = R.id.top_level_title;
      TextView topLevelTitle = rootView.findViewById(id);
      if (topLevelTitle == null) {
        break missingId;
      }

      id = R.id.top_level_value;
      TextView topLevelValue = rootView.findViewById(id);
      if (topLevelValue == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View that holds all ten children can be bound.
      return new LayoutChatLevelBinding(rootView, bottomDivider, bottomDurationTitle,
          bottomDurationValue, bottomLevelTitle, bottomLevelValue, topDivider, topDurationTitle,
          topDurationValue, topLevelTitle, topLevelValue);
    }
    // id holds the last value assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
