/*
 * Binds a layout inflated into a caller-supplied parent. The layout holds a title label, a framed
 * image, a multiplier view in its own container, a username label, a background view, an avatar
 * and a user info row. inflate attaches the content to parent and binds parent, so the root is
 * that parent and all nine lookups search within it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.gift.ui.GiftMultiplyView;
import com.ralratra.laiyu.R;

public final class LayoutRepeatGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final GiftMultiplyView multiView;

  @NonNull
  public final TextView username;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View background;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final RelativeLayout multiViewContainer;

  private LayoutRepeatGiftBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull FrameLayout container, @NonNull SimpleDraweeView image,
      @NonNull GiftMultiplyView multiView, @NonNull TextView username, @NonNull View background,
      @NonNull UserAvatarView avatar, @NonNull RelativeLayout userInfoLayout,
      @NonNull RelativeLayout multiViewContainer) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.image = image;
    this.multiView = multiView;
    this.username = username;
    this.background = background;
    this.avatar = avatar;
    this.userInfoLayout = userInfoLayout;
    this.multiViewContainer = multiViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so the break carries the failing id out of the
    // block, and later lookups are skipped once one fails.
    missingId: {
      id = R.id.left_anim_gift;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.left_anim_gift_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.left_anim_gift_image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_anim_multi_view;
      GiftMultiplyView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.left_anim_username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.left_gift_bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.left_user_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.left_user_info_layout;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.multi_view_container;
      RelativeLayout multiViewContainer = rootView.findViewById(id);
      if (multiViewContainer == null) {
        break missingId;
      }

      // All nine views were found. rootView is stored as given with no cast, so any view that
      // contains these ids can be bound.
      return new LayoutRepeatGiftBinding(rootView, title, container, image, multiView, username,
          background, avatar, userInfoLayout, multiViewContainer);
    }
    // Runs only after a break; id still holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRepeatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, because without a parent there is no view to inflate into or to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_repeat_gift, parent);
    // bind searches the whole parent, so if parent already holds another view with one of these
    // ids, findViewById may return that view instead of the inflated one.
    return bind(parent);
  }
}
