/*
 * Holds typed references to the three child views of the activity_cp_minimize layout, a
 * FrameLayout, a CPSmallView and a Button, under a RelativeLayout root. Both inflate methods
 * inflate that layout and finish in bind. bind finds the children by id in that order and either
 * builds the object or throws a NullPointerException naming the first id it could not find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.cp.ui.CPSmallView;
import com.ralratra.laiyu.R;

public final class ActivityCpMinimizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fullVideoContainer;

  @NonNull
  public final CPSmallView smallVideoContainer;

  @NonNull
  public final Button minimizeTextButton;

  private ActivityCpMinimizeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fullVideoContainer, @NonNull CPSmallView smallVideoContainer,
      @NonNull Button minimizeTextButton) {
    this.rootView = rootView;
    this.fullVideoContainer = fullVideoContainer;
    this.smallVideoContainer = smallVideoContainer;
    this.minimizeTextButton = minimizeTextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpMinimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpMinimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind receives the layout root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.activity_cp_minimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if both containers are found but minimize_text_btn is not, id still holds
   * R.id.minimize_text_btn when the block is left, so that resource name appears in the exception
   * message.
   */
  @NonNull
  public static ActivityCpMinimizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.cp_full_video_container;
      FrameLayout fullVideoContainer = (FrameLayout) rootView.findViewById(id);
      if (fullVideoContainer == null) {
        break missingId;
      }

      id = R.id.cp_small_video_container;
      // A view found under this id that is not a CPSmallView fails at this cast with a
      // ClassCastException, not with the missing-view error.
      CPSmallView smallVideoContainer = (CPSmallView) rootView.findViewById(id);
      if (smallVideoContainer == null) {
        break missingId;
      }

      id = R.id.minimize_text_btn;
      Button minimizeTextButton = (Button) rootView.findViewById(id);
      if (minimizeTextButton == null) {
        break missingId;
      }

      // The root is cast last, so a root of another class throws a ClassCastException only after
      // all three children were found.
      return new ActivityCpMinimizeBinding((RelativeLayout) rootView, fullVideoContainer,
          smallVideoContainer, minimizeTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
