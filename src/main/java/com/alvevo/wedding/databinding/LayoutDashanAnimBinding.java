/*
 * Gives typed access to the seven required views of the layout_dashan_anim layout. bind looks them
 * up under a root in order and throws naming the first missing id. inflate adds the layout into a
 * caller's parent and binds that parent, which becomes the root. Beyond these final references,
 * the binding holds no state.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.RectAvatarView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutDashanAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout dashanAnimInfoContainer;

  /**
   * Typed as the project's RectAvatarView, so the view under dashan_avatar must be that class for
   * bind's cast to succeed.
   */
  @NonNull
  public final RectAvatarView dashanAvatar;

  @NonNull
  public final TextView dashanChatBtn;

  @NonNull
  public final ImageView dashanClose;

  @NonNull
  public final SimpleDraweeView dashanGiftIcon;

  @NonNull
  public final TextView dashanLeftTitle;

  @NonNull
  public final TextView dashanNickname;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private LayoutDashanAnimBinding(@NonNull View rootView,
      @NonNull RelativeLayout dashanAnimInfoContainer, @NonNull RectAvatarView dashanAvatar,
      @NonNull TextView dashanChatBtn, @NonNull ImageView dashanClose,
      @NonNull SimpleDraweeView dashanGiftIcon, @NonNull TextView dashanLeftTitle,
      @NonNull TextView dashanNickname) {
    this.rootView = rootView;
    this.dashanAnimInfoContainer = dashanAnimInfoContainer;
    this.dashanAvatar = dashanAvatar;
    this.dashanChatBtn = dashanChatBtn;
    this.dashanClose = dashanClose;
    this.dashanGiftIcon = dashanGiftIcon;
    this.dashanLeftTitle = dashanLeftTitle;
    this.dashanNickname = dashanNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashanAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw, which therefore runs only
    // on a failed lookup.
    missingId: {
      id = R.id.dashan_anim_info_container;
      RelativeLayout dashanAnimInfoContainer = rootView.findViewById(R.id.dashan_anim_info_container);
      if (dashanAnimInfoContainer == null) {
        break missingId;
      }

      id = R.id.dashan_avatar;
      RectAvatarView dashanAvatar = rootView.findViewById(R.id.dashan_avatar);
      if (dashanAvatar == null) {
        break missingId;
      }

      id = R.id.dashan_chat_btn;
      TextView dashanChatBtn = rootView.findViewById(R.id.dashan_chat_btn);
      if (dashanChatBtn == null) {
        break missingId;
      }

      id = R.id.dashan_close;
      ImageView dashanClose = rootView.findViewById(R.id.dashan_close);
      if (dashanClose == null) {
        break missingId;
      }

      id = R.id.dashan_gift_icon;
      SimpleDraweeView dashanGiftIcon = rootView.findViewById(R.id.dashan_gift_icon);
      if (dashanGiftIcon == null) {
        break missingId;
      }

      id = R.id.dashan_left_title;
      TextView dashanLeftTitle = rootView.findViewById(R.id.dashan_left_title);
      if (dashanLeftTitle == null) {
        break missingId;
      }

      id = R.id.dashan_nickname;
      TextView dashanNickname = rootView.findViewById(R.id.dashan_nickname);
      if (dashanNickname == null) {
        break missingId;
      }

      // Reached only when all seven views are found. Arguments must follow the constructor's
      // order, because the three TextView parameters could be swapped without a compile error.
      return new LayoutDashanAnimBinding(rootView, dashanAnimInfoContainer, dashanAvatar,
          dashanChatBtn, dashanClose, dashanGiftIcon, dashanLeftTitle, dashanNickname);
    }
    // getResourceName maps the recorded id to its resource name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDashanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate call attaches the new views to parent. Its return value
    // is unused because bind starts from parent.
    inflater.inflate(R.layout.layout_dashan_anim, parent);
    // Lookups cover all of parent, so an existing view there with one of these ids can be returned
    // instead of the one just added.
    return bind(parent);
  }
}
