/*
 * Binds the layout_dynamic_liked layout, whose RelativeLayout root must contain a RecyclerView
 * found under dynamic_liked_users_view and exposed as usersView. inflate builds the tree,
 * optionally attaches it, and delegates to bind. bind throws a NullPointerException naming that ID
 * if it is absent.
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

public final class LayoutDynamicLikedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView usersView;

  private LayoutDynamicLikedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView usersView) {
    this.rootView = rootView;
    this.usersView = usersView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, while attachToRoot false
    // defers attachment.
    View root = inflater.inflate(R.layout.layout_dynamic_liked, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicLikedBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      // The lookup uses dynamic_liked_users_view rather than a name matching the field, so
      // renaming that ID in the layout makes this bind throw.
      id = R.id.dynamic_liked_users_view;
      RecyclerView usersView = rootView.findViewById(id);
      if (usersView == null) {
        break missingId;
      }

      return new LayoutDynamicLikedBinding((RelativeLayout) rootView, usersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
