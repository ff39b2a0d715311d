/*
 * Binds the phone verification layout, rooted at a RelativeLayout, to fourteen typed views whose
 * names group them into step one, step two and step three. inflate produces the tree and passes
 * its root to bind. bind resolves each id in turn and either builds the instance through the
 * private constructor or throws for the first id it cannot find. Several field names differ from
 * their ids, so anyone searching the layout should go by the ids used in bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.login.VerifyCodeInputView;
import com.ralratra.laiyu.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * authCode and stepTwoAuthCode are different classes, so code written against one cannot be
   * pointed at the other without changing its calls.
   */
  @NonNull
  public final VerifyCodeInputView authCode;

  @NonNull
  public final RelativeLayout rlPhoneNum;

  /**
   * Bound from id verify_phone_step_one. The step fields drop the verify_phone prefix, so their
   * names do not match their ids.
   */
  @NonNull
  public final LinearLayout stepOne;

  @NonNull
  public final TextView stepOneCommit;

  @NonNull
  public final TextView verifyPhoneStepOneNumber;

  @NonNull
  public final LinearLayout stepThree;

  @NonNull
  public final TextView stepThreeCommit;

  /**
   * Bound from id verify_phone_step_three_et, which ends in et rather than edit. It is the only
   * EditText in this binding.
   */
  @NonNull
  public final EditText stepThreeEdit;

  @NonNull
  public final ImageView stepThreePhoneClear;

  @NonNull
  public final LinearLayout stepTwo;

  @NonNull
  public final VerificationCodeInputView stepTwoAuthCode;

  @NonNull
  public final TextView stepTwoConfirm;

  @NonNull
  public final TextView stepTwoTitle;

  /**
   * Named for step two but bound from id verify_phone_topbar, which carries no step in its name.
   */
  @NonNull
  public final TopBar stepTwoTopbar;

  /**
   * Five parameters are TextViews and three are LinearLayouts, so bind must pass its arguments in
   * exactly this order. A swapped pair would compile and bind the wrong views.
   */
  private ActivityVerifyPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull VerifyCodeInputView authCode, @NonNull RelativeLayout rlPhoneNum,
      @NonNull LinearLayout stepOne, @NonNull TextView stepOneCommit,
      @NonNull TextView verifyPhoneStepOneNumber, @NonNull LinearLayout stepThree,
      @NonNull TextView stepThreeCommit, @NonNull EditText stepThreeEdit,
      @NonNull ImageView stepThreePhoneClear, @NonNull LinearLayout stepTwo,
      @NonNull VerificationCodeInputView stepTwoAuthCode, @NonNull TextView stepTwoConfirm,
      @NonNull TextView stepTwoTitle, @NonNull TopBar stepTwoTopbar) {
    this.rootView = rootView;
    this.authCode = authCode;
    this.rlPhoneNum = rlPhoneNum;
    this.stepOne = stepOne;
    this.stepOneCommit = stepOneCommit;
    this.verifyPhoneStepOneNumber = verifyPhoneStepOneNumber;
    this.stepThree = stepThree;
    this.stepThreeCommit = stepThreeCommit;
    this.stepThreeEdit = stepThreeEdit;
    this.stepThreePhoneClear = stepThreePhoneClear;
    this.stepTwo = stepTwo;
    this.stepTwoAuthCode = stepTwoAuthCode;
    this.stepTwoConfirm = stepTwoConfirm;
    this.stepTwoTitle = stepTwoTitle;
    this.stepTwoTopbar = stepTwoTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's root rather than the parent. The
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.auth_code;
      VerifyCodeInputView authCode = rootView.findViewById(id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.rl_phone_num;
      RelativeLayout rlPhoneNum = rootView.findViewById(id);
      if (rlPhoneNum == null) {
        break missingId;
      }

      // Example: if auth_code and rl_phone_num are found but verify_phone_step_one is not, id
      // equals R.id.verify_phone_step_one at the break. The message names that view, and the later
      // lookups do not run.
      id = R.id.verify_phone_step_one;
      LinearLayout stepOne = rootView.findViewById(id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_one_commit;
      TextView stepOneCommit = rootView.findViewById(id);
      if (stepOneCommit == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_one_number;
      TextView verifyPhoneStepOneNumber = rootView.findViewById(id);
      if (verifyPhoneStepOneNumber == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_three;
      LinearLayout stepThree = rootView.findViewById(id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_three_commit;
      TextView stepThreeCommit = rootView.findViewById(id);
      if (stepThreeCommit == null) {
        break missingId;
      }

      // The id here is verify_phone_step_three_et, not a name built from the field, so renaming
      // the field does not affect the lookup.
      id = R.id.verify_phone_step_three_et;
      EditText stepThreeEdit = rootView.findViewById(id);
      if (stepThreeEdit == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_three_phone_clear;
      ImageView stepThreePhoneClear = rootView.findViewById(id);
      if (stepThreePhoneClear == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_two;
      LinearLayout stepTwo = rootView.findViewById(id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_two_auth_code;
      VerificationCodeInputView stepTwoAuthCode = rootView.findViewById(id);
      if (stepTwoAuthCode == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_two_confirm;
      TextView stepTwoConfirm = rootView.findViewById(id);
      if (stepTwoConfirm == null) {
        break missingId;
      }

      id = R.id.verify_phone_step_two_title;
      TextView stepTwoTitle = rootView.findViewById(id);
      if (stepTwoTitle == null) {
        break missingId;
      }

      id = R.id.verify_phone_topbar;
      TopBar stepTwoTopbar = rootView.findViewById(id);
      if (stepTwoTopbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException unless
      // the layout's root element is a RelativeLayout.
      return new ActivityVerifyPhoneBinding((RelativeLayout) rootView, authCode, rlPhoneNum,
          stepOne, stepOneCommit, verifyPhoneStepOneNumber, stepThree, stepThreeCommit,
          stepThreeEdit, stepThreePhoneClear, stepTwo, stepTwoAuthCode, stepTwoConfirm,
          stepTwoTitle, stepTwoTopbar);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry name of the
    // missing view, and it throws Resources.NotFoundException for an id these resources do not
    // hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
