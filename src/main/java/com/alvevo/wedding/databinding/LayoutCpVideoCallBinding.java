/*
 * Holds typed references to the views of the layout_cp_video_call layout so callers reach them
 * without their own lookups. An instance only comes from bind, which looks up eighteen required
 * ids under a root view in a fixed order and either builds the binding or throws on the first id
 * it cannot find. inflate adds the layout's views straight into a caller's parent and then binds
 * that parent, so the parent itself becomes the root. Apart from these final references, the
 * binding keeps no state.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

/**
 * Each public field is assigned once in the constructor, so a binding always points at the same
 * view objects it found during bind.
 */
public final class LayoutCpVideoCallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView cpVideoAvatar;

  @NonNull
  public final ConstraintLayout cpVideoAvatarContainer;

  @NonNull
  public final TextView cpVideoBeauty;

  @NonNull
  public final ConstraintLayout cpVideoBottomCallAction;

  @NonNull
  public final TextView cpVideoCallActionLeft;

  @NonNull
  public final TextView cpVideoCallActionMenglian;

  @NonNull
  public final TextView cpVideoCallActionRight;

  @NonNull
  public final TextView cpVideoCallBottomTips;

  @NonNull
  public final TextView cpVideoCallTips;

  @NonNull
  public final TextView cpVideoFanzhuan;

  @NonNull
  public final ImageView cpVideoMenglianReceiveWait;

  @NonNull
  public final TextView cpVideoNickname;

  @NonNull
  public final RelativeLayout cpVideoReceiveSupeiContainer;

  @NonNull
  public final TextView cpVideoReceiveTips;

  @NonNull
  public final ImageView cpVideoReceiveWait;

  @NonNull
  public final SimpleDraweeView cpVideoSupeiAnim;

  @NonNull
  public final TextView cpVideoSupeiTime;

  @NonNull
  public final TextView cpVideoSupeiTitle;

  /**
   * Only bind calls this, and it does so after checking every view for null, so every field is
   * non-null for the binding's whole life.
   */
  private LayoutCpVideoCallBinding(@NonNull View rootView, @NonNull SimpleDraweeView cpVideoAvatar,
      @NonNull ConstraintLayout cpVideoAvatarContainer, @NonNull TextView cpVideoBeauty,
      @NonNull ConstraintLayout cpVideoBottomCallAction, @NonNull TextView cpVideoCallActionLeft,
      @NonNull TextView cpVideoCallActionMenglian, @NonNull TextView cpVideoCallActionRight,
      @NonNull TextView cpVideoCallBottomTips, @NonNull TextView cpVideoCallTips,
      @NonNull TextView cpVideoFanzhuan, @NonNull ImageView cpVideoMenglianReceiveWait,
      @NonNull TextView cpVideoNickname, @NonNull RelativeLayout cpVideoReceiveSupeiContainer,
      @NonNull TextView cpVideoReceiveTips, @NonNull ImageView cpVideoReceiveWait,
      @NonNull SimpleDraweeView cpVideoSupeiAnim, @NonNull TextView cpVideoSupeiTime,
      @NonNull TextView cpVideoSupeiTitle) {
    this.rootView = rootView;
    this.cpVideoAvatar = cpVideoAvatar;
    this.cpVideoAvatarContainer = cpVideoAvatarContainer;
    this.cpVideoBeauty = cpVideoBeauty;
    this.cpVideoBottomCallAction = cpVideoBottomCallAction;
    this.cpVideoCallActionLeft = cpVideoCallActionLeft;
    this.cpVideoCallActionMenglian = cpVideoCallActionMenglian;
    this.cpVideoCallActionRight = cpVideoCallActionRight;
    this.cpVideoCallBottomTips = cpVideoCallBottomTips;
    this.cpVideoCallTips = cpVideoCallTips;
    this.cpVideoFanzhuan = cpVideoFanzhuan;
    this.cpVideoMenglianReceiveWait = cpVideoMenglianReceiveWait;
    this.cpVideoNickname = cpVideoNickname;
    this.cpVideoReceiveSupeiContainer = cpVideoReceiveSupeiContainer;
    this.cpVideoReceiveTips = cpVideoReceiveTips;
    this.cpVideoReceiveWait = cpVideoReceiveWait;
    this.cpVideoSupeiAnim = cpVideoSupeiAnim;
    this.cpVideoSupeiTime = cpVideoSupeiTime;
    this.cpVideoSupeiTitle = cpVideoSupeiTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The labeled block separates success from failure: a full match returns from inside it, and
    // every break skips to the throw below, so the lines after the block run only when a view is
    // missing.
    missingId: {
      id = R.id.cp_video_avatar;
      SimpleDraweeView cpVideoAvatar = rootView.findViewById(R.id.cp_video_avatar);
      if (cpVideoAvatar == null) {
        break missingId;
      }

      id = R.id.cp_video_avatar_container;
      ConstraintLayout cpVideoAvatarContainer = rootView.findViewById(R.id.cp_video_avatar_container);
      if (cpVideoAvatarContainer == null) {
        break missingId;
      }

      id = R.id.cp_video_beauty;
      TextView cpVideoBeauty = rootView.findViewById(R.id.cp_video_beauty);
      if (cpVideoBeauty == null) {
        break missingId;
      }

      id = R.id.cp_video_bottom_call_action;
      ConstraintLayout cpVideoBottomCallAction = rootView.findViewById(R.id.cp_video_bottom_call_action);
      if (cpVideoBottomCallAction == null) {
        break missingId;
      }

      id = R.id.cp_video_call_action_left;
      TextView cpVideoCallActionLeft = rootView.findViewById(R.id.cp_video_call_action_left);
      if (cpVideoCallActionLeft == null) {
        break missingId;
      }

      id = R.id.cp_video_call_action_menglian;
      TextView cpVideoCallActionMenglian = rootView.findViewById(R.id.cp_video_call_action_menglian);
      if (cpVideoCallActionMenglian == null) {
        break missingId;
      }

      id = R.id.cp_video_call_action_right;
      TextView cpVideoCallActionRight = rootView.findViewById(R.id.cp_video_call_action_right);
      if (cpVideoCallActionRight == null) {
        break missingId;
      }

      id = R.id.cp_video_call_bottom_tips;
      TextView cpVideoCallBottomTips = rootView.findViewById(R.id.cp_video_call_bottom_tips);
      if (cpVideoCallBottomTips == null) {
        break missingId;
      }

      id = R.id.cp_video_call_tips;
      TextView cpVideoCallTips = rootView.findViewById(R.id.cp_video_call_tips);
      if (cpVideoCallTips == null) {
        break missingId;
      }

      id = R.id.cp_video_fanzhuan;
      TextView cpVideoFanzhuan = rootView.findViewById(R.id.cp_video_fanzhuan);
      if (cpVideoFanzhuan == null) {
        break missingId;
      }

      id = R.id.cp_video_menglian_receive_wait;
      ImageView cpVideoMenglianReceiveWait = rootView.findViewById(R.id.cp_video_menglian_receive_wait);
      if (cpVideoMenglianReceiveWait == null) {
        break missingId;
      }

      id = R.id.cp_video_nickname;
      TextView cpVideoNickname = rootView.findViewById(R.id.cp_video_nickname);
      if (cpVideoNickname == null) {
        break missingId;
      }

      id = R.id.cp_video_receive_supei_container;
      RelativeLayout cpVideoReceiveSupeiContainer = rootView.findViewById(R.id.cp_video_receive_supei_container);
      if (cpVideoReceiveSupeiContainer == null) {
        break missingId;
      }

      id = R.id.cp_video_receive_tips;
      TextView cpVideoReceiveTips = rootView.findViewById(R.id.cp_video_receive_tips);
      if (cpVideoReceiveTips == null) {
        break missingId;
      }

      id = R.id.cp_video_receive_wait;
      ImageView cpVideoReceiveWait = rootView.findViewById(R.id.cp_video_receive_wait);
      if (cpVideoReceiveWait == null) {
        break missingId;
      }

      id = R.id.cp_video_supei_anim;
      SimpleDraweeView cpVideoSupeiAnim = rootView.findViewById(R.id.cp_video_supei_anim);
      if (cpVideoSupeiAnim == null) {
        break missingId;
      }

      id = R.id.cp_video_supei_time;
      TextView cpVideoSupeiTime = rootView.findViewById(R.id.cp_video_supei_time);
      if (cpVideoSupeiTime == null) {
        break missingId;
      }

      id = R.id.cp_video_supei_title;
      TextView cpVideoSupeiTitle = rootView.findViewById(R.id.cp_video_supei_title);
      if (cpVideoSupeiTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The argument order must match the
      // constructor's parameter order, because several neighbouring parameters share the TextView
      // type and a swap would still compile.
      return new LayoutCpVideoCallBinding(rootView, cpVideoAvatar, cpVideoAvatarContainer,
          cpVideoBeauty, cpVideoBottomCallAction, cpVideoCallActionLeft, cpVideoCallActionMenglian,
          cpVideoCallActionRight, cpVideoCallBottomTips, cpVideoCallTips, cpVideoFanzhuan,
          cpVideoMenglianReceiveWait, cpVideoNickname, cpVideoReceiveSupeiContainer,
          cpVideoReceiveTips, cpVideoReceiveWait, cpVideoSupeiAnim, cpVideoSupeiTime,
          cpVideoSupeiTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the id's resource name appended, not
    // as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCpVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation is done.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate adds the new views to parent. Its return
    // value is ignored because bind searches from parent.
    inflater.inflate(R.layout.layout_cp_video_call, parent);
    // Binding the parent rather than a single inflated view means every lookup covers the whole
    // parent. If the parent already holds a view with one of these ids, findViewById may return
    // that view instead of the one just added.
    return bind(parent);
  }
}
