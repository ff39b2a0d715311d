/*
 * Binds the CP invite dialog layout, whose ConstraintLayout root is exposed both through getRoot
 * and as contentLayout, together with fourteen required descendants that include two
 * SimpleDraweeViews, a ViewPager2 gallery and two VideoCardTipView cards. inflate builds the tree
 * detached and passes it to bind. bind resolves the fourteen ids in order, stops at the first one
 * missing and reports it, and otherwise builds the binding with no null fields. The binding keeps
 * only these view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.home.ui.VideoCardTipView;
import com.ralratra.laiyu.R;

public final class DialogActivityCpInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView cpMaskIcon;

  @NonNull
  public final SimpleDraweeView cpVideoIcon;

  @NonNull
  public final ImageView dialogCloseBtn;

  @NonNull
  public final ViewPager2 dialogGalleryGallery;

  @NonNull
  public final TextView dialogGalleryGalleryCount;

  @NonNull
  public final LinearLayout dialogInviteActionContainer;

  @NonNull
  public final TextView dialogInviteMakerDesc;

  @NonNull
  public final TextView dialogInviteMakerNickname;

  /**
   * Refers to the same ConstraintLayout as rootView; bind takes it from the root itself, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * VideoCardTipView is a custom view from the app's home UI package; bind only casts to it and
   * does not configure it.
   */
  @NonNull
  public final VideoCardTipView leftVideoCard;

  @NonNull
  public final VideoCardTipView rightVideoCard;

  /**
   * Typed as ConstraintLayout, not TextView; the separate tvCancelTop and tvSureTop fields hold
   * TextViews.
   */
  @NonNull
  public final ConstraintLayout tvCancel;

  @NonNull
  public final TextView tvCancelTop;

  @NonNull
  public final ConstraintLayout tvSure;

  @NonNull
  public final TextView tvSureTop;

  private DialogActivityCpInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView cpMaskIcon, @NonNull SimpleDraweeView cpVideoIcon,
      @NonNull ImageView dialogCloseBtn, @NonNull ViewPager2 dialogGalleryGallery,
      @NonNull TextView dialogGalleryGalleryCount,
      @NonNull LinearLayout dialogInviteActionContainer, @NonNull TextView dialogInviteMakerDesc,
      @NonNull TextView dialogInviteMakerNickname, @NonNull ConstraintLayout contentLayout,
      @NonNull VideoCardTipView leftVideoCard, @NonNull VideoCardTipView rightVideoCard,
      @NonNull ConstraintLayout tvCancel, @NonNull TextView tvCancelTop,
      @NonNull ConstraintLayout tvSure, @NonNull TextView tvSureTop) {
    this.rootView = rootView;
    this.cpMaskIcon = cpMaskIcon;
    this.cpVideoIcon = cpVideoIcon;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogGalleryGallery = dialogGalleryGallery;
    this.dialogGalleryGalleryCount = dialogGalleryGalleryCount;
    this.dialogInviteActionContainer = dialogInviteActionContainer;
    this.dialogInviteMakerDesc = dialogInviteMakerDesc;
    this.dialogInviteMakerNickname = dialogInviteMakerNickname;
    this.contentLayout = contentLayout;
    this.leftVideoCard = leftVideoCard;
    this.rightVideoCard = rightVideoCard;
    this.tvCancel = tvCancel;
    this.tvCancelTop = tvCancelTop;
    this.tvSure = tvSure;
    this.tvSureTop = tvSureTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityCpInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent supplies layout params for the root and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityCpInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the method always binds the inflated root; attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_activity_cp_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityCpInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out of this block leaves id set to
    // the first missing view's id and skips the lookups after it.
    missingId: {
      id = R.id.cp_mask_icon;
      SimpleDraweeView cpMaskIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (cpMaskIcon == null) {
        break missingId;
      }

      id = R.id.cp_video_icon;
      SimpleDraweeView cpVideoIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (cpVideoIcon == null) {
        break missingId;
      }

      id = R.id.dialog_close_btn;
      ImageView dialogCloseBtn = (ImageView) rootView.findViewById(id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_gallery_gallery;
      // ViewPager2 here, whereas the anchor invite binding casts the same id name to a Banner; a
      // view of another type with this id causes ClassCastException.
      ViewPager2 dialogGalleryGallery = (ViewPager2) rootView.findViewById(id);
      if (dialogGalleryGallery == null) {
        break missingId;
      }

      id = R.id.dialog_gallery_gallery_count;
      TextView dialogGalleryGalleryCount = (TextView) rootView.findViewById(id);
      if (dialogGalleryGalleryCount == null) {
        break missingId;
      }

      id = R.id.dialog_invite_action_container;
      LinearLayout dialogInviteActionContainer = (LinearLayout) rootView.findViewById(id);
      if (dialogInviteActionContainer == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_desc;
      TextView dialogInviteMakerDesc = (TextView) rootView.findViewById(id);
      if (dialogInviteMakerDesc == null) {
        break missingId;
      }

      id = R.id.dialog_invite_maker_nickname;
      TextView dialogInviteMakerNickname = (TextView) rootView.findViewById(id);
      if (dialogInviteMakerNickname == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so the root must be a ConstraintLayout;
      // otherwise this line throws ClassCastException before the remaining ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.left_video_card;
      VideoCardTipView leftVideoCard = (VideoCardTipView) rootView.findViewById(id);
      if (leftVideoCard == null) {
        break missingId;
      }

      id = R.id.right_video_card;
      VideoCardTipView rightVideoCard = (VideoCardTipView) rootView.findViewById(id);
      if (rightVideoCard == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ConstraintLayout tvCancel = (ConstraintLayout) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_top;
      TextView tvCancelTop = (TextView) rootView.findViewById(id);
      if (tvCancelTop == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ConstraintLayout tvSure = (ConstraintLayout) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_sure_top;
      TextView tvSureTop = (TextView) rootView.findViewById(id);
      if (tvSureTop == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object already stored as
      // contentLayout.
      return new DialogActivityCpInviteBinding((ConstraintLayout) rootView, cpMaskIcon, cpVideoIcon,
          dialogCloseBtn, dialogGalleryGallery, dialogGalleryGalleryCount,
          dialogInviteActionContainer, dialogInviteMakerDesc, dialogInviteMakerNickname,
          contentLayout, leftVideoCard, rightVideoCard, tvCancel, tvCancelTop, tvSure, tvSureTop);
    }
    // The message carries the resource name; for example, if only right_video_card is absent,
    // every lookup through left_video_card succeeds and the name ends in id/right_video_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
