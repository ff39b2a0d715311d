/*
 * Binds the dialog_live_password layout to typed final fields: a LinearLayout root with a
 * verification-code input, a title, divider lines and cancel and confirm text views. Both inflate
 * overloads inflate without letting the inflater attach to the parent, then route through bind.
 * Bind resolves the seven child views by id in a fixed order before creating the binding. The
 * class has no logic beyond this lookup, so reading the entered code or handling the buttons is
 * done through the exposed fields.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public final class DialogLivePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout passwordBottom;

  @NonNull
  public final VerificationCodeInputView passwordCode;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sureButton;

  private DialogLivePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passwordBottom, @NonNull VerificationCodeInputView passwordCode,
      @NonNull View passwordDivider, @NonNull TextView passwordTitle, @NonNull View midLine,
      @NonNull TextView cancelButton, @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.passwordBottom = passwordBottom;
    this.passwordCode = passwordCode;
    this.passwordDivider = passwordDivider;
    this.passwordTitle = passwordTitle;
    this.midLine = midLine;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's layout params stay unset
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated layout itself rather
    // than the parent; adding it to the parent happens separately below.
    View root = inflater.inflate(R.layout.dialog_live_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written below and the first null ends the search. For example, a
    // layout lacking both dialog_password_code and tv_sure produces a message naming only
    // dialog_password_code.
    missingId: {
      id = R.id.dialog_password_bottom;
      LinearLayout passwordBottom = rootView.findViewById(id);
      if (passwordBottom == null) {
        break missingId;
      }

      id = R.id.dialog_password_code;
      VerificationCodeInputView passwordCode = rootView.findViewById(id);
      if (passwordCode == null) {
        break missingId;
      }

      id = R.id.dialog_password_divider;
      View passwordDivider = rootView.findViewById(id);
      if (passwordDivider == null) {
        break missingId;
      }

      id = R.id.dialog_password_title;
      TextView passwordTitle = rootView.findViewById(id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type throws
      // ClassCastException here, after every child has been found.
      return new DialogLivePasswordBinding((LinearLayout) rootView, passwordBottom, passwordCode,
          passwordDivider, passwordTitle, midLine, cancelButton, sureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
