/*
 * Binds the activity_other_setting layout: a RelativeLayout root containing a TopBar, a
 * LinearLayout container and four SettingItemView rows. The inflate methods create the tree and
 * pass its root to bind. bind resolves the six ids in order, returning the binding when all are
 * present and otherwise throwing with the first absent id. The public final fields let screens
 * reach the rows without further lookups.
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

public final class ActivityOtherSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingItemView otherItemBeauty;

  @NonNull
  public final SettingItemView otherItemChat;

  @NonNull
  public final SettingItemView otherItemMessage;

  @NonNull
  public final SettingItemView otherItemPrivacy;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final TopBar settingTopBar;

  /**
   * Private; bind is the only caller, so every field is non-null.
   */
  private ActivityOtherSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingItemView otherItemBeauty, @NonNull SettingItemView otherItemChat,
      @NonNull SettingItemView otherItemMessage, @NonNull SettingItemView otherItemPrivacy,
      @NonNull LinearLayout settingContainer, @NonNull TopBar settingTopBar) {
    this.rootView = rootView;
    this.otherItemBeauty = otherItemBeauty;
    this.otherItemChat = otherItemChat;
    this.otherItemMessage = otherItemMessage;
    this.otherItemPrivacy = otherItemPrivacy;
    this.settingContainer = settingContainer;
    this.settingTopBar = settingTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is standalone until the caller attaches it, for example by
    // setting it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root instead of the parent. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.other_item_beauty;
      // findViewById is generic, so each row is cast to SettingItemView on assignment; a
      // mismatched class for the id throws ClassCastException rather than reaching the break.
      SettingItemView otherItemBeauty = rootView.findViewById(id);
      if (otherItemBeauty == null) {
        break missingId;
      }

      id = R.id.other_item_chat;
      SettingItemView otherItemChat = rootView.findViewById(id);
      if (otherItemChat == null) {
        break missingId;
      }

      id = R.id.other_item_message;
      SettingItemView otherItemMessage = rootView.findViewById(id);
      if (otherItemMessage == null) {
        break missingId;
      }

      id = R.id.other_item_privacy;
      SettingItemView otherItemPrivacy = rootView.findViewById(id);
      if (otherItemPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_container;
      LinearLayout settingContainer = rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_top_bar;
      TopBar settingTopBar = rootView.findViewById(id);
      if (settingTopBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, the root type of this layout.
      return new ActivityOtherSettingBinding((RelativeLayout) rootView, otherItemBeauty,
          otherItemChat, otherItemMessage, otherItemPrivacy, settingContainer, settingTopBar);
    }
    // For example, if the four item rows resolve but setting_container does not, id holds
    // R.id.setting_container, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
