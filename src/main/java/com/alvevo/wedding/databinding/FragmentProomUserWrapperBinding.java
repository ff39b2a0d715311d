/*
 * Wraps the fragment_proom_user_wrapper layout, exposing its RelativeLayout root and four required
 * children: a close image, a title text, a container FrameLayout and a title RelativeLayout.
 * inflate inflates the resource and calls bind. bind looks the children up by id one after another
 * and throws on the first that is absent. An instance therefore exists only when all four views
 * were found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class FragmentProomUserWrapperBinding implements ViewBinding {
  /**
   * Root passed into bind, which casts it to RelativeLayout; getRoot returns the same object on
   * every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogUserClose;

  @NonNull
  public final TextView dialogUserTitle;

  @NonNull
  public final FrameLayout flUserContainer;

  @NonNull
  public final RelativeLayout rlUserTitle;

  private FragmentProomUserWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogUserClose, @NonNull TextView dialogUserTitle,
      @NonNull FrameLayout flUserContainer, @NonNull RelativeLayout rlUserTitle) {
    this.rootView = rootView;
    this.dialogUserClose = dialogUserClose;
    this.dialogUserTitle = dialogUserTitle;
    this.flUserContainer = flUserContainer;
    this.rlUserTitle = rlUserTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProomUserWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root so bind receives it. If attachToParent is true,
    // the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_proom_user_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProomUserWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_user_close;
      ImageView dialogUserClose = rootView.findViewById(id);
      if (dialogUserClose == null) {
        // Leaves the block with id naming the close image. Later failures replace id with their
        // own resource before breaking out.
        break missingId;
      }

      id = R.id.dialog_user_title;
      TextView dialogUserTitle = rootView.findViewById(id);
      if (dialogUserTitle == null) {
        break missingId;
      }

      id = R.id.fl_user_container;
      FrameLayout flUserContainer = rootView.findViewById(id);
      if (flUserContainer == null) {
        break missingId;
      }

      id = R.id.rl_user_title;
      RelativeLayout rlUserTitle = rootView.findViewById(id);
      if (rlUserTitle == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The root must really be a RelativeLayout, or the cast
      // throws.
      return new FragmentProomUserWrapperBinding((RelativeLayout) rootView, dialogUserClose,
          dialogUserTitle, flUserContainer, rlUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
