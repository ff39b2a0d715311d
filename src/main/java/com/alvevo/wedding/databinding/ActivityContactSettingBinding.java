/*
 * Holds the five child views of the activity_contact_setting layout, found by ID under a
 * RelativeLayout root. inflate builds the tree detached, optionally adds it to a parent and then
 * calls bind. bind checks each ID in order and throws a NullPointerException with the resource
 * name of the first missing one instead of returning a partial binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

/**
 * Instances come only from bind, reached through inflate or called directly on an existing tree,
 * because the constructor is private.
 */
public final class ActivityContactSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingItemView contactItemPhone;

  @NonNull
  public final SettingItemView contactItemQq;

  @NonNull
  public final SettingItemView contactItemWechat;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final TopBar settingTopBar;

  private ActivityContactSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingItemView contactItemPhone, @NonNull SettingItemView contactItemQq,
      @NonNull SettingItemView contactItemWechat, @NonNull LinearLayout settingContainer,
      @NonNull TopBar settingTopBar) {
    this.rootView = rootView;
    this.contactItemPhone = contactItemPhone;
    this.contactItemQq = contactItemQq;
    this.contactItemWechat = contactItemWechat;
    this.settingContainer = settingContainer;
    this.settingTopBar = settingTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, which bind casts;
    // adding it afterwards gives the attached result when one is requested.
    View root = inflater.inflate(R.layout.activity_contact_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSettingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its resource name is reported.
    int id;
    // Lookups run in field order, so when several IDs are missing only the first, starting at
    // contact_item_phone, appears in the message.
    missingId: {
      id = R.id.contact_item_phone;
      SettingItemView contactItemPhone = rootView.findViewById(id);
      if (contactItemPhone == null) {
        break missingId;
      }

      id = R.id.contact_item_qq;
      SettingItemView contactItemQq = rootView.findViewById(id);
      if (contactItemQq == null) {
        break missingId;
      }

      id = R.id.contact_item_wechat;
      SettingItemView contactItemWechat = rootView.findViewById(id);
      if (contactItemWechat == null) {
        break missingId;
      }

      id = R.id.setting_container;
      LinearLayout settingContainer = rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_top_bar;
      // findViewById returns the first view with this ID met in a depth-first walk from rootView,
      // so a duplicate ID later in the tree is never the one bound.
      TopBar settingTopBar = rootView.findViewById(id);
      if (settingTopBar == null) {
        break missingId;
      }

      return new ActivityContactSettingBinding((RelativeLayout) rootView, contactItemPhone,
          contactItemQq, contactItemWechat, settingContainer, settingTopBar);
    }
    // getResourceName gives the full package:type/entry name, so the message names the ID rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
