/*
 * Holds typed references to the views of the settings layout, so callers use fields instead of
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated tree to bind. Both routes end in bind, which finds each required
 * view by id and only then builds the object through the private constructor. Every field is final
 * and set once, so a binding reflects the view tree as it stood when bind ran.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and reached only through getRoot, which returns
   * it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout settingContainer;

  /**
   * Each of the eleven SettingItemView fields is found under its own id in bind and is non-null
   * once a binding exists.
   */
  @NonNull
  public final SettingItemView settingItemBindCode;

  @NonNull
  public final SettingItemView settingItemBlackList;

  @NonNull
  public final SettingItemView settingItemGlgf;

  @NonNull
  public final SettingItemView settingItemLogMode;

  @NonNull
  public final SettingItemView settingItemLogUpload;

  @NonNull
  public final SettingItemView settingItemPrivacyAgreement;

  @NonNull
  public final SettingItemView settingItemSecureCenter;

  @NonNull
  public final SettingItemView settingItemUpgrade;

  @NonNull
  public final SettingItemView settingItemUserAgreement;

  @NonNull
  public final SettingItemView settingItemVersion;

  @NonNull
  public final SettingItemView settingItemWmgy;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final TopBar settingTopBar;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every instance
   * has passed all of bind's null checks. Most parameters share the SettingItemView type, so
   * arguments passed in the wrong order would still compile. The argument order in bind must
   * therefore match this list exactly.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout settingContainer, @NonNull SettingItemView settingItemBindCode,
      @NonNull SettingItemView settingItemBlackList, @NonNull SettingItemView settingItemGlgf,
      @NonNull SettingItemView settingItemLogMode, @NonNull SettingItemView settingItemLogUpload,
      @NonNull SettingItemView settingItemPrivacyAgreement,
      @NonNull SettingItemView settingItemSecureCenter,
      @NonNull SettingItemView settingItemUpgrade,
      @NonNull SettingItemView settingItemUserAgreement,
      @NonNull SettingItemView settingItemVersion, @NonNull SettingItemView settingItemWmgy,
      @NonNull TextView settingLogout, @NonNull TopBar settingTopBar) {
    this.rootView = rootView;
    this.settingContainer = settingContainer;
    this.settingItemBindCode = settingItemBindCode;
    this.settingItemBlackList = settingItemBlackList;
    this.settingItemGlgf = settingItemGlgf;
    this.settingItemLogMode = settingItemLogMode;
    this.settingItemLogUpload = settingItemLogUpload;
    this.settingItemPrivacyAgreement = settingItemPrivacyAgreement;
    this.settingItemSecureCenter = settingItemSecureCenter;
    this.settingItemUpgrade = settingItemUpgrade;
    this.settingItemUserAgreement = settingItemUserAgreement;
    this.settingItemVersion = settingItemVersion;
    this.settingItemWmgy = settingItemWmgy;
    this.settingLogout = settingLogout;
    this.settingTopBar = settingTopBar;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySettingBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and the
    // returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySettingBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the inflater can build layout
    // params for the root from it without attaching. With attachToRoot true, the inflater would
    // return the parent instead of the layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same id checks apply however the tree was created.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySettingBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // Lookups run in field order, and any view after the first missing one is never searched.
    missingId: {
      id = R.id.setting_container;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this id but a different class throws ClassCastException here instead
      // of being reported as missing.
      LinearLayout settingContainer = rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_item_bind_code;
      SettingItemView settingItemBindCode = rootView.findViewById(id);
      if (settingItemBindCode == null) {
        break missingId;
      }

      id = R.id.setting_item_black_list;
      SettingItemView settingItemBlackList = rootView.findViewById(id);
      if (settingItemBlackList == null) {
        break missingId;
      }

      id = R.id.setting_item_glgf;
      SettingItemView settingItemGlgf = rootView.findViewById(id);
      if (settingItemGlgf == null) {
        break missingId;
      }

      id = R.id.setting_item_log_mode;
      SettingItemView settingItemLogMode = rootView.findViewById(id);
      if (settingItemLogMode == null) {
        break missingId;
      }

      id = R.id.setting_item_log_upload;
      SettingItemView settingItemLogUpload = rootView.findViewById(id);
      if (settingItemLogUpload == null) {
        break missingId;
      }

      id = R.id.setting_item_privacy_agreement;
      SettingItemView settingItemPrivacyAgreement = rootView.findViewById(id);
      if (settingItemPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.setting_item_secure_center;
      SettingItemView settingItemSecureCenter = rootView.findViewById(id);
      if (settingItemSecureCenter == null) {
        break missingId;
      }

      id = R.id.setting_item_upgrade;
      SettingItemView settingItemUpgrade = rootView.findViewById(id);
      if (settingItemUpgrade == null) {
        break missingId;
      }

      id = R.id.setting_item_user_agreement;
      SettingItemView settingItemUserAgreement = rootView.findViewById(id);
      if (settingItemUserAgreement == null) {
        break missingId;
      }

      id = R.id.setting_item_version;
      SettingItemView settingItemVersion = rootView.findViewById(id);
      if (settingItemVersion == null) {
        break missingId;
      }

      id = R.id.setting_item_wmgy;
      SettingItemView settingItemWmgy = rootView.findViewById(id);
      if (settingItemWmgy == null) {
        break missingId;
      }

      id = R.id.setting_logout;
      TextView settingLogout = rootView.findViewById(id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.setting_top_bar;
      TopBar settingTopBar = rootView.findViewById(id);
      if (settingTopBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all fourteen lookups succeed. A root of another
      // class gives a ClassCastException rather than the missing-view message.
      return new ActivitySettingBinding((RelativeLayout) rootView, settingContainer,
          settingItemBindCode, settingItemBlackList, settingItemGlgf, settingItemLogMode,
          settingItemLogUpload, settingItemPrivacyAgreement, settingItemSecureCenter,
          settingItemUpgrade, settingItemUserAgreement, settingItemVersion, settingItemWmgy,
          settingLogout, settingTopBar);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry. For example, if every view up to setting_item_wmgy is found but
    // setting_logout is not, id still holds R.id.setting_logout, and the message ends in
    // id/setting_logout.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, neither bind nor either inflate method ever returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
