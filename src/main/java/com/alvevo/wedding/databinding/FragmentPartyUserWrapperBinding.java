/*
 * Binds the fragment_party_user_wrapper layout: a RelativeLayout root with a close image, a title
 * text, a container FrameLayout and a title RelativeLayout. inflate creates the tree from the
 * layout resource and delegates to bind. bind resolves each child by id and either returns a
 * complete instance or stops at the first absent id with a NullPointerException naming it.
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

public final class FragmentPartyUserWrapperBinding implements ViewBinding {
  /**
   * Root handed to bind after a RelativeLayout cast, and returned as-is by getRoot.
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

  private FragmentPartyUserWrapperBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPartyUserWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root view rather than the parent, and attachment follows only if
    // requested. In that case a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_party_user_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyUserWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_user_close;
      ImageView dialogUserClose = rootView.findViewById(id);
      if (dialogUserClose == null) {
        // Exits the labeled block so the shared error path below reports this id. For example, a
        // layout lacking only the container frame would leave id at R.id.fl_user_container.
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

      // Every lookup succeeded here. A non-RelativeLayout root throws ClassCastException at this
      // cast.
      return new FragmentPartyUserWrapperBinding((RelativeLayout) rootView, dialogUserClose,
          dialogUserTitle, flUserContainer, rlUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
