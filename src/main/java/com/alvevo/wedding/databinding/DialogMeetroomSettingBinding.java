/*
 * Binds the dialog_meetroom_setting layout to typed final fields. Its LinearLayout root holds a
 * UserAvatarView, a nickname text and three option rows (audio, cancel, kick), each made of a
 * divider view and a value TextView. The inflate overloads build the tree and delegate to bind,
 * which checks all eight children by id in declaration order before constructing the binding.
 * Because each row's divider and value are separate fields, callers can change the visibility of
 * each independently.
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

public final class DialogMeetroomSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserAvatarView avatarView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final View audioDivider;

  @NonNull
  public final TextView audioValue;

  @NonNull
  public final View cancelDivider;

  @NonNull
  public final TextView cancelValue;

  @NonNull
  public final View kickDivider;

  @NonNull
  public final TextView kickValue;

  private DialogMeetroomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull UserAvatarView avatarView, @NonNull TextView nicknameText,
      @NonNull View audioDivider, @NonNull TextView audioValue, @NonNull View cancelDivider,
      @NonNull TextView cancelValue, @NonNull View kickDivider, @NonNull TextView kickValue) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.audioDivider = audioDivider;
    this.audioValue = audioValue;
    this.cancelDivider = cancelDivider;
    this.cancelValue = cancelValue;
    this.kickDivider = kickDivider;
    this.kickValue = kickValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetroomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetroomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here affects only the layout params of the inflated root. The tree is not
    // attached until the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_meetroom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetroomSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent view. If, say, setting_cancel_divider is missing, the
    // avatar, nickname and audio views are found first, id then holds setting_cancel_divider, and
    // the kick views are never searched.
    missingId: {
      id = R.id.proom_setting_avatar;
      UserAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.proom_setting_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.setting_audio_divider;
      View audioDivider = rootView.findViewById(id);
      if (audioDivider == null) {
        break missingId;
      }

      id = R.id.setting_audio_value;
      TextView audioValue = rootView.findViewById(id);
      if (audioValue == null) {
        break missingId;
      }

      id = R.id.setting_cancel_divider;
      View cancelDivider = rootView.findViewById(id);
      if (cancelDivider == null) {
        break missingId;
      }

      id = R.id.setting_cancel_value;
      TextView cancelValue = rootView.findViewById(id);
      if (cancelValue == null) {
        break missingId;
      }

      id = R.id.setting_kick_divider;
      View kickDivider = rootView.findViewById(id);
      if (kickDivider == null) {
        break missingId;
      }

      id = R.id.setting_kick_value;
      TextView kickValue = rootView.findViewById(id);
      if (kickValue == null) {
        break missingId;
      }

      // All eight children are non-null at this point, matching the @NonNull fields; the root cast
      // needs the layout root to be a LinearLayout.
      return new DialogMeetroomSettingBinding((LinearLayout) rootView, avatarView, nicknameText,
          audioDivider, audioValue, cancelDivider, cancelValue, kickDivider, kickValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
