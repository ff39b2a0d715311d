/*
 * Binds the privacy-setting layout. inflate creates R.layout.activity_privacy_setting, and bind
 * resolves its two children, a PrivacySettingItemView and a TopBar, by id before building the
 * instance. Lookups run in a fixed order, so if both views are absent the exception names
 * privacy_item_push, the first one checked.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.PrivacySettingItemView;
import com.ralratra.laiyu.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * This is the same object as the view bind receives; it is kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrivacySettingItemView privacyItemPush;

  @NonNull
  public final TopBar privacySettingTopbar;

  private ActivityPrivacySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull PrivacySettingItemView privacyItemPush, @NonNull TopBar privacySettingTopbar) {
    this.rootView = rootView;
    this.privacyItemPush = privacyItemPush;
    this.privacySettingTopbar = privacySettingTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here rather than by the inflater, so bind always receives the
   * inflated root itself and not the parent. With attachToParent true, the parent must not be
   * null.
   */
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.privacy_item_push;
      PrivacySettingItemView privacyItemPush = (PrivacySettingItemView) rootView.findViewById(id);
      if (privacyItemPush == null) {
        break missingId;
      }

      id = R.id.privacy_setting_topbar;
      TopBar privacySettingTopbar = (TopBar) rootView.findViewById(id);
      if (privacySettingTopbar == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a RelativeLayout
      // and also lacks a child therefore fails with the missing-id exception rather than a
      // ClassCastException.
      return new ActivityPrivacySettingBinding((RelativeLayout) rootView, privacyItemPush,
          privacySettingTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
