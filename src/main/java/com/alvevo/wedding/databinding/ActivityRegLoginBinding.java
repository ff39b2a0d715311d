/*
 * Binds the registration and login layout to typed view references. Inflate builds
 * R.layout.activity_reg_login and passes the root to bind. Bind checks nine required child IDs in
 * a fixed order before the private constructor stores them, so a returned binding never holds a
 * null child. The first missing ID ends the lookups with a NullPointerException naming it. The
 * root must be a RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.login.VerifyCodeInputView;
import com.ralratra.laiyu.R;

public final class ActivityRegLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's VerifyCodeInputView. A plain view under R.id.auth_code in the layout would
   * fail with ClassCastException in bind.
   */
  @NonNull
  public final VerifyCodeInputView authCode;

  @NonNull
  public final EditText etTypePhoneNum;

  @NonNull
  public final ImageView ivClearPhoneNum;

  @NonNull
  public final ImageView regBack;

  /**
   * Kept as a plain View, so only View methods such as layout params and visibility are available
   * without a cast.
   */
  @NonNull
  public final View regImmerseHolder;

  /**
   * An ImageView here. The ActivityRegTagBinding layout uses the same R.id.reg_title constant for
   * a TextView, because ID constants are shared across layouts.
   */
  @NonNull
  public final ImageView regTitle;

  @NonNull
  public final RelativeLayout rlPhoneNum;

  @NonNull
  public final TextView tvFetchAuthCode;

  @NonNull
  public final TextView tvNeverBlabPhoneNum;

  private ActivityRegLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull VerifyCodeInputView authCode, @NonNull EditText etTypePhoneNum,
      @NonNull ImageView ivClearPhoneNum, @NonNull ImageView regBack,
      @NonNull View regImmerseHolder, @NonNull ImageView regTitle,
      @NonNull RelativeLayout rlPhoneNum, @NonNull TextView tvFetchAuthCode,
      @NonNull TextView tvNeverBlabPhoneNum) {
    this.rootView = rootView;
    this.authCode = authCode;
    this.etTypePhoneNum = etTypePhoneNum;
    this.ivClearPhoneNum = ivClearPhoneNum;
    this.regBack = regBack;
    this.regImmerseHolder = regImmerseHolder;
    this.regTitle = regTitle;
    this.rlPhoneNum = rlPhoneNum;
    this.tvFetchAuthCode = tvFetchAuthCode;
    this.tvNeverBlabPhoneNum = tvNeverBlabPhoneNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, then adding manually, lets the parent shape layout
    // params while this method controls the attach. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_reg_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup either breaks out or continues. Only when all nine succeed does control reach
    // the constructor call.
    missingId: {
      id = R.id.auth_code;
      // The implicit cast to VerifyCodeInputView happens at this assignment, so a wrongly typed
      // view throws here before the null check.
      VerifyCodeInputView authCode = rootView.findViewById(id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.et_type_phone_num;
      EditText etTypePhoneNum = rootView.findViewById(id);
      if (etTypePhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone_num;
      ImageView ivClearPhoneNum = rootView.findViewById(id);
      if (ivClearPhoneNum == null) {
        break missingId;
      }

      id = R.id.reg_back;
      ImageView regBack = rootView.findViewById(id);
      if (regBack == null) {
        break missingId;
      }

      id = R.id.reg_immerse_holder;
      View regImmerseHolder = rootView.findViewById(id);
      if (regImmerseHolder == null) {
        break missingId;
      }

      id = R.id.reg_title;
      ImageView regTitle = rootView.findViewById(id);
      if (regTitle == null) {
        break missingId;
      }

      id = R.id.rl_phone_num;
      RelativeLayout rlPhoneNum = rootView.findViewById(id);
      if (rlPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_fetch_auth_code;
      TextView tvFetchAuthCode = rootView.findViewById(id);
      if (tvFetchAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_never_blab_phone_num;
      TextView tvNeverBlabPhoneNum = rootView.findViewById(id);
      if (tvNeverBlabPhoneNum == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several adjacent parameters are ImageView or
      // TextView, so a swap would compile silently.
      return new ActivityRegLoginBinding((RelativeLayout) rootView, authCode, etTypePhoneNum,
          ivClearPhoneNum, regBack, regImmerseHolder, regTitle, rlPhoneNum, tvFetchAuthCode,
          tvNeverBlabPhoneNum);
    }
    // After a break, id holds the failing ID. For example, a layout lacking
    // R.id.tv_fetch_auth_code produces a message ending in id/tv_fetch_auth_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
