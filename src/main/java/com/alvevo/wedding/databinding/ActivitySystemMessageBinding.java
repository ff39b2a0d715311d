/*
 * Binds the system message layout: a TopBar, a FrameLayout and a plain View under a RelativeLayout
 * root, each held in a final field. The inflate methods build the tree and forward it to bind.
 * bind either returns a complete binding or throws naming the first view it could not find.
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

public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopBar chatTitleBar;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * viewLine is typed only as View, so bind accepts any view class under this id, and callers need
   * a cast to reach subclass methods.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this constructor, so all three views are known to be non-null when it runs.
   */
  private ActivitySystemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TopBar chatTitleBar, @NonNull FrameLayout flContainer, @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatTitleBar = chatTitleBar;
    this.flContainer = flContainer;
    this.viewLine = viewLine;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySystemMessageBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which returns a detached tree with no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySystemMessageBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent serves only to resolve the root's layout params here; attaching, when asked, is a
    // separate addView below.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySystemMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups go title bar, container, then line, and the first null decides which name the
    // exception carries. For example, with both fl_container and view_line absent, the message
    // names fl_container.
    missingId: {
      id = R.id.chat_title_bar;
      TopBar chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all three lookups succeed.
      return new ActivitySystemMessageBinding((RelativeLayout) rootView, chatTitleBar, flContainer,
          viewLine);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
