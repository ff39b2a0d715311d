/*
 * Binds the dialog_pk_start layout: a LinearLayout root holding a plain View used as a button, a
 * close ImageView and four TextViews for description, duration, time and value. Both inflate
 * overloads build the tree and call bind. bind resolves the six ids in a fixed order and returns
 * an immutable binding, or throws with the first id it could not find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

/**
 * Created only by bind through the private constructor, so an instance exists only when all six
 * children were found.
 */
public final class DialogPkStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * pkStartBtn is declared as a plain View and bind applies no cast to it, so any widget class
   * with this id is accepted. Callers need their own cast for subclass-specific methods.
   */
  @NonNull
  public final View pkStartBtn;

  @NonNull
  public final ImageView pkStartClose;

  @NonNull
  public final TextView pkStartDesc;

  @NonNull
  public final TextView pkStartDuration;

  @NonNull
  public final TextView pkStartTime;

  @NonNull
  public final TextView pkStartValue;

  private DialogPkStartBinding(@NonNull LinearLayout rootView, @NonNull View pkStartBtn,
      @NonNull ImageView pkStartClose, @NonNull TextView pkStartDesc,
      @NonNull TextView pkStartDuration, @NonNull TextView pkStartTime,
      @NonNull TextView pkStartValue) {
    this.rootView = rootView;
    this.pkStartBtn = pkStartBtn;
    this.pkStartClose = pkStartClose;
    this.pkStartDesc = pkStartDesc;
    this.pkStartDuration = pkStartDuration;
    this.pkStartTime = pkStartTime;
    this.pkStartValue = pkStartValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, so the returned view is the layout root rather
    // than the parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_pk_start, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is btn, close, desc, duration, time, value. If close and value are both absent,
    // the error names pk_start_close and the remaining lookups do not run.
    missingId: {
      id = R.id.pk_start_btn;
      View pkStartBtn = rootView.findViewById(id);
      if (pkStartBtn == null) {
        break missingId;
      }

      id = R.id.pk_start_close;
      // The casts expect exact widget types. A view with this id that is not an ImageView raises
      // ClassCastException instead of the missing-view error.
      ImageView pkStartClose = (ImageView) rootView.findViewById(id);
      if (pkStartClose == null) {
        break missingId;
      }

      id = R.id.pk_start_desc;
      TextView pkStartDesc = (TextView) rootView.findViewById(id);
      if (pkStartDesc == null) {
        break missingId;
      }

      id = R.id.pk_start_duration;
      TextView pkStartDuration = (TextView) rootView.findViewById(id);
      if (pkStartDuration == null) {
        break missingId;
      }

      id = R.id.pk_start_time;
      TextView pkStartTime = (TextView) rootView.findViewById(id);
      if (pkStartTime == null) {
        break missingId;
      }

      id = R.id.pk_start_value;
      TextView pkStartValue = (TextView) rootView.findViewById(id);
      if (pkStartValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast and for getRoot()'s declared type.
      return new DialogPkStartBinding((LinearLayout) rootView, pkStartBtn, pkStartClose, pkStartDesc,
          pkStartDuration, pkStartTime, pkStartValue);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
