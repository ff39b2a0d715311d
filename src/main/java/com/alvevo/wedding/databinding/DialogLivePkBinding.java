/*
 * Binds the dialog_live_pk layout to typed final fields: a ConstraintLayout root holding two
 * SimpleDraweeView images, each paired with a title TextView, plus a dialog title. Creation goes
 * from inflate to bind, or straight to bind for an already inflated view. Bind returns only once
 * all five children are found by id; otherwise it throws, naming the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogLivePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView bangdanImage;

  @NonNull
  public final TextView bangdanTitle;

  @NonNull
  public final SimpleDraweeView startImage;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final TextView pkTitle;

  private DialogLivePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView bangdanImage, @NonNull TextView bangdanTitle,
      @NonNull SimpleDraweeView startImage, @NonNull TextView startTitle,
      @NonNull TextView pkTitle) {
    this.rootView = rootView;
    this.bangdanImage = bangdanImage;
    this.bangdanTitle = bangdanTitle;
    this.startImage = startImage;
    this.startTitle = startTitle;
    this.pkTitle = pkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout root itself. If
    // attachToParent is true, the root is then added to parent as its last child, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks go bangdan image, bangdan title, start image, start title, then dialog title. For
    // example, a layout missing only dialog_pk_start_title fails on the fourth check with that
    // name in the message.
    missingId: {
      id = R.id.dialog_pk_bangdan;
      SimpleDraweeView bangdanImage = rootView.findViewById(id);
      if (bangdanImage == null) {
        break missingId;
      }

      id = R.id.dialog_pk_bangdan_title;
      TextView bangdanTitle = rootView.findViewById(id);
      if (bangdanTitle == null) {
        break missingId;
      }

      id = R.id.dialog_pk_start;
      SimpleDraweeView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.dialog_pk_start_title;
      TextView startTitle = rootView.findViewById(id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.dialog_pk_title;
      TextView pkTitle = rootView.findViewById(id);
      if (pkTitle == null) {
        break missingId;
      }

      return new DialogLivePkBinding((ConstraintLayout) rootView, bangdanImage, bangdanTitle,
          startImage, startTitle, pkTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
