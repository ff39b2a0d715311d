/*
 * Binds the anchor invite dialog layout: a ConstraintLayout root with fifteen required
 * descendants, among them a Banner gallery, a checkbox and several text and container views.
 * Callers use either inflate overload, which builds the tree detached and passes its root to bind,
 * or call bind directly on an existing tree. bind resolves every id in a fixed order, and only
 * when all fifteen are present does it cast the root and call the private constructor, so a
 * binding never holds a null view. The fields are final and only reference the views.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class DialogActivityAnchorInviteBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; the
   * narrower return type lets callers use it as a ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner dialogGalleryGallery;

  @NonNull
  public final TextView dialogGalleryGalleryCount;

  @NonNull
  public final ConstraintLayout dialogInviteBg;

  @NonNull
  public final CheckBox dialogInviteCheckbox;

  @NonNull
  public final TextView dialogInviteMakerDesc;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View dialogInviteMakerLevel;

  @NonNull
  public final TextView dialogInviteMakerNickname;

  @NonNull
  public final LinearLayout dialogNicknameLayout;

  @NonNull
  public final ImageView dialogTopExclusive;

  @NonNull
  public final TextView dialogTopFromTag;

  /**
   * Also a plain View; a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View touchHolder;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShangmai;

  @NonNull
  public final TextView tvShangmaiDeduct;

  @NonNull
  public final ConstraintLayout tvSure;

  private DialogActivityAnchorInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner dialogGalleryGallery, @NonNull TextView dialogGalleryGalleryCount,
      @NonNull ConstraintLayout dialogInviteBg, @NonNull CheckBox dialogInviteCheckbox,
      @NonNull TextView dialogInviteMakerDesc, @NonNull View dialogInviteMakerLevel,
      @NonNull TextView dialogInviteMakerNickname, @NonNull LinearLayout dialogNicknameLayout,
      @NonNull ImageView dialogTopExclusive, @NonNull TextView dialogTopFromTag,
      @NonNull View touchHolder, @NonNull TextView tvCancel, @NonNull TextView tvShangmai,
      @NonNull TextView tvShangmaiDeduct, @NonNull ConstraintLayout tvSure) {
    this.rootView = rootView;
    this.dialogGalleryGallery = dialogGalleryGallery;
    this.dialogGalleryGalleryCount = dialogGalleryGalleryCount;
    this.dialogInviteBg = dialogInviteBg;
    this.dialogInviteCheckbox = dialogInviteCheckbox;
    this.dialogInviteMakerDesc = dialogInviteMakerDesc;
    this.dialogInviteMakerLevel = dialogInviteMakerLevel;
    this.dialogInviteMakerNickname = dialogInviteMakerNickname;
    this.dialogNicknameLayout = dialogNicknameLayout;
    this.dialogTopExclusive = dialogTopExclusive;
    this.dialogTopFromTag = dialogTopFromTag;
    this.touchHolder = touchHolder;
    this.tvCancel = tvCancel;
    this.tvShangmai = tvShangmai;
    this.tvShangmaiDeduct = tvShangmaiDeduct;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityAnchorInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent supplies layout params for the root, and
    // attachToParent must stay false because the addView call would dereference the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityAnchorInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachment is requested it is done by addView, so
    // the value passed to bind is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_activity_anchor_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityAnchorInviteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code; id is
    // reassigned before each findViewById so it names the view that was not found. For example, if
    // dialog_invite_checkbox were absent, the first three lookups succeed, id holds the checkbox
    // id at the break, and the message names that resource.
    missingId: {
      id = R.id.dialog_gallery_gallery;
      // The casts on each lookup throw ClassCastException, not the missing-view exception, if a
      // view with the id exists but has a different type.
      Banner dialogGalleryGallery = (Banner) rootView.findViewById(id);
      if (dialogGalleryGallery == null) {
        break missingId;
      }

      id = R.id.dialog_gallery_gallery_count;
      TextView dialogGalleryGalleryCount = (TextView) rootView.findViewById(id);
      if (dialogGalleryGalleryCount == null) {
        break missingId;
      }

      id = R.id.dialog_invite_bg;
      ConstraintLayout dialogInviteBg = (ConstraintLayout) rootView.findViewById(id);
      if (dialogInviteBg == null) {
        break missingId;
      }

      id = R.id.dialog_invite_checkbox;
      CheckBox dialogInviteCheckbox = (CheckBox) rootView.findViewById(id);
      if (dialogInviteCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_desc;
      TextView dialogInviteMakerDesc = (TextView) rootView.findViewById(id);
      if (dialogInviteMakerDesc == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_level;
      View dialogInviteMakerLevel = rootView.findViewById(id);
      if (dialogInviteMakerLevel == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_nickname;
      TextView dialogInviteMakerNickname = (TextView) rootView.findViewById(id);
      if (dialogInviteMakerNickname == null) {
        break missingId;
      }

      id = R.id.dialog_nickname_layout;
      LinearLayout dialogNicknameLayout = (LinearLayout) rootView.findViewById(id);
      if (dialogNicknameLayout == null) {
        break missingId;
      }

      id = R.id.dialog_top_exclusive;
      ImageView dialogTopExclusive = (ImageView) rootView.findViewById(id);
      if (dialogTopExclusive == null) {
        break missingId;
      }

      id = R.id.dialog_top_from_tag;
      TextView dialogTopFromTag = (TextView) rootView.findViewById(id);
      if (dialogTopFromTag == null) {
        break missingId;
      }

      id = R.id.touch_holder;
      View touchHolder = rootView.findViewById(id);
      if (touchHolder == null) {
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

      id = R.id.tv_sure;
      ConstraintLayout tvSure = (ConstraintLayout) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root cast is only reached after every child is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogActivityAnchorInviteBinding((ConstraintLayout) rootView,
          dialogGalleryGallery, dialogGalleryGalleryCount, dialogInviteBg, dialogInviteCheckbox,
          dialogInviteMakerDesc, dialogInviteMakerLevel, dialogInviteMakerNickname,
          dialogNicknameLayout, dialogTopExclusive, dialogTopFromTag, touchHolder, tvCancel,
          tvShangmai, tvShangmaiDeduct, tvSure);
    }
    // getResourceName converts the int id into its package-qualified name so the message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
