/*
 * Looks up the views of the activity_complete_reg_info2 layout once and keeps them in final
 * fields, so callers reach each widget without their own findViewById calls. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves fifteen IDs in a fixed
 * order and calls the private constructor only when every lookup succeeds. A missing ID ends
 * binding with a NullPointerException naming that resource, so no half-filled binding is returned.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from; a newly inflated tree needs a new bind call.
 */
public final class ActivityCompleteRegInfo2Binding implements ViewBinding {
  /**
   * The same object bind received, narrowed by the cast in bind, so a layout whose root is not a
   * RelativeLayout fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View immerseTop;

  @NonNull
  public final FrameLayout regAvatarContainer;

  @NonNull
  public final SimpleDraweeView regAvatarView;

  @NonNull
  public final LinearLayout regBirthdayContainer;

  @NonNull
  public final TextView regBirthdayValue;

  @NonNull
  public final LinearLayout regCodeContainer;

  @NonNull
  public final EditText regCodeValue;

  @NonNull
  public final RelativeLayout regFemaleImg;

  @NonNull
  public final LinearLayout regGenderContainer;

  @NonNull
  public final RelativeLayout regMaleImg;

  @NonNull
  public final TextView regNicknameChange;

  @NonNull
  public final LinearLayout regNicknameContainer;

  @NonNull
  public final EditText regNicknameValue;

  @NonNull
  public final RelativeLayout regSubmit;

  @NonNull
  public final TextView regSubmitText;

  /**
   * Only stores the references; the null checks have already run in bind, its sole caller.
   */
  private ActivityCompleteRegInfo2Binding(@NonNull RelativeLayout rootView,
      @NonNull View immerseTop, @NonNull FrameLayout regAvatarContainer,
      @NonNull SimpleDraweeView regAvatarView, @NonNull LinearLayout regBirthdayContainer,
      @NonNull TextView regBirthdayValue, @NonNull LinearLayout regCodeContainer,
      @NonNull EditText regCodeValue, @NonNull RelativeLayout regFemaleImg,
      @NonNull LinearLayout regGenderContainer, @NonNull RelativeLayout regMaleImg,
      @NonNull TextView regNicknameChange, @NonNull LinearLayout regNicknameContainer,
      @NonNull EditText regNicknameValue, @NonNull RelativeLayout regSubmit,
      @NonNull TextView regSubmitText) {
    this.rootView = rootView;
    this.immerseTop = immerseTop;
    this.regAvatarContainer = regAvatarContainer;
    this.regAvatarView = regAvatarView;
    this.regBirthdayContainer = regBirthdayContainer;
    this.regBirthdayValue = regBirthdayValue;
    this.regCodeContainer = regCodeContainer;
    this.regCodeValue = regCodeValue;
    this.regFemaleImg = regFemaleImg;
    this.regGenderContainer = regGenderContainer;
    this.regMaleImg = regMaleImg;
    this.regNicknameChange = regNicknameChange;
    this.regNicknameContainer = regNicknameContainer;
    this.regNicknameValue = regNicknameValue;
    this.regSubmit = regSubmit;
    this.regSubmitText = regSubmitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the layout parameters declared on
   * the root element have no parent to be resolved against.
   */
  @NonNull
  public static ActivityCompleteRegInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteRegInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the inflated layout, and bind would search and cast the wrong view. The parent still
    // supplies layout parameters for the new root.
    View root = inflater.inflate(R.layout.activity_complete_reg_info2, parent, false);
    // Attaching is a separate step, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteRegInfo2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its resource name is reported.
    int id;
    missingId: {
      // id is written before each lookup so that at any break it still holds the ID that came back
      // null; findViewById checks rootView itself and then its descendants.
      id = R.id.immerse_top;
      View immerseTop = rootView.findViewById(id);
      if (immerseTop == null) {
        break missingId;
      }

      id = R.id.reg_avatar_container;
      FrameLayout regAvatarContainer = rootView.findViewById(id);
      if (regAvatarContainer == null) {
        break missingId;
      }

      id = R.id.reg_avatar_view;
      // The typed local casts the found view, so a view with this ID but another class throws
      // ClassCastException here instead of reaching the missing-view report.
      SimpleDraweeView regAvatarView = rootView.findViewById(id);
      if (regAvatarView == null) {
        break missingId;
      }

      id = R.id.reg_birthday_container;
      LinearLayout regBirthdayContainer = rootView.findViewById(id);
      if (regBirthdayContainer == null) {
        break missingId;
      }

      id = R.id.reg_birthday_value;
      TextView regBirthdayValue = rootView.findViewById(id);
      if (regBirthdayValue == null) {
        break missingId;
      }

      id = R.id.reg_code_container;
      LinearLayout regCodeContainer = rootView.findViewById(id);
      if (regCodeContainer == null) {
        break missingId;
      }

      id = R.id.reg_code_value;
      EditText regCodeValue = rootView.findViewById(id);
      if (regCodeValue == null) {
        break missingId;
      }

      id = R.id.reg_female_img;
      RelativeLayout regFemaleImg = rootView.findViewById(id);
      if (regFemaleImg == null) {
        break missingId;
      }

      id = R.id.reg_gender_container;
      LinearLayout regGenderContainer = rootView.findViewById(id);
      if (regGenderContainer == null) {
        break missingId;
      }

      id = R.id.reg_male_img;
      RelativeLayout regMaleImg = rootView.findViewById(id);
      if (regMaleImg == null) {
        break missingId;
      }

      id = R.id.reg_nickname_change;
      TextView regNicknameChange = rootView.findViewById(id);
      if (regNicknameChange == null) {
        break missingId;
      }

      id = R.id.reg_nickname_container;
      LinearLayout regNicknameContainer = rootView.findViewById(id);
      if (regNicknameContainer == null) {
        break missingId;
      }

      id = R.id.reg_nickname_value;
      EditText regNicknameValue = rootView.findViewById(id);
      if (regNicknameValue == null) {
        break missingId;
      }

      id = R.id.reg_submit;
      RelativeLayout regSubmit = rootView.findViewById(id);
      if (regSubmit == null) {
        break missingId;
      }

      id = R.id.reg_submit_text;
      TextView regSubmitText = rootView.findViewById(id);
      if (regSubmitText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views.
      return new ActivityCompleteRegInfo2Binding((RelativeLayout) rootView, immerseTop,
          regAvatarContainer, regAvatarView, regBirthdayContainer, regBirthdayValue,
          regCodeContainer, regCodeValue, regFemaleImg, regGenderContainer, regMaleImg,
          regNicknameChange, regNicknameContainer, regNicknameValue, regSubmit, regSubmitText);
    }
    // Example: if the first six views exist but reg_code_value does not, id still equals
    // R.id.reg_code_value, the message ends with its full package:id/reg_code_value name, and the
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
