/*
 * Binds the phone-setting layout, R.layout.activity_phone_setting, into one object whose public
 * final fields hold seven child views. The inflate methods build the view tree and pass its root
 * to bind. bind resolves each child by id, casts it to its field type and only then calls the
 * private constructor, so a returned binding never holds a null view. The first id that cannot be
 * found stops binding with an exception.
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
import com.ralratra.laiyu.R;

public final class ActivityPhoneSettingBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so the layout's root element must be one, or
   * bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTypePhoneNum;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final ImageView phoneCodeClear;

  @NonNull
  public final EditText phoneCodeEt;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final TopBar settingTopBar;

  private ActivityPhoneSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTypePhoneNum, @NonNull TextView getCodeBtn,
      @NonNull ImageView phoneCodeClear, @NonNull EditText phoneCodeEt,
      @NonNull TextView saveBtn, @NonNull LinearLayout settingContainer,
      @NonNull TopBar settingTopBar) {
    this.rootView = rootView;
    this.etTypePhoneNum = etTypePhoneNum;
    this.getCodeBtn = getCodeBtn;
    this.phoneCodeClear = phoneCodeClear;
    this.phoneCodeEt = phoneCodeEt;
    this.saveBtn = saveBtn;
    this.settingContainer = settingContainer;
    this.settingTopBar = settingTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes get no parent-derived LayoutParams and the
   * view is returned detached.
   */
  @NonNull
  public static ActivityPhoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent, and bind
    // needs the root. When attachToParent is true, parent must be non-null because the next step
    // dereferences it.
    View root = inflater.inflate(R.layout.activity_phone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_type_phone_num;
      EditText etTypePhoneNum = (EditText) rootView.findViewById(id);
      if (etTypePhoneNum == null) {
        break missingId;
      }

      id = R.id.get_code_btn;
      TextView getCodeBtn = (TextView) rootView.findViewById(id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.phone_code_clear;
      ImageView phoneCodeClear = (ImageView) rootView.findViewById(id);
      if (phoneCodeClear == null) {
        break missingId;
      }

      id = R.id.phone_code_et;
      EditText phoneCodeEt = (EditText) rootView.findViewById(id);
      if (phoneCodeEt == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = (TextView) rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.setting_container;
      LinearLayout settingContainer = (LinearLayout) rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_top_bar;
      TopBar settingTopBar = (TopBar) rootView.findViewById(id);
      if (settingTopBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. A view of the wrong class at any id
      // throws ClassCastException earlier, at its own cast.
      return new ActivityPhoneSettingBinding((RelativeLayout) rootView, etTypePhoneNum, getCodeBtn,
          phoneCodeClear, phoneCodeEt, saveBtn, settingContainer, settingTopBar);
    }
    // Checks run top to bottom, so if both phone_code_et and save_btn are absent, the message
    // names only phone_code_et. getResourceName gives the id in its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
