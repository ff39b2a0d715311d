/*
 * Binds the dialog_sign_start layout: a ConstraintLayout root with a close ImageView, an image
 * icon and two TextViews. Callers inflate through either overload or pass an existing view to
 * bind. bind finds the four children in order and fails fast on the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogSignStartBinding implements ViewBinding {
  /**
   * The root is kept as a ConstraintLayout, so getRoot returns that type without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Cast to SimpleDraweeView. If the layout puts a different view class under sign_start_icon,
   * bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  private DialogSignStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull SimpleDraweeView iconView,
      @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.iconView = iconView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks is close, icon, time, title. For example, with both time and title
    // missing, the message names sign_start_time.
    missingId: {
      id = R.id.sign_start_close;
      ImageView closeView = (ImageView) rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.sign_start_icon;
      SimpleDraweeView iconView = (SimpleDraweeView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.sign_start_time;
      TextView timeView = (TextView) rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.sign_start_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogSignStartBinding((ConstraintLayout) rootView, closeView, iconView, timeView,
          titleView);
    }
    // id still holds the last value assigned before the break, which is the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
