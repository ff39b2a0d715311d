/*
 * Wraps an inflated blind_date_feed_item layout and exposes twelve children under a RelativeLayout
 * root: two ConstraintLayout containers, an ImageView, a UserAvatarView, three SimpleDraweeView
 * images and five TextViews. inflate, the only entry point besides bind, creates the tree and
 * passes it to bind. bind looks up each id in alphabetical field order and reports the first one
 * missing by resource name. Only a complete set reaches the private constructor, so every public
 * field of a returned binding is non-null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

public final class BlindDateFeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cvTop;

  @NonNull
  public final ImageView ivExclusive;

  @NonNull
  public final ConstraintLayout lvLiveStatus;

  /**
   * sdvAvatar is typed as UserAvatarView, so the view under sdv_avatar must be that class for bind
   * to succeed.
   */
  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvCornerIcon;

  @NonNull
  public final SimpleDraweeView sdvFeedBg;

  @NonNull
  public final SimpleDraweeView sdvLiveStatus;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  /**
   * Five TextView and three SimpleDraweeView parameters sit side by side. Their order must match
   * the argument list in bind's return statement, because a swap between same-typed arguments
   * would still compile.
   */
  private BlindDateFeedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cvTop, @NonNull ImageView ivExclusive,
      @NonNull ConstraintLayout lvLiveStatus, @NonNull UserAvatarView sdvAvatar,
      @NonNull SimpleDraweeView sdvCornerIcon, @NonNull SimpleDraweeView sdvFeedBg,
      @NonNull SimpleDraweeView sdvLiveStatus, @NonNull TextView tvAge,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.cvTop = cvTop;
    this.ivExclusive = ivExclusive;
    this.lvLiveStatus = lvLiveStatus;
    this.sdvAvatar = sdvAvatar;
    this.sdvCornerIcon = sdvCornerIcon;
    this.sdvFeedBg = sdvFeedBg;
    this.sdvLiveStatus = sdvLiveStatus;
    this.tvAge = tvAge;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the single inflate overload: parent supplies layout params, and attachToParent true
   * needs a non-null parent or addView throws.
   */
  @NonNull
  public static BlindDateFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blind_date_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout missing any of the twelve ids fails here, when
    // the item is created, rather than later when a field is first used.
    return bind(root);
  }

  @NonNull
  public static BlindDateFeedItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.cv_top;
      // The generic findViewById takes its type from this assignment, so a view with this id of
      // another type throws ClassCastException here.
      ConstraintLayout cvTop = rootView.findViewById(id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.iv_exclusive;
      ImageView ivExclusive = rootView.findViewById(id);
      if (ivExclusive == null) {
        break missingId;
      }

      id = R.id.lv_live_status;
      ConstraintLayout lvLiveStatus = rootView.findViewById(id);
      if (lvLiveStatus == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // A view found under sdv_avatar that is not a UserAvatarView fails at this assignment.
      UserAvatarView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_corner_icon;
      SimpleDraweeView sdvCornerIcon = rootView.findViewById(id);
      if (sdvCornerIcon == null) {
        break missingId;
      }

      id = R.id.sdv_feed_bg;
      SimpleDraweeView sdvFeedBg = rootView.findViewById(id);
      if (sdvFeedBg == null) {
        break missingId;
      }

      id = R.id.sdv_live_status;
      SimpleDraweeView sdvLiveStatus = rootView.findViewById(id);
      if (sdvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_age;
      // The five TextView lookups run tv_age, tv_live_status, tv_location, tv_name, tv_nickname,
      // and that order decides which one is reported when several are missing.
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new BlindDateFeedItemBinding((RelativeLayout) rootView, cvTop, ivExclusive,
          lvLiveStatus, sdvAvatar, sdvCornerIcon, sdvFeedBg, sdvLiveStatus, tvAge, tvLiveStatus,
          tvLocation, tvName, tvNickname);
    }
    // For example, if only tv_nickname is absent, every earlier check passes, id is left at
    // R.id.tv_nickname, and the message ends with package:id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
