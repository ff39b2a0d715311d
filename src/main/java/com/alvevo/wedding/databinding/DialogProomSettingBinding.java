/*
 * Binds the dialog_proom_setting layout: a LinearLayout root holding a UserAvatarView and a
 * nickname TextView, followed by four divider-and-text pairs for audio, cancel, kick and switch.
 * Both inflate overloads build the tree and call bind. bind resolves all ten ids in a fixed order
 * and returns an immutable binding, or throws with the first missing id. The fields are public and
 * final, so callers read views directly and hand getRoot() to the dialog host.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

/**
 * The private constructor is called only by bind after all ten lookups succeed, so every field of
 * an instance is non-null.
 */
public final class DialogProomSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * UserAvatarView is the app's own avatar view class. bind casts to it, so the layout must
   * declare exactly that class, or a subclass, for this id.
   */
  @NonNull
  public final UserAvatarView proomSettingAvatar;

  @NonNull
  public final TextView proomSettingNickname;

  /**
   * The four divider fields are plain View and are not cast in bind, so any widget class with
   * these ids passes.
   */
  @NonNull
  public final View settingAudioDivider;

  @NonNull
  public final TextView settingAudioValue;

  @NonNull
  public final View settingCancelDivider;

  @NonNull
  public final TextView settingCancelValue;

  @NonNull
  public final View settingKickDivider;

  @NonNull
  public final TextView settingKickValue;

  @NonNull
  public final View settingSwitchDivider;

  @NonNull
  public final TextView settingSwitchValue;

  private DialogProomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull UserAvatarView proomSettingAvatar, @NonNull TextView proomSettingNickname,
      @NonNull View settingAudioDivider, @NonNull TextView settingAudioValue,
      @NonNull View settingCancelDivider, @NonNull TextView settingCancelValue,
      @NonNull View settingKickDivider, @NonNull TextView settingKickValue,
      @NonNull View settingSwitchDivider, @NonNull TextView settingSwitchValue) {
    this.rootView = rootView;
    this.proomSettingAvatar = proomSettingAvatar;
    this.proomSettingNickname = proomSettingNickname;
    this.settingAudioDivider = settingAudioDivider;
    this.settingAudioValue = settingAudioValue;
    this.settingCancelDivider = settingCancelDivider;
    this.settingCancelValue = settingCancelValue;
    this.settingKickDivider = settingKickDivider;
    this.settingKickValue = settingKickValue;
    this.settingSwitchDivider = settingSwitchDivider;
    this.settingSwitchValue = settingSwitchValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns this layout's root. A parent, when
    // given, is used only to build its layout params.
    View root = inflater.inflate(R.layout.dialog_proom_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true is not supported, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProomSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order: avatar, nickname, then the divider and value for audio, cancel, kick and switch in
    // turn. If setting_kick_value and setting_switch_divider are both missing, only
    // setting_kick_value is reported, after seven lookups have succeeded.
    missingId: {
      id = R.id.proom_setting_avatar;
      // A view with this id that is not a UserAvatarView causes ClassCastException here rather
      // than the missing-view error.
      UserAvatarView proomSettingAvatar = (UserAvatarView) rootView.findViewById(id);
      if (proomSettingAvatar == null) {
        break missingId;
      }

      id = R.id.proom_setting_nickname;
      TextView proomSettingNickname = (TextView) rootView.findViewById(id);
      if (proomSettingNickname == null) {
        break missingId;
      }

      id = R.id.setting_audio_divider;
      View settingAudioDivider = rootView.findViewById(id);
      if (settingAudioDivider == null) {
        break missingId;
      }

      id = R.id.setting_audio_value;
      TextView settingAudioValue = (TextView) rootView.findViewById(id);
      if (settingAudioValue == null) {
        break missingId;
      }

      id = R.id.setting_cancel_divider;
      View settingCancelDivider = rootView.findViewById(id);
      if (settingCancelDivider == null) {
        break missingId;
      }

      id = R.id.setting_cancel_value;
      TextView settingCancelValue = (TextView) rootView.findViewById(id);
      if (settingCancelValue == null) {
        break missingId;
      }

      id = R.id.setting_kick_divider;
      View settingKickDivider = rootView.findViewById(id);
      if (settingKickDivider == null) {
        break missingId;
      }

      id = R.id.setting_kick_value;
      TextView settingKickValue = (TextView) rootView.findViewById(id);
      if (settingKickValue == null) {
        break missingId;
      }

      id = R.id.setting_switch_divider;
      View settingSwitchDivider = rootView.findViewById(id);
      if (settingSwitchDivider == null) {
        break missingId;
      }

      id = R.id.setting_switch_value;
      TextView settingSwitchValue = (TextView) rootView.findViewById(id);
      if (settingSwitchValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast.
      return new DialogProomSettingBinding((LinearLayout) rootView, proomSettingAvatar,
          proomSettingNickname, settingAudioDivider, settingAudioValue, settingCancelDivider,
          settingCancelValue, settingKickDivider, settingKickValue, settingSwitchDivider,
          settingSwitchValue);
    }
    // id names the failed lookup. Turning it into a resource name makes the message point at the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
