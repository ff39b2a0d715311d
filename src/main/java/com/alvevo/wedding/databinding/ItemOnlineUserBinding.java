/*
 * Binds the item_online_user layout, whose root is a RelativeLayout, to nine typed child-view
 * fields so callers can set its avatar, text and user-badge views directly. inflate creates the
 * tree from resources and delegates to bind, and bind can also be called alone on a tree that
 * already exists. bind resolves every child before constructing anything, so a partially filled
 * binding is never returned. Every field is final and set once in the private constructor, so a
 * binding always refers to the same views.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemOnlineUserBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInvite;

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

  /**
   * Bound as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View vMatchMakerLevel;

  private ItemOnlineUserBinding(@NonNull RelativeLayout rootView,
      @NonNull UserAvatarView sdvAvatar, @NonNull TextView tvDesc, @NonNull TextView tvInvite,
      @NonNull TextView tvNickname, @NonNull PrenticeTextView tvPrentice,
      @NonNull UserLevelView userLevelView, @NonNull UserPlateView userPlate,
      @NonNull UserVerifyView userVerifyView, @NonNull View vMatchMakerLevel) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvDesc = tvDesc;
    this.tvInvite = tvInvite;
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
  public static ItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only for layout parameters. Whether the root is
    // attached is decided by the check below, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineUserBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each step stores the next ID in id before the lookup, so a break leaves id pointing at the
    // missing view. For example, if tv_nickname is absent the message names it and the five later
    // lookups never run.
    missingId: {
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

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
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

      // Reached only when all nine lookups returned a view. The root cast throws
      // ClassCastException when the tree's top view is not a RelativeLayout.
      return new ItemOnlineUserBinding((RelativeLayout) rootView, sdvAvatar, tvDesc, tvInvite,
          tvNickname, tvPrentice, userLevelView, userPlate, userVerifyView, vMatchMakerLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
