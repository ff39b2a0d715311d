/*
 * Turns the fragment_party_kickeduser_wrapper layout into a typed holder for its root
 * RelativeLayout and five child views. inflate builds the tree and passes it to bind, or callers
 * can call bind on a tree they already have. bind finds the children by id in a fixed order. It
 * returns a fully filled, immutable instance or throws, naming the first id it could not resolve.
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

public final class FragmentPartyKickeduserWrapperBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to RelativeLayout before building, so the
   * layout's top element must be one.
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

  @NonNull
  public final TextView tvTips;

  private FragmentPartyKickeduserWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogUserClose, @NonNull TextView dialogUserTitle,
      @NonNull FrameLayout flUserContainer, @NonNull RelativeLayout rlUserTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.dialogUserClose = dialogUserClose;
    this.dialogUserTitle = dialogUserTitle;
    this.flUserContainer = flUserContainer;
    this.rlUserTitle = rlUserTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyKickeduserWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the layout root, not the parent, come back, while
    // the parent still supplies layout params. Attaching is done by hand afterwards, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_party_kickeduser_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyKickeduserWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_user_close;
      ImageView dialogUserClose = rootView.findViewById(id);
      if (dialogUserClose == null) {
        // Breaking out leaves id holding the lookup that failed. For example, if the close image
        // is found but the title text is not, id stays R.id.dialog_user_title and the message
        // names that resource.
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. A root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new FragmentPartyKickeduserWrapperBinding((RelativeLayout) rootView, dialogUserClose,
          dialogUserTitle, flUserContainer, rlUserTitle, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
