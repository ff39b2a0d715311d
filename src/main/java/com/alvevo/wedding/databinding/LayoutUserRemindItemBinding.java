/*
 * Wraps the layout_user_remind_item layout, whose root is a ConstraintLayout holding an avatar,
 * three text views and a right-side RelativeLayout with a value text. inflate builds the tree
 * detached, adds it to parent only when asked, and passes the root to bind. bind looks up six ids
 * in a fixed order and returns a new instance only if all of them are found. A missing id ends in
 * a NullPointerException that names it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.RoundAvatarView;
import com.ralratra.laiyu.R;

public final class LayoutUserRemindItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout missing this id fails before any other view is checked.
   */
  @NonNull
  public final TextView recommendRightActionValue;

  @NonNull
  public final RoundAvatarView remindAvatar;

  @NonNull
  public final TextView remindNickname;

  @NonNull
  public final TextView remindTime;

  @NonNull
  public final TextView remindType;

  @NonNull
  public final RelativeLayout userRemindRightAction;

  private LayoutUserRemindItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendRightActionValue, @NonNull RoundAvatarView remindAvatar,
      @NonNull TextView remindNickname, @NonNull TextView remindTime, @NonNull TextView remindType,
      @NonNull RelativeLayout userRemindRightAction) {
    this.rootView = rootView;
    this.recommendRightActionValue = recommendRightActionValue;
    this.remindAvatar = remindAvatar;
    this.remindNickname = remindNickname;
    this.remindTime = remindTime;
    this.remindType = remindType;
    this.userRemindRightAction = userRemindRightAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false applies parent's layout params and leaves
    // attaching to the addView below; with attachToParent true and a null parent, that addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_user_remind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserRemindItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Six lookups run in order; for example, if the first four ids are found but remind_type is
    // missing, the break leaves id at remind_type and user_remind_right_action is never searched.
    missingId: {
      id = R.id.recommend_right_action_value;
      TextView recommendRightActionValue = rootView.findViewById(id);
      if (recommendRightActionValue == null) {
        break missingId;
      }

      id = R.id.remind_avatar;
      RoundAvatarView remindAvatar = rootView.findViewById(id);
      if (remindAvatar == null) {
        break missingId;
      }

      id = R.id.remind_nickname;
      TextView remindNickname = rootView.findViewById(id);
      if (remindNickname == null) {
        break missingId;
      }

      id = R.id.remind_time;
      TextView remindTime = rootView.findViewById(id);
      if (remindTime == null) {
        break missingId;
      }

      id = R.id.remind_type;
      TextView remindType = rootView.findViewById(id);
      if (remindType == null) {
        break missingId;
      }

      id = R.id.user_remind_right_action;
      RelativeLayout userRemindRightAction = rootView.findViewById(id);
      if (userRemindRightAction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutUserRemindItemBinding((ConstraintLayout) rootView,
          recommendRightActionValue, remindAvatar, remindNickname, remindTime, remindType,
          userRemindRightAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
