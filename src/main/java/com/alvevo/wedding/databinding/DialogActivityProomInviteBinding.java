/*
 * Binds the nine child views of the dialog_activity_proom_invite layout, rooted in a
 * RelativeLayout, to typed final fields. Both inflate overloads funnel into bind. bind looks each
 * child up by id in a fixed order, throws NullPointerException naming the first absent one, and
 * otherwise builds the binding through the private constructor.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogActivityProomInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogInviteBg;

  /**
   * A CheckBox, so bind's cast requires the layout to declare dialog_invite_checkbox as a CheckBox
   * or a subclass of it.
   */
  @NonNull
  public final CheckBox dialogInviteCheckbox;

  @NonNull
  public final TextView dialogInviteDesc;

  @NonNull
  public final ImageView dialogInviteMakerLevel;

  @NonNull
  public final TextView dialogInviteNickname;

  @NonNull
  public final ImageView dialogInviteProomTag;

  @NonNull
  public final SimpleDraweeView dialogInviteTopAvatar;

  @NonNull
  public final TextView tvCancel;

  /**
   * Here tv_sure is cast to TextView. The same id name is read as a different type in other
   * bindings, so each layout decides what type its tv_sure view has.
   */
  @NonNull
  public final TextView tvSure;

  /**
   * Called only from bind once every lookup has returned a view, so each field of the result is
   * non-null.
   */
  private DialogActivityProomInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogInviteBg, @NonNull CheckBox dialogInviteCheckbox,
      @NonNull TextView dialogInviteDesc, @NonNull ImageView dialogInviteMakerLevel,
      @NonNull TextView dialogInviteNickname, @NonNull ImageView dialogInviteProomTag,
      @NonNull SimpleDraweeView dialogInviteTopAvatar, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogInviteBg = dialogInviteBg;
    this.dialogInviteCheckbox = dialogInviteCheckbox;
    this.dialogInviteDesc = dialogInviteDesc;
    this.dialogInviteMakerLevel = dialogInviteMakerLevel;
    this.dialogInviteNickname = dialogInviteNickname;
    this.dialogInviteProomTag = dialogInviteProomTag;
    this.dialogInviteTopAvatar = dialogInviteTopAvatar;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityProomInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityProomInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the returned view is the layout root, then adds it to
    // parent only on request. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_activity_proom_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityProomInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break carries the failing id out of this labeled
    // block. A full match returns from inside it.
    missingId: {
      id = R.id.dialog_invite_bg;
      View dialogInviteBg = rootView.findViewById(id);
      if (dialogInviteBg == null) {
        break missingId;
      }

      id = R.id.dialog_invite_checkbox;
      CheckBox dialogInviteCheckbox = (CheckBox) rootView.findViewById(id);
      if (dialogInviteCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_invite_desc;
      TextView dialogInviteDesc = (TextView) rootView.findViewById(id);
      if (dialogInviteDesc == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_level;
      ImageView dialogInviteMakerLevel = (ImageView) rootView.findViewById(id);
      if (dialogInviteMakerLevel == null) {
        break missingId;
      }

      id = R.id.dialog_invite_nickname;
      TextView dialogInviteNickname = (TextView) rootView.findViewById(id);
      if (dialogInviteNickname == null) {
        break missingId;
      }

      id = R.id.dialog_invite_proom_tag;
      ImageView dialogInviteProomTag = (ImageView) rootView.findViewById(id);
      if (dialogInviteProomTag == null) {
        break missingId;
      }

      id = R.id.dialog_invite_top_avatar;
      SimpleDraweeView dialogInviteTopAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (dialogInviteTopAvatar == null) {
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

      // The RelativeLayout cast of the root happens only after the child checks, so a root of
      // another type fails here with ClassCastException.
      return new DialogActivityProomInviteBinding((RelativeLayout) rootView, dialogInviteBg,
          dialogInviteCheckbox, dialogInviteDesc, dialogInviteMakerLevel, dialogInviteNickname,
          dialogInviteProomTag, dialogInviteTopAvatar, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If more than one child is absent, the message names only the first in lookup order. For
    // example, it names dialog_invite_desc before tv_sure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
