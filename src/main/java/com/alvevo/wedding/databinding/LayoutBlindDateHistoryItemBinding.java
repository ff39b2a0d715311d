/*
 * Binds the blind-date history row layout to typed fields, so adapter code can reach its nine
 * child views without calling findViewById each time. inflate builds the row from its layout
 * resource and passes the new root to bind. bind looks up every child by id and stops at the first
 * one that is absent, throwing an exception; otherwise it builds a single instance whose public
 * final fields never change. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.ralratra.laiyu.R;

public final class LayoutBlindDateHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SimpleDraweeView friendItemAvatarLive;

  @NonNull
  public final TextView friendItemDesc;

  @NonNull
  public final TextView friendItemNickname;

  @NonNull
  public final TextView friendItemStatus;

  @NonNull
  public final SimpleDraweeView matchMakerAvatar;

  @NonNull
  public final ImageView matchMakerLevel;

  @NonNull
  public final SimpleDraweeView sdvMatchMakerLive;

  @NonNull
  public final GenderAgeView ageView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned non-null.
   */
  private LayoutBlindDateHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull SimpleDraweeView friendItemAvatarLive,
      @NonNull TextView friendItemDesc, @NonNull TextView friendItemNickname, @NonNull TextView friendItemStatus,
      @NonNull SimpleDraweeView matchMakerAvatar, @NonNull ImageView matchMakerLevel,
      @NonNull SimpleDraweeView sdvMatchMakerLive, @NonNull GenderAgeView ageView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.friendItemAvatarLive = friendItemAvatarLive;
    this.friendItemDesc = friendItemDesc;
    this.friendItemNickname = friendItemNickname;
    this.friendItemStatus = friendItemStatus;
    this.matchMakerAvatar = matchMakerAvatar;
    this.matchMakerLevel = matchMakerLevel;
    this.sdvMatchMakerLive = sdvMatchMakerLive;
    this.ageView = ageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlindDateHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout params that suit
    // that parent without adding the row yet. This means parent may be null when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.layout_blind_date_history_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlindDateHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching. If, for example, avatar and
    // friendItemAvatarLive are found but friend_item_desc is not, the break leaves id holding
    // friend_item_desc, and that is the name reported below.
    missingId: {
      id = R.id.friend_item_avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.friend_item_avatar_live;
      SimpleDraweeView friendItemAvatarLive = rootView.findViewById(id);
      if (friendItemAvatarLive == null) {
        break missingId;
      }

      id = R.id.friend_item_desc;
      TextView friendItemDesc = rootView.findViewById(id);
      if (friendItemDesc == null) {
        break missingId;
      }

      id = R.id.friend_item_nickname;
      TextView friendItemNickname = rootView.findViewById(id);
      if (friendItemNickname == null) {
        break missingId;
      }

      id = R.id.friend_item_status;
      TextView friendItemStatus = rootView.findViewById(id);
      if (friendItemStatus == null) {
        break missingId;
      }

      id = R.id.sdv_match_maker;
      SimpleDraweeView matchMakerAvatar = rootView.findViewById(id);
      if (matchMakerAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_match_maker_level;
      ImageView matchMakerLevel = rootView.findViewById(id);
      if (matchMakerLevel == null) {
        break missingId;
      }

      id = R.id.sdv_match_maker_live;
      SimpleDraweeView sdvMatchMakerLive = rootView.findViewById(id);
      if (sdvMatchMakerLive == null) {
        break missingId;
      }

      id = R.id.v_age;
      GenderAgeView ageView = rootView.findViewById(id);
      if (ageView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a ConstraintLayout, even
      // when all nine children exist.
      return new LayoutBlindDateHistoryItemBinding((ConstraintLayout) rootView, avatar, friendItemAvatarLive,
          friendItemDesc, friendItemNickname, friendItemStatus, matchMakerAvatar, matchMakerLevel, sdvMatchMakerLive, ageView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the layout id
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
