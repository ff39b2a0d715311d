/*
 * Wraps the dialog_recharge_retain layout so callers get typed, non-null handles to seven child
 * views and the RelativeLayout root. Both inflate overloads parse the layout and pass the root to
 * bind. bind resolves every child by id before it builds the instance, so a binding only exists
 * when all seven views were found. Code that already holds an inflated view can call bind
 * directly.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.ralratra.laiyu.R;

public final class DialogRechargeRetainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout with a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GenderAgeView ageView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView dialogRechargeRetainDesc;

  @NonNull
  public final TextView dialogRechargeRetainNickname;

  @NonNull
  public final TextView titleView;

  /**
   * cancelView and sureView come from the ids tv_cancel and tv_sure. Lookups are confined to this
   * root, so the same ids in other layouts cannot be picked up by mistake.
   */
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView sureView;

  private DialogRechargeRetainBinding(@NonNull RelativeLayout rootView,
      @NonNull GenderAgeView ageView, @NonNull SimpleDraweeView avatarView,
      @NonNull TextView dialogRechargeRetainDesc, @NonNull TextView dialogRechargeRetainNickname, @NonNull TextView titleView,
      @NonNull TextView cancelView, @NonNull TextView sureView) {
    this.rootView = rootView;
    this.ageView = ageView;
    this.avatarView = avatarView;
    this.dialogRechargeRetainDesc = dialogRechargeRetainDesc;
    this.dialogRechargeRetainNickname = dialogRechargeRetainNickname;
    this.titleView = titleView;
    this.cancelView = cancelView;
    this.sureView = sureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's XML width and height become matching layout
    // params. Attaching happens in the next step, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeRetainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup so that a break leaves id pointing at the view that
    // failed. Checks run top to bottom: if both the avatar and desc views are absent, the error
    // names dialog_recharge_retain_avatar.
    missingId: {
      id = R.id.dialog_recharge_retain_age;
      GenderAgeView ageView = (GenderAgeView) rootView.findViewById(id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_retain_avatar;
      SimpleDraweeView avatarView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_retain_desc;
      TextView dialogRechargeRetainDesc = (TextView) rootView.findViewById(id);
      if (dialogRechargeRetainDesc == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_retain_nickname;
      TextView dialogRechargeRetainNickname = (TextView) rootView.findViewById(id);
      if (dialogRechargeRetainNickname == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_retain_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelView = (TextView) rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureView = (TextView) rootView.findViewById(id);
      if (sureView == null) {
        break missingId;
      }

      return new DialogRechargeRetainBinding((RelativeLayout) rootView, ageView, avatarView,
          dialogRechargeRetainDesc, dialogRechargeRetainNickname, titleView, cancelView, sureView);
    }
    // getResourceName turns the number into a name of the form package:id/entry, so the message
    // reads as, for example, "...with ID: ...:id/tv_sure" when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
