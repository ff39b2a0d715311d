/*
 * Binds the dialog_custom_bottom layout, rooted at a LinearLayout, to four TextView fields and a
 * divider View. Both inflate overloads end in bind, which can also be called on a view tree
 * inflated elsewhere. bind looks up every child before the constructor runs, so an instance exists
 * only when all five views were found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogCustomBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackActionCancel;

  @NonNull
  public final TextView blackActionNickname;

  @NonNull
  public final TextView blackActionNoblock;

  @NonNull
  public final TextView blackActionProfile;

  @NonNull
  public final View userCancelDivider;

  private DialogCustomBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackActionCancel, @NonNull TextView blackActionNickname,
      @NonNull TextView blackActionNoblock, @NonNull TextView blackActionProfile,
      @NonNull View userCancelDivider) {
    this.rootView = rootView;
    this.blackActionCancel = blackActionCancel;
    this.blackActionNickname = blackActionNickname;
    this.blackActionNoblock = blackActionNoblock;
    this.blackActionProfile = blackActionProfile;
    this.userCancelDivider = userCancelDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the parent only supplies
    // layout params and inflate returns the layout root, not the parent, for bind.
    View root = inflater.inflate(R.layout.dialog_custom_bottom, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.black_action_cancel;
      // Each lookup assigns the generic findViewById result to its declared type, so a view with
      // this id but another class fails with ClassCastException.
      TextView blackActionCancel = rootView.findViewById(id);
      if (blackActionCancel == null) {
        break missingId;
      }

      id = R.id.black_action_nickname;
      TextView blackActionNickname = rootView.findViewById(id);
      if (blackActionNickname == null) {
        break missingId;
      }

      id = R.id.black_action_noblock;
      TextView blackActionNoblock = rootView.findViewById(id);
      if (blackActionNoblock == null) {
        break missingId;
      }

      id = R.id.black_action_profile;
      TextView blackActionProfile = rootView.findViewById(id);
      if (blackActionProfile == null) {
        break missingId;
      }

      id = R.id.user_cancel_divider;
      View userCancelDivider = rootView.findViewById(id);
      if (userCancelDivider == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root fails here
      // even when every id is present.
      return new DialogCustomBottomBinding((LinearLayout) rootView, blackActionCancel,
          blackActionNickname, blackActionNoblock, blackActionProfile, userCancelDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
