/*
 * Binds the activity_one_key_login layout, whose root is a ConstraintLayout with eleven required
 * children. These include an agreement CheckBox, a SimpleDraweeView background, several TextViews
 * and ImageViews, and two plain Views. The inflate overloads build the tree and forward its root
 * to bind. bind checks each id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find. All fields are final, so the references stay
 * valid for the life of the inflated view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ActivityOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget with the agree_holder id satisfies the lookup.
   */
  @NonNull
  public final View agreeHolder;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final LinearLayout llLoginAgree;

  @NonNull
  public final View logMode;

  /**
   * Typed as SimpleDraweeView, so the layout must declare that class or a subclass for this id.
   */
  @NonNull
  public final SimpleDraweeView loginTopBg;

  @NonNull
  public final TextView tvLoginAgree;

  @NonNull
  public final TextView tvLoginReg;

  @NonNull
  public final TextView tvOtherPhoneLogin;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Private so the twelve arguments are always supplied by bind after its null checks.
   */
  private ActivityOneKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agreeHolder, @NonNull CheckBox cbAgree, @NonNull ImageView ivAppName,
      @NonNull ImageView ivWeixin, @NonNull LinearLayout llLoginAgree, @NonNull View logMode,
      @NonNull SimpleDraweeView loginTopBg, @NonNull TextView tvLoginAgree,
      @NonNull TextView tvLoginReg, @NonNull TextView tvOtherPhoneLogin,
      @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.agreeHolder = agreeHolder;
    this.cbAgree = cbAgree;
    this.ivAppName = ivAppName;
    this.ivWeixin = ivWeixin;
    this.llLoginAgree = llLoginAgree;
    this.logMode = logMode;
    this.loginTopBg = loginTopBg;
    this.tvLoginAgree = tvLoginAgree;
    this.tvLoginReg = tvLoginReg;
    this.tvOtherPhoneLogin = tvOtherPhoneLogin;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root is neither attached nor measured against a parent's
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are resolved in the order below, so when several are absent only the earliest is
      // reported. For example, a layout lacking both cb_agree and tv_phone_num reports cb_agree.
      id = R.id.agree_holder;
      View agreeHolder = rootView.findViewById(id);
      if (agreeHolder == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      // The generic findViewById casts the result to CheckBox here; a view with this id of another
      // type throws ClassCastException instead of taking the break.
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      ImageView ivAppName = rootView.findViewById(id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.ll_login_agree;
      LinearLayout llLoginAgree = rootView.findViewById(id);
      if (llLoginAgree == null) {
        break missingId;
      }

      id = R.id.log_mode;
      View logMode = rootView.findViewById(id);
      if (logMode == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      SimpleDraweeView loginTopBg = rootView.findViewById(id);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView tvLoginAgree = rootView.findViewById(id);
      if (tvLoginAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_reg;
      TextView tvLoginReg = rootView.findViewById(id);
      if (tvLoginReg == null) {
        break missingId;
      }

      id = R.id.tv_other_phone_login;
      TextView tvOtherPhoneLogin = rootView.findViewById(id);
      if (tvOtherPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires rootView to be this layout's root; otherwise
      // ClassCastException is thrown.
      return new ActivityOneKeyLoginBinding((ConstraintLayout) rootView, agreeHolder, cbAgree,
          ivAppName, ivWeixin, llLoginAgree, logMode, loginTopBg, tvLoginAgree, tvLoginReg,
          tvOtherPhoneLogin, tvPhoneNum);
    }
    // getResourceName converts the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
