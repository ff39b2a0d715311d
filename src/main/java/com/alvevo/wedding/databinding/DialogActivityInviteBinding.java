/*
 * Binds the fifteen child views of the dialog_activity_invite layout, whose root is a
 * RelativeLayout, to typed final fields. Both inflate overloads route through bind. bind checks
 * the children one by one in a fixed order and throws on the first id it cannot find. Otherwise it
 * hands every view plus the root to the private constructor. Callers then read the public fields
 * and getRoot. The final fields keep each reference fixed for the binding's lifetime.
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
import com.ralratra.laiyu.R;

public final class DialogActivityInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind needs no cast for it and checks only that it exists.
   */
  @NonNull
  public final View dialogInviteBg;

  @NonNull
  public final SimpleDraweeView dialogInviteCenterAvatar;

  @NonNull
  public final TextView dialogInviteCenterDesc;

  @NonNull
  public final TextView dialogInviteCenterNickname;

  @NonNull
  public final TextView dialogInviteCenterTips;

  @NonNull
  public final RelativeLayout dialogInviteCenterUser;

  @NonNull
  public final ImageView dialogInviteMakerLevel;

  @NonNull
  public final SimpleDraweeView dialogInviteTopAvatar;

  @NonNull
  public final TextView dialogInviteTopDesc;

  @NonNull
  public final TextView dialogInviteTopNickname;

  /**
   * Bound to the view with id dialog_invite_zhuanshu_tag. The field name is spelled differently
   * from that id, so search for the id, not the field name, when editing the layout.
   */
  @NonNull
  public final ImageView dialogInviteZhuansuTag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShangmai;

  @NonNull
  public final TextView tvShangmaiDeduct;

  /**
   * Despite its tv prefix, this field is a ConstraintLayout. bind casts the tv_sure view to that
   * type, so changing the view's type in the layout requires changing this field and the cast
   * together.
   */
  @NonNull
  public final ConstraintLayout tvSure;

  /**
   * Reached only from bind after all fifteen lookups have succeeded, so no field of a built
   * binding is null.
   */
  private DialogActivityInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogInviteBg, @NonNull SimpleDraweeView dialogInviteCenterAvatar,
      @NonNull TextView dialogInviteCenterDesc, @NonNull TextView dialogInviteCenterNickname,
      @NonNull TextView dialogInviteCenterTips, @NonNull RelativeLayout dialogInviteCenterUser,
      @NonNull ImageView dialogInviteMakerLevel, @NonNull SimpleDraweeView dialogInviteTopAvatar,
      @NonNull TextView dialogInviteTopDesc, @NonNull TextView dialogInviteTopNickname,
      @NonNull ImageView dialogInviteZhuansuTag, @NonNull TextView tvCancel,
      @NonNull TextView tvShangmai, @NonNull TextView tvShangmaiDeduct,
      @NonNull ConstraintLayout tvSure) {
    this.rootView = rootView;
    this.dialogInviteBg = dialogInviteBg;
    this.dialogInviteCenterAvatar = dialogInviteCenterAvatar;
    this.dialogInviteCenterDesc = dialogInviteCenterDesc;
    this.dialogInviteCenterNickname = dialogInviteCenterNickname;
    this.dialogInviteCenterTips = dialogInviteCenterTips;
    this.dialogInviteCenterUser = dialogInviteCenterUser;
    this.dialogInviteMakerLevel = dialogInviteMakerLevel;
    this.dialogInviteTopAvatar = dialogInviteTopAvatar;
    this.dialogInviteTopDesc = dialogInviteTopDesc;
    this.dialogInviteTopNickname = dialogInviteTopNickname;
    this.dialogInviteZhuansuTag = dialogInviteZhuansuTag;
    this.tvCancel = tvCancel;
    this.tvShangmai = tvShangmai;
    this.tvShangmaiDeduct = tvShangmaiDeduct;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the view is not attached and gets no parent-generated layout params.
   */
  @NonNull
  public static DialogActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate only for LayoutParams and keeps attachToRoot false, so the returned
   * view is the layout root. The root is then added manually when asked. A true attachToParent
   * with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static DialogActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup. A break therefore leaves the label with id set to the
    // child that returned null. The successful path returns inside the block.
    missingId: {
      id = R.id.dialog_invite_bg;
      View dialogInviteBg = rootView.findViewById(id);
      if (dialogInviteBg == null) {
        break missingId;
      }

      id = R.id.dialog_invite_center_avatar;
      // Each cast like this throws ClassCastException if the layout gives the id a view of another
      // type. That is a different failure from the missing-view exception below.
      SimpleDraweeView dialogInviteCenterAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (dialogInviteCenterAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_invite_center_desc;
      TextView dialogInviteCenterDesc = (TextView) rootView.findViewById(id);
      if (dialogInviteCenterDesc == null) {
        break missingId;
      }

      id = R.id.dialog_invite_center_nickname;
      TextView dialogInviteCenterNickname = (TextView) rootView.findViewById(id);
      if (dialogInviteCenterNickname == null) {
        break missingId;
      }

      id = R.id.dialog_invite_center_tips;
      TextView dialogInviteCenterTips = (TextView) rootView.findViewById(id);
      if (dialogInviteCenterTips == null) {
        break missingId;
      }

      id = R.id.dialog_invite_center_user;
      RelativeLayout dialogInviteCenterUser = (RelativeLayout) rootView.findViewById(id);
      if (dialogInviteCenterUser == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_level;
      ImageView dialogInviteMakerLevel = (ImageView) rootView.findViewById(id);
      if (dialogInviteMakerLevel == null) {
        break missingId;
      }

      id = R.id.dialog_invite_top_avatar;
      SimpleDraweeView dialogInviteTopAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (dialogInviteTopAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_invite_top_desc;
      TextView dialogInviteTopDesc = (TextView) rootView.findViewById(id);
      if (dialogInviteTopDesc == null) {
        break missingId;
      }

      id = R.id.dialog_invite_top_nickname;
      TextView dialogInviteTopNickname = (TextView) rootView.findViewById(id);
      if (dialogInviteTopNickname == null) {
        break missingId;
      }

      id = R.id.dialog_invite_zhuanshu_tag;
      ImageView dialogInviteZhuansuTag = (ImageView) rootView.findViewById(id);
      if (dialogInviteZhuansuTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shangmai;
      TextView tvShangmai = (TextView) rootView.findViewById(id);
      if (tvShangmai == null) {
        break missingId;
      }

      id = R.id.tv_shangmai_deduct;
      TextView tvShangmaiDeduct = (TextView) rootView.findViewById(id);
      if (tvShangmaiDeduct == null) {
        break missingId;
      }

      // This is the last lookup in the chain. Reaching the return below means all fifteen children
      // were found.
      id = R.id.tv_sure;
      ConstraintLayout tvSure = (ConstraintLayout) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after the child lookups. A root of another
      // type therefore fails with ClassCastException even when every child is present.
      return new DialogActivityInviteBinding((RelativeLayout) rootView, dialogInviteBg,
          dialogInviteCenterAvatar, dialogInviteCenterDesc, dialogInviteCenterNickname,
          dialogInviteCenterTips, dialogInviteCenterUser, dialogInviteMakerLevel,
          dialogInviteTopAvatar, dialogInviteTopDesc, dialogInviteTopNickname, dialogInviteZhuansuTag,
          tvCancel, tvShangmai, tvShangmaiDeduct, tvSure);
    }
    // Converts the integer id into its package:id/entry resource name so that the message
    // identifies the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. For example, if
    // dialog_invite_center_tips and tv_cancel are both absent, the message names
    // dialog_invite_center_tips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
