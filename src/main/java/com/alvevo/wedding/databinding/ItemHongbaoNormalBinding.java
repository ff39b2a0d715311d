/*
 * Gives typed access to the ten child views of the item_hongbao_normal layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind resolves each child in declaration
 * order and only constructs the binding when every one is found; the first missing ID ends the
 * search with a NullPointerException that names it. The fields are final and set once in the
 * private constructor, so a binding always refers to the views of the tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class ItemHongbaoNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hongbaoBest;

  @NonNull
  public final TextView hongbaoValue;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final UserPlateView userPlate;

  @NonNull
  public final UserVerifyView userVerifyView;

  @NonNull
  public final GenderAgeView vAge;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private ItemHongbaoNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hongbaoBest, @NonNull TextView hongbaoValue,
      @NonNull LinearLayout llCenter, @NonNull LinearLayout llRight,
      @NonNull UserAvatarView sdvAvatar, @NonNull TextView tvNickname,
      @NonNull UserLevelView userLevelView, @NonNull UserPlateView userPlate,
      @NonNull UserVerifyView userVerifyView, @NonNull GenderAgeView vAge) {
    this.rootView = rootView;
    this.hongbaoBest = hongbaoBest;
    this.hongbaoValue = hongbaoValue;
    this.llCenter = llCenter;
    this.llRight = llRight;
    this.sdvAvatar = sdvAvatar;
    this.tvNickname = tvNickname;
    this.userLevelView = userLevelView;
    this.userPlate = userPlate;
    this.userVerifyView = userVerifyView;
    this.vAge = vAge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHongbaoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached yet; the next step decides that from the flag.
    View root = inflater.inflate(R.layout.item_hongbao_normal, parent, false);
    if (attachToParent) {
      // The Nullable parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHongbaoNormalBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it still names the view that failed.
    int id;
    // Every failed lookup jumps out of this block to the throw; the block itself ends by
    // returning.
    missingId: {
      id = R.id.hongbao_best;
      TextView hongbaoBest = (TextView) rootView.findViewById(id);
      if (hongbaoBest == null) {
        break missingId;
      }

      id = R.id.hongbao_value;
      TextView hongbaoValue = (TextView) rootView.findViewById(id);
      if (hongbaoValue == null) {
        break missingId;
      }

      id = R.id.ll_center;
      // The cast fails with ClassCastException if ll_center is found but is not a LinearLayout.
      LinearLayout llCenter = (LinearLayout) rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // findViewById also checks rootView itself, not only its children.
      UserAvatarView sdvAvatar = (UserAvatarView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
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

      id = R.id.v_age;
      // Last lookup. If only v_age is missing, the exception names it after all nine earlier views
      // were found.
      GenderAgeView vAge = (GenderAgeView) rootView.findViewById(id);
      if (vAge == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemHongbaoNormalBinding((RelativeLayout) rootView, hongbaoBest, hongbaoValue,
          llCenter, llRight, sdvAvatar, tvNickname, userLevelView, userPlate, userVerifyView, vAge);
    }
    // Resolves the numeric ID to a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
