/*
 * Binds the activity_verify_real_name layout, rooted at a LinearLayout, to typed public fields for
 * two EditText inputs, two TextViews and a TopBar. Both inflate methods create the layout and end
 * in bind, which also accepts a root inflated elsewhere. bind produces an instance only when every
 * view is found, so each field is non-null after creation.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityVerifyRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlineService;

  @NonNull
  public final EditText verifyRealnameIdNumber;

  @NonNull
  public final EditText verifyRealnameNickname;

  @NonNull
  public final TextView verifyRealnameSubmit;

  @NonNull
  public final TopBar verifyRealnameTopbar;

  private ActivityVerifyRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onlineService, @NonNull EditText verifyRealnameIdNumber,
      @NonNull EditText verifyRealnameNickname, @NonNull TextView verifyRealnameSubmit,
      @NonNull TopBar verifyRealnameTopbar) {
    this.rootView = rootView;
    this.onlineService = onlineService;
    this.verifyRealnameIdNumber = verifyRealnameIdNumber;
    this.verifyRealnameNickname = verifyRealnameNickname;
    this.verifyRealnameSubmit = verifyRealnameSubmit;
    this.verifyRealnameTopbar = verifyRealnameTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because with true LayoutInflater would return the parent instead
    // of the layout root. parent is still passed so the root gets its layout params, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyRealNameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just searched, so the code below can
    // name it. Lookups run in alphabetical id order, so a layout lacking only
    // verify_realname_submit yields 'Missing required view with ID:
    // <package>:id/verify_realname_submit'.
    missingId: {
      id = R.id.online_service;
      TextView onlineService = rootView.findViewById(id);
      if (onlineService == null) {
        break missingId;
      }

      id = R.id.verify_realname_id_number;
      EditText verifyRealnameIdNumber = rootView.findViewById(id);
      if (verifyRealnameIdNumber == null) {
        break missingId;
      }

      id = R.id.verify_realname_nickname;
      EditText verifyRealnameNickname = rootView.findViewById(id);
      if (verifyRealnameNickname == null) {
        break missingId;
      }

      id = R.id.verify_realname_submit;
      TextView verifyRealnameSubmit = rootView.findViewById(id);
      if (verifyRealnameSubmit == null) {
        break missingId;
      }

      id = R.id.verify_realname_topbar;
      TopBar verifyRealnameTopbar = rootView.findViewById(id);
      if (verifyRealnameTopbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise a ClassCastException is
      // thrown rather than the missing-id error.
      return new ActivityVerifyRealNameBinding((LinearLayout) rootView, onlineService,
          verifyRealnameIdNumber, verifyRealnameNickname, verifyRealnameSubmit,
          verifyRealnameTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
