/*
 * Binds a layout rooted in a ConstraintLayout that holds a checkbox and its row, five text views
 * and a back icon. inflate builds a standalone root: the one-argument form uses no parent, and the
 * three-argument form uses the parent only for layout parameters and adds the root to it when
 * asked. bind looks up all eight views and wraps them together with the root.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutQuickBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout loginAgreeLayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView loginAgreeText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backIcon;

  private LayoutQuickBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull LinearLayout loginAgreeLayout,
      @NonNull TextView button, @NonNull TextView loginAgreeText, @NonNull TextView numberText,
      @NonNull TextView otherText, @NonNull TextView titleText, @NonNull ImageView backIcon) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.loginAgreeLayout = loginAgreeLayout;
    this.button = button;
    this.loginAgreeText = loginAgreeText;
    this.numberText = numberText;
    this.otherText = otherText;
    this.titleText = titleText;
    this.backIcon = backIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and the first null ends them. id is then left on the missing
    // view, and the code after the block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.cb_agree;
      CheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_login_agree;
      LinearLayout loginAgreeLayout = rootView.findViewById(id);
      if (loginAgreeLayout == null) {
        break missingId;
      }

      id = R.id.quick_bind_phone_button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.quick_bind_phone_login_agree;
      TextView loginAgreeText = rootView.findViewById(id);
      if (loginAgreeText == null) {
        break missingId;
      }

      id = R.id.quick_bind_phone_number;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.quick_bind_phone_other;
      TextView otherText = rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.quick_bind_phone_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reg_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. It runs only after all eight
      // views are found, so a root of another type fails with ClassCastException rather than with
      // the missing-view message.
      return new LayoutQuickBindPhoneBinding((ConstraintLayout) rootView, agreeCheckBox,
          loginAgreeLayout, button, loginAgreeText, numberText, otherText, titleText, backIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent can supply layout parameters without the view being added,
    // and the call returns the layout root itself, which bind needs. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_quick_bind_phone, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // callers pass true only together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
