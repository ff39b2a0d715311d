/*
 * Holds the views of the user modify layout under a RelativeLayout root. These are two
 * RelativeLayouts, four ModifyGalleryItemView fields, one ModifyGalleryVideoView, a
 * ModifyUserBaseInfoView, a SimpleDraweeView, a plain View, two TextViews and a TopBar. Both
 * inflate methods build the tree and hand it to bind. bind checks thirteen ids in field order and
 * either throws naming the first absent one or returns a binding whose fields are all non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.user.ui.ModifyGalleryItemView;
import com.alvevo.wedding.user.ui.ModifyGalleryVideoView;
import com.alvevo.wedding.user.ui.ModifyUserBaseInfoView;
import com.ralratra.laiyu.R;

public final class ActivityUserModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarContainer;

  /**
   * The four gallery items are separate fields rather than a collection. Code that handles them by
   * position must map positions one to four onto these fields itself.
   */
  @NonNull
  public final ModifyGalleryItemView galleryItem1;

  @NonNull
  public final ModifyGalleryItemView galleryItem2;

  @NonNull
  public final ModifyGalleryItemView galleryItem3;

  @NonNull
  public final ModifyGalleryItemView galleryItem4;

  /**
   * The video slot has its own type, so it cannot stand in for any of the four gallery item
   * fields.
   */
  @NonNull
  public final ModifyGalleryVideoView galleryItemVideo;

  @NonNull
  public final ModifyUserBaseInfoView modifyBaseView;

  @NonNull
  public final SimpleDraweeView userModifyAvatar;

  /**
   * userModifyAvatarCover is typed only as View, so bind accepts any view class under
   * user_modify_avatar_cover.
   */
  @NonNull
  public final View userModifyAvatarCover;

  /**
   * userModifyAvatarEdit and avatarContainer are both RelativeLayout, so swapping them in the
   * constructor call would compile; their positions must follow the field order.
   */
  @NonNull
  public final RelativeLayout userModifyAvatarEdit;

  @NonNull
  public final TextView userModifyAvatarHint;

  @NonNull
  public final TopBar userModifyTopBar;

  @NonNull
  public final TextView userModifyTopTips;

  /**
   * The constructor is private and reached only from bind, after all thirteen lookups have
   * returned non-null views.
   */
  private ActivityUserModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarContainer, @NonNull ModifyGalleryItemView galleryItem1,
      @NonNull ModifyGalleryItemView galleryItem2, @NonNull ModifyGalleryItemView galleryItem3,
      @NonNull ModifyGalleryItemView galleryItem4, @NonNull ModifyGalleryVideoView galleryItemVideo,
      @NonNull ModifyUserBaseInfoView modifyBaseView, @NonNull SimpleDraweeView userModifyAvatar,
      @NonNull View userModifyAvatarCover, @NonNull RelativeLayout userModifyAvatarEdit,
      @NonNull TextView userModifyAvatarHint, @NonNull TopBar userModifyTopBar,
      @NonNull TextView userModifyTopTips) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.galleryItem1 = galleryItem1;
    this.galleryItem2 = galleryItem2;
    this.galleryItem3 = galleryItem3;
    this.galleryItem4 = galleryItem4;
    this.galleryItemVideo = galleryItemVideo;
    this.modifyBaseView = modifyBaseView;
    this.userModifyAvatar = userModifyAvatar;
    this.userModifyAvatarCover = userModifyAvatarCover;
    this.userModifyAvatarEdit = userModifyAvatarEdit;
    this.userModifyAvatarHint = userModifyAvatarHint;
    this.userModifyTopBar = userModifyTopBar;
    this.userModifyTopTips = userModifyTopTips;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, which contains every view held in the fields.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityUserModifyBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the tree comes back detached and without container
    // layout params on its root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityUserModifyBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed over with attachToRoot false, so the returned view is the layout's own
    // root, which bind and the root cast need. Layout params still come from the parent.
    View root = inflater.inflate(R.layout.activity_user_modify, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityUserModifyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a layout that has gallery_item_1 to gallery_item_3 but no gallery_item_4 stops
    // at the fifth lookup with id set to R.id.gallery_item_4. The video, base info and avatar
    // views are then never searched.
    missingId: {
      id = R.id.avatar_container;
      RelativeLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.gallery_item_1;
      ModifyGalleryItemView galleryItem1 = rootView.findViewById(id);
      if (galleryItem1 == null) {
        break missingId;
      }

      id = R.id.gallery_item_2;
      ModifyGalleryItemView galleryItem2 = rootView.findViewById(id);
      if (galleryItem2 == null) {
        break missingId;
      }

      id = R.id.gallery_item_3;
      ModifyGalleryItemView galleryItem3 = rootView.findViewById(id);
      if (galleryItem3 == null) {
        break missingId;
      }

      id = R.id.gallery_item_4;
      ModifyGalleryItemView galleryItem4 = rootView.findViewById(id);
      if (galleryItem4 == null) {
        break missingId;
      }

      id = R.id.gallery_item_video;
      // A view under gallery_item_video that is not a ModifyGalleryVideoView throws
      // ClassCastException on this assignment rather than being reported as missing.
      ModifyGalleryVideoView galleryItemVideo = rootView.findViewById(id);
      if (galleryItemVideo == null) {
        break missingId;
      }

      id = R.id.modify_base_view;
      ModifyUserBaseInfoView modifyBaseView = rootView.findViewById(id);
      if (modifyBaseView == null) {
        break missingId;
      }

      id = R.id.user_modify_avatar;
      SimpleDraweeView userModifyAvatar = rootView.findViewById(id);
      if (userModifyAvatar == null) {
        break missingId;
      }

      id = R.id.user_modify_avatar_cover;
      View userModifyAvatarCover = rootView.findViewById(id);
      if (userModifyAvatarCover == null) {
        break missingId;
      }

      id = R.id.user_modify_avatar_edit;
      RelativeLayout userModifyAvatarEdit = rootView.findViewById(id);
      if (userModifyAvatarEdit == null) {
        break missingId;
      }

      id = R.id.user_modify_avatar_hint;
      TextView userModifyAvatarHint = rootView.findViewById(id);
      if (userModifyAvatarHint == null) {
        break missingId;
      }

      id = R.id.user_modify_top_bar;
      TopBar userModifyTopBar = rootView.findViewById(id);
      if (userModifyTopBar == null) {
        break missingId;
      }

      id = R.id.user_modify_top_tips;
      TextView userModifyTopTips = rootView.findViewById(id);
      if (userModifyTopTips == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all thirteen lookups succeed, so a root of
      // another class surfaces as ClassCastException.
      return new ActivityUserModifyBinding((RelativeLayout) rootView, avatarContainer, galleryItem1,
          galleryItem2, galleryItem3, galleryItem4, galleryItemVideo, modifyBaseView,
          userModifyAvatar, userModifyAvatarCover, userModifyAvatarEdit, userModifyAvatarHint,
          userModifyTopBar, userModifyTopTips);
    }
    // getResourceName resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, neither inflate method returns a binding with any unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
