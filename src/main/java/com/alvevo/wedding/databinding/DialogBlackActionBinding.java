/*
 * Binds the block-action dialog layout to five typed fields: four text views and a divider, all
 * found under one LinearLayout root. inflate creates the root and hands it to bind, or a caller
 * can pass an existing root to bind directly. bind looks up each child in turn and builds the
 * object only when all five are present. Otherwise it throws a NullPointerException that names the
 * first missing id.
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

public final class DialogBlackActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView noblock;

  @NonNull
  public final TextView profile;

  @NonNull
  public final View divider;

  private DialogBlackActionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView nickname, @NonNull TextView noblock, @NonNull TextView profile,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.nickname = nickname;
    this.noblock = noblock;
    this.profile = profile;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlackActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. The
    // addView below then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_black_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from cancel through divider, and the first null one breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.black_action_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.black_action_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.black_action_noblock;
      TextView noblock = rootView.findViewById(id);
      if (noblock == null) {
        break missingId;
      }

      id = R.id.black_action_profile;
      TextView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.user_cancel_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of another type fails
      // here with a ClassCastException.
      return new DialogBlackActionBinding((LinearLayout) rootView, cancel, nickname, noblock,
          profile, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
