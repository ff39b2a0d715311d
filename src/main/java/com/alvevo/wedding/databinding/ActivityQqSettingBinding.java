/*
 * Binds the layout R.layout.activity_qq_setting into four typed view fields plus the root. inflate
 * creates the view tree and defers to bind, which resolves et_type_qq, save_btn, setting_container
 * and setting_top_bar in that order. Only then does it build the instance, so every field of a
 * returned binding is non-null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityQqSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The layout's root must be a RelativeLayout because bind casts it for
   * this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTypeQq;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final TopBar settingTopBar;

  private ActivityQqSettingBinding(@NonNull RelativeLayout rootView, @NonNull EditText etTypeQq,
      @NonNull TextView saveBtn, @NonNull LinearLayout settingContainer,
      @NonNull TopBar settingTopBar) {
    this.rootView = rootView;
    this.etTypeQq = etTypeQq;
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
   * Same as passing a null parent and false: the returned root is detached and has no parent
   * LayoutParams.
   */
  @NonNull
  public static ActivityQqSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. attachToRoot stays false so the call returns the
    // new root, and attachToParent true with a null parent fails on the next step.
    View root = inflater.inflate(R.layout.activity_qq_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_type_qq;
      EditText etTypeQq = (EditText) rootView.findViewById(id);
      if (etTypeQq == null) {
        break missingId;
      }

      // save_btn, setting_container and setting_top_bar are also resolved by the phone-setting
      // binding. Each binding searches only under the root it is given, so the shared ids do not
      // clash.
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

      return new ActivityQqSettingBinding((RelativeLayout) rootView, etTypeQq, saveBtn,
          settingContainer, settingTopBar);
    }
    // For example, a layout whose text field lacks et_type_qq yields a message ending in
    // id/et_type_qq, and save_btn is never queried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
