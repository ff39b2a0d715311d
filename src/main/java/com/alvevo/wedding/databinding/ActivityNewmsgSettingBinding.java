/*
 * Binds the activity_newmsg_setting layout: a RelativeLayout root holding a TopBar and six setting
 * rows. Three rows are PrivacySettingItemView and three are SettingItemView. The inflate methods
 * build the tree and pass its root to bind. bind checks the seven ids in order and constructs the
 * binding only when all are present; otherwise it throws with the first id that is absent. The
 * fields are final and public, so screens use them directly.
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
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

public final class ActivityNewmsgSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrivacySettingItemView chatNoFriend;

  @NonNull
  public final PrivacySettingItemView msgItemQianxian;

  @NonNull
  public final PrivacySettingItemView msgItemXindong;

  @NonNull
  public final SettingItemView newmsgItemSound;

  @NonNull
  public final SettingItemView newmsgItemVibrate;

  @NonNull
  public final TopBar newmsgSettingTopbar;

  @NonNull
  public final SettingItemView notificationItemSwitch;

  /**
   * Private so that construction always goes through bind's null checks.
   */
  private ActivityNewmsgSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull PrivacySettingItemView chatNoFriend,
      @NonNull PrivacySettingItemView msgItemQianxian,
      @NonNull PrivacySettingItemView msgItemXindong, @NonNull SettingItemView newmsgItemSound,
      @NonNull SettingItemView newmsgItemVibrate, @NonNull TopBar newmsgSettingTopbar,
      @NonNull SettingItemView notificationItemSwitch) {
    this.rootView = rootView;
    this.chatNoFriend = chatNoFriend;
    this.msgItemQianxian = msgItemQianxian;
    this.msgItemXindong = msgItemXindong;
    this.newmsgItemSound = newmsgItemSound;
    this.newmsgItemVibrate = newmsgItemVibrate;
    this.newmsgSettingTopbar = newmsgSettingTopbar;
    this.notificationItemSwitch = notificationItemSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewmsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing getRoot
    // in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewmsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root instead of the parent. The
    // manual addView then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_newmsg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewmsgSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chat_no_friend;
      // findViewById is generic, so the found view is cast to PrivacySettingItemView on
      // assignment; an id bound to another view type throws ClassCastException here rather than
      // taking the missing-view path.
      PrivacySettingItemView chatNoFriend = rootView.findViewById(id);
      if (chatNoFriend == null) {
        break missingId;
      }

      id = R.id.msg_item_qianxian;
      PrivacySettingItemView msgItemQianxian = rootView.findViewById(id);
      if (msgItemQianxian == null) {
        break missingId;
      }

      id = R.id.msg_item_xindong;
      PrivacySettingItemView msgItemXindong = rootView.findViewById(id);
      if (msgItemXindong == null) {
        break missingId;
      }

      id = R.id.newmsg_item_sound;
      // From this lookup on, the rows are typed as SettingItemView; each id must match the
      // declared class in the layout.
      SettingItemView newmsgItemSound = rootView.findViewById(id);
      if (newmsgItemSound == null) {
        break missingId;
      }

      id = R.id.newmsg_item_vibrate;
      SettingItemView newmsgItemVibrate = rootView.findViewById(id);
      if (newmsgItemVibrate == null) {
        break missingId;
      }

      id = R.id.newmsg_setting_topbar;
      TopBar newmsgSettingTopbar = rootView.findViewById(id);
      if (newmsgSettingTopbar == null) {
        break missingId;
      }

      id = R.id.notification_item_switch;
      SettingItemView notificationItemSwitch = rootView.findViewById(id);
      if (notificationItemSwitch == null) {
        break missingId;
      }

      // The RelativeLayout cast holds only when rootView is this layout's root; any other view
      // type throws ClassCastException.
      return new ActivityNewmsgSettingBinding((RelativeLayout) rootView, chatNoFriend,
          msgItemQianxian, msgItemXindong, newmsgItemSound, newmsgItemVibrate, newmsgSettingTopbar,
          notificationItemSwitch);
    }
    // For example, if the first five views resolve but newmsg_setting_topbar does not, id holds
    // that topbar id here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
