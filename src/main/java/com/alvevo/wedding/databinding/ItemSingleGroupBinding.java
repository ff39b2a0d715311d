/*
 * Wraps the item_single_group layout, a RelativeLayout with eleven required children, so callers
 * can reach its ImageView, two LinearLayout containers, avatar, text and user-badge views through
 * final fields. inflate builds the tree from resources and hands it to bind, while bind alone
 * works on a tree the caller already holds. bind looks up the children by ID in a fixed order and
 * constructs the binding with the cast root and the found views only when none is missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.PrenticeTextView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class ItemSingleGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as an ImageView; the view with ID cb_invite_link must be an ImageView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView cbInviteLink;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final PrenticeTextView tvPrentice;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final UserPlateView userPlate;

  @NonNull
  public final UserVerifyView userVerifyView;

  @NonNull
  public final View vMatchMakerLevel;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ItemSingleGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbInviteLink, @NonNull LinearLayout llCenter,
      @NonNull LinearLayout llRight, @NonNull UserAvatarView sdvAvatar, @NonNull TextView tvDesc,
      @NonNull TextView tvNickname, @NonNull PrenticeTextView tvPrentice,
      @NonNull UserLevelView userLevelView, @NonNull UserPlateView userPlate,
      @NonNull UserVerifyView userVerifyView, @NonNull View vMatchMakerLevel) {
    this.rootView = rootView;
    this.cbInviteLink = cbInviteLink;
    this.llCenter = llCenter;
    this.llRight = llRight;
    this.sdvAvatar = sdvAvatar;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
    this.tvPrentice = tvPrentice;
    this.userLevelView = userLevelView;
    this.userPlate = userPlate;
    this.userVerifyView = userVerifyView;
    this.vMatchMakerLevel = vMatchMakerLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, parent, when given, only supplies layout parameters here. The root
    // is attached below only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_single_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleGroupBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each findViewById call, so when a lookup returns null the break leaves
    // id at that failing ID. A tree missing both ll_center and tv_desc reports ll_center, because
    // it is checked first.
    missingId: {
      id = R.id.cb_invite_link;
      ImageView cbInviteLink = rootView.findViewById(id);
      if (cbInviteLink == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      UserAvatarView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_prentice;
      PrenticeTextView tvPrentice = rootView.findViewById(id);
      if (tvPrentice == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.user_plate;
      UserPlateView userPlate = rootView.findViewById(id);
      if (userPlate == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView userVerifyView = rootView.findViewById(id);
      if (userVerifyView == null) {
        break missingId;
      }

      id = R.id.v_match_maker_level;
      View vMatchMakerLevel = rootView.findViewById(id);
      if (vMatchMakerLevel == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root cast throws ClassCastException if
      // the tree's top view is not a RelativeLayout.
      return new ItemSingleGroupBinding((RelativeLayout) rootView, cbInviteLink, llCenter, llRight,
          sdvAvatar, tvDesc, tvNickname, tvPrentice, userLevelView, userPlate, userVerifyView,
          vMatchMakerLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
