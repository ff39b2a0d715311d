/*
 * Binds the tag selection layout, which holds a TopBar and a RecyclerView under a RelativeLayout
 * root. The static inflate methods create the tree, and bind checks both ids before building the
 * binding through the private constructor. As a result, a returned binding always has both views
 * set.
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

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityTagSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopBar userTagTopBar;

  @NonNull
  public final RecyclerView userTagView;

  /**
   * This constructor is private and called only from bind, after both lookups have returned
   * non-null.
   */
  private ActivityTagSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TopBar userTagTopBar, @NonNull RecyclerView userTagView) {
    this.rootView = rootView;
    this.userTagTopBar = userTagTopBar;
    this.userTagView = userTagView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityTagSelectBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached tree it must place itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTagSelectBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // while still returning the layout's own root.
    View root = inflater.inflate(R.layout.activity_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityTagSelectBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if user_tag_top_bar is present but user_tag_view is absent, id is left at
    // R.id.user_tag_view, and the message names it.
    missingId: {
      id = R.id.user_tag_top_bar;
      TopBar userTagTopBar = rootView.findViewById(id);
      if (userTagTopBar == null) {
        break missingId;
      }

      id = R.id.user_tag_view;
      // A view under user_tag_view that is not a RecyclerView throws ClassCastException on this
      // assignment.
      RecyclerView userTagView = rootView.findViewById(id);
      if (userTagView == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root class is noticed only when both child views
      // exist.
      return new ActivityTagSelectBinding((RelativeLayout) rootView, userTagTopBar, userTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
