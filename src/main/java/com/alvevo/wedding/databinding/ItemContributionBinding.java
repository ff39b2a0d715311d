/*
 * Gives typed access to the views of the item_contribution layout, so callers don't have to look
 * them up by ID each time. inflate builds the view tree and passes it to bind. bind looks up ten
 * child views under the root and calls the private constructor only if all ten are found; the
 * constructor stores them in final fields. A caller holding an already inflated tree can call bind
 * directly, and getRoot returns the same RelativeLayout the children were found under.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class ItemContributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final TextView flContribution;

  @NonNull
  public final TextView flNickname;

  @NonNull
  public final ImageView ivChampion;

  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final UserPlateView userPlate;

  @NonNull
  public final UserVerifyView userVerifyView;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ItemContributionBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull TextView flContribution, @NonNull TextView flNickname, @NonNull ImageView ivChampion,
      @NonNull UserAvatarView sdvAvatar, @NonNull TextView tvDesc, @NonNull TextView tvRank,
      @NonNull UserLevelView userLevelView, @NonNull UserPlateView userPlate,
      @NonNull UserVerifyView userVerifyView) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flContribution = flContribution;
    this.flNickname = flNickname;
    this.ivChampion = ivChampion;
    this.sdvAvatar = sdvAvatar;
    this.tvDesc = tvDesc;
    this.tvRank = tvRank;
    this.userLevelView = userLevelView;
    this.userPlate = userPlate;
    this.userVerifyView = userVerifyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build the root's layout
    // parameters from the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_contribution, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but a null parent with attachToParent true makes this call
      // throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContributionBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so when a break leaves the block it names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; a successful run never
    // reaches that path because the block ends in a return.
    missingId: {
      id = R.id.fl_avatar;
      // findViewById searches rootView and all its descendants. The cast throws ClassCastException
      // if a view with this ID exists but is of another type.
      FrameLayout flAvatar = (FrameLayout) rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_contribution;
      TextView flContribution = (TextView) rootView.findViewById(id);
      if (flContribution == null) {
        break missingId;
      }

      id = R.id.fl_nickname;
      TextView flNickname = (TextView) rootView.findViewById(id);
      if (flNickname == null) {
        break missingId;
      }

      id = R.id.iv_champion;
      ImageView ivChampion = (ImageView) rootView.findViewById(id);
      if (ivChampion == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      UserAvatarView sdvAvatar = (UserAvatarView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = (TextView) rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = (UserLevelView) rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.user_plate;
      UserPlateView userPlate = (UserPlateView) rootView.findViewById(id);
      if (userPlate == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView userVerifyView = (UserVerifyView) rootView.findViewById(id);
      if (userVerifyView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws ClassCastException
      // here, even after every child was found.
      return new ItemContributionBinding((RelativeLayout) rootView, flAvatar, flContribution,
          flNickname, ivChampion, sdvAvatar, tvDesc, tvRank, userLevelView, userPlate,
          userVerifyView);
    }
    // Turns the numeric ID into a resource name of the form package:id/entry, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. If fl_nickname and tv_rank are both
    // absent, the message names fl_nickname and tv_rank is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
