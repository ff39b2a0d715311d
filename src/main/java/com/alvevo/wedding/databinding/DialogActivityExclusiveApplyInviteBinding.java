/*
 * Binds the exclusive-apply invite dialog, a LinearLayout root with six required children: two
 * avatar image views, a link text, a level image and two more text views. Either inflate overload
 * creates the tree detached and passes it to bind. bind finds the children by id in a fixed order,
 * then either returns a complete binding or throws for the first id it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogActivityExclusiveApplyInviteBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so bind requires the inflated root to be one; the cast happens only after
   * all six lookups succeed, and a different root type then throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView inviteAvatarLeft;

  @NonNull
  public final SimpleDraweeView inviteAvatarRight;

  @NonNull
  public final TextView inviteLinkContent;

  @NonNull
  public final ImageView inviteMatchmakerLevel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogActivityExclusiveApplyInviteBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView inviteAvatarLeft, @NonNull SimpleDraweeView inviteAvatarRight,
      @NonNull TextView inviteLinkContent, @NonNull ImageView inviteMatchmakerLevel,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.inviteAvatarLeft = inviteAvatarLeft;
    this.inviteAvatarRight = inviteAvatarRight;
    this.inviteLinkContent = inviteLinkContent;
    this.inviteMatchmakerLevel = inviteMatchmakerLevel;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityExclusiveApplyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityExclusiveApplyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of the flag; a true flag is honoured by the
    // explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_activity_exclusive_apply_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityExclusiveApplyInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged by break, so the code after the block knows
    // which view was missing. For example, if invite_link_content is absent, the two avatars are
    // found, id equals R.id.invite_link_content, and the thrown message names it.
    missingId: {
      id = R.id.invite_avatar_left;
      SimpleDraweeView inviteAvatarLeft = (SimpleDraweeView) rootView.findViewById(id);
      if (inviteAvatarLeft == null) {
        break missingId;
      }

      id = R.id.invite_avatar_right;
      SimpleDraweeView inviteAvatarRight = (SimpleDraweeView) rootView.findViewById(id);
      if (inviteAvatarRight == null) {
        break missingId;
      }

      id = R.id.invite_link_content;
      TextView inviteLinkContent = (TextView) rootView.findViewById(id);
      if (inviteLinkContent == null) {
        break missingId;
      }

      id = R.id.invite_matchmaker_level;
      ImageView inviteMatchmakerLevel = (ImageView) rootView.findViewById(id);
      if (inviteMatchmakerLevel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogActivityExclusiveApplyInviteBinding((LinearLayout) rootView, inviteAvatarLeft,
          inviteAvatarRight, inviteLinkContent, inviteMatchmakerLevel, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
