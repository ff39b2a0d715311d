/*
 * Binds the child views of the dialog_activity_im_invite layout to typed final fields, so callers
 * reach each view without their own lookups. Both inflate overloads end in bind. bind looks up
 * each required child by id inside the inflated root, stops at the first one it cannot find and
 * throws. Otherwise it passes every view to the private constructor. The result cannot be changed:
 * callers read the public fields and getRoot, and none of the references can be replaced.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.user.ui.UserHonorLevelView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class DialogActivityImInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView imInviteBg;

  @NonNull
  public final SimpleDraweeView inviteAvatar;

  @NonNull
  public final View inviteAvatarBg;

  @NonNull
  public final RelativeLayout inviteCall;

  @NonNull
  public final LinearLayout inviteCenterLayout;

  @NonNull
  public final TextView inviteDesc;

  @NonNull
  public final RelativeLayout inviteHangup;

  @NonNull
  public final TextView inviteNickname;

  @NonNull
  public final TextView inviteTicketCount;

  @NonNull
  public final UserHonorLevelView inviteUserHonor;

  @NonNull
  public final UserVerifyView inviteVerifyView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field of a
   * built binding holds a non-null view.
   */
  private DialogActivityImInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull SimpleDraweeView imInviteBg, @NonNull SimpleDraweeView inviteAvatar,
      @NonNull View inviteAvatarBg, @NonNull RelativeLayout inviteCall,
      @NonNull LinearLayout inviteCenterLayout, @NonNull TextView inviteDesc,
      @NonNull RelativeLayout inviteHangup, @NonNull TextView inviteNickname,
      @NonNull TextView inviteTicketCount, @NonNull UserHonorLevelView inviteUserHonor,
      @NonNull UserVerifyView inviteVerifyView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.imInviteBg = imInviteBg;
    this.inviteAvatar = inviteAvatar;
    this.inviteAvatarBg = inviteAvatarBg;
    this.inviteCall = inviteCall;
    this.inviteCenterLayout = inviteCenterLayout;
    this.inviteDesc = inviteDesc;
    this.inviteHangup = inviteHangup;
    this.inviteNickname = inviteNickname;
    this.inviteTicketCount = inviteTicketCount;
    this.inviteUserHonor = inviteUserHonor;
    this.inviteVerifyView = inviteVerifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new view takes no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static DialogActivityImInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that inflate returns the layout's own root rather than the
   * parent, then adds that root by hand. parent is still passed so that it can supply
   * LayoutParams. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogActivityImInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activity_im_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityImInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup. When a break leaves this labeled block, id still names
    // the view that was not found. The success path returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.dialog_close_btn;
      // The cast throws ClassCastException if the view with this id is not an ImageView. Only a
      // view that is absent leads to the NullPointerException below.
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as container, so container and getRoot
      // return the same object. The cast fails if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.im_invite_bg;
      SimpleDraweeView imInviteBg = (SimpleDraweeView) rootView.findViewById(id);
      if (imInviteBg == null) {
        break missingId;
      }

      id = R.id.invite_avatar;
      SimpleDraweeView inviteAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (inviteAvatar == null) {
        break missingId;
      }

      id = R.id.invite_avatar_bg;
      View inviteAvatarBg = rootView.findViewById(id);
      if (inviteAvatarBg == null) {
        break missingId;
      }

      id = R.id.invite_call;
      RelativeLayout inviteCall = (RelativeLayout) rootView.findViewById(id);
      if (inviteCall == null) {
        break missingId;
      }

      id = R.id.invite_center_layout;
      LinearLayout inviteCenterLayout = (LinearLayout) rootView.findViewById(id);
      if (inviteCenterLayout == null) {
        break missingId;
      }

      id = R.id.invite_desc;
      TextView inviteDesc = (TextView) rootView.findViewById(id);
      if (inviteDesc == null) {
        break missingId;
      }

      id = R.id.invite_hangup;
      RelativeLayout inviteHangup = (RelativeLayout) rootView.findViewById(id);
      if (inviteHangup == null) {
        break missingId;
      }

      id = R.id.invite_nickname;
      TextView inviteNickname = (TextView) rootView.findViewById(id);
      if (inviteNickname == null) {
        break missingId;
      }

      // The inviteTicketCount field is filled from the view with id invite_price. The field name
      // does not follow that id, so search the layout for invite_price when editing it.
      id = R.id.invite_price;
      TextView inviteTicketCount = (TextView) rootView.findViewById(id);
      if (inviteTicketCount == null) {
        break missingId;
      }

      id = R.id.invite_user_honor;
      UserHonorLevelView inviteUserHonor = (UserHonorLevelView) rootView.findViewById(id);
      if (inviteUserHonor == null) {
        break missingId;
      }

      id = R.id.invite_verify_view;
      UserVerifyView inviteVerifyView = (UserVerifyView) rootView.findViewById(id);
      if (inviteVerifyView == null) {
        break missingId;
      }

      return new DialogActivityImInviteBinding((ConstraintLayout) rootView, closeButton, container,
          imInviteBg, inviteAvatar, inviteAvatarBg, inviteCall, inviteCenterLayout, inviteDesc,
          inviteHangup, inviteNickname, inviteTicketCount, inviteUserHonor, inviteVerifyView);
    }
    // getResourceName turns the integer id into its package:id/entry form, which names the layout
    // child directly in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // When several children are absent, only the first in the lookup order above is reported. For
    // example, if invite_desc and invite_nickname are both gone, the message names invite_desc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
