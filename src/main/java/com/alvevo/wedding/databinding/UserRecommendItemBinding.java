/*
 * Wraps the user_recommend_item layout, rooted at a ConstraintLayout, in a holder of seven final
 * child-view references. inflate builds the tree and always defers to bind, which finds each child
 * by resource ID, stops at the first one missing and reports it by resource name in a
 * NullPointerException, then passes the views positionally to the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class UserRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  /**
   * Bound from R.id.ll_recommend_nickname; field names here do not match IDs one to one, as descTv
   * and tvRecommendNickname keep the ID spelling while this one does not.
   */
  @NonNull
  public final LinearLayout nicknameContainer;

  @NonNull
  public final RelativeLayout recommendRightAction;

  @NonNull
  public final TextView recommendRightActionValue;

  /**
   * Looked up by R.id.sdv_avatar and typed UserAvatarView, so the view in this layout under that
   * ID must be a UserAvatarView or bind throws ClassCastException.
   */
  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView tvRecommendNickname;

  @NonNull
  public final UserVerifyView userVerifyView;

  private UserRecommendItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull LinearLayout nicknameContainer, @NonNull RelativeLayout recommendRightAction,
      @NonNull TextView recommendRightActionValue, @NonNull UserAvatarView avatar,
      @NonNull TextView tvRecommendNickname, @NonNull UserVerifyView userVerifyView) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.nicknameContainer = nicknameContainer;
    this.recommendRightAction = recommendRightAction;
    this.recommendRightActionValue = recommendRightActionValue;
    this.avatar = avatar;
    this.tvRecommendNickname = tvRecommendNickname;
    this.userVerifyView = userVerifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false; attaching happens below
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRecommendItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup so a break leaves the failing ID in it; if
    // recommend_right_action is absent, the message names it and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.ll_recommend_nickname;
      LinearLayout nicknameContainer = rootView.findViewById(id);
      if (nicknameContainer == null) {
        break missingId;
      }

      id = R.id.recommend_right_action;
      RelativeLayout recommendRightAction = rootView.findViewById(id);
      if (recommendRightAction == null) {
        break missingId;
      }

      id = R.id.recommend_right_action_value;
      TextView recommendRightActionValue = rootView.findViewById(id);
      if (recommendRightActionValue == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_recommend_nickname;
      TextView tvRecommendNickname = rootView.findViewById(id);
      if (tvRecommendNickname == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView userVerifyView = rootView.findViewById(id);
      if (userVerifyView == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a wrong root type fails
      // here with ClassCastException.
      return new UserRecommendItemBinding((ConstraintLayout) rootView, descTv, nicknameContainer,
          recommendRightAction, recommendRightActionValue, avatar, tvRecommendNickname,
          userVerifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
