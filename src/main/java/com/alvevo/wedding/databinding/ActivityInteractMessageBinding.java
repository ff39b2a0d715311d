/*
 * Binds the interact-message layout: a RelativeLayout root with a FrameLayout container, a TopBar
 * and a divider view. Either inflate overload inflates the layout and passes the root to bind,
 * which finds the three children in order and builds the binding only if all exist; otherwise it
 * throws naming the absent view.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityInteractMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TopBar topbarInteractMessage;

  /**
   * Typed as plain View, so the lookup accepts any element with this id.
   */
  @NonNull
  public final View viewLine;

  private ActivityInteractMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull TopBar topbarInteractMessage,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.container = container;
    this.topbarInteractMessage = topbarInteractMessage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interact_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null one leaves id set to it and jumps past the
    // return to the throw.
    missingId: {
      id = R.id.fl_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.topbar_interact_message;
      TopBar topbarInteractMessage = rootView.findViewById(id);
      if (topbarInteractMessage == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityInteractMessageBinding((RelativeLayout) rootView, container,
          topbarInteractMessage, viewLine);
    }
    // Turns the unresolved id into its package:type/entry name, e.g. the entry for fl_container
    // when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
