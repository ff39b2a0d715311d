/*
 * Binds the chat title bar layout, which is inflated straight into a caller's container and bound
 * against that container. The bar has back and right icons, two avatars, a nickname, a beats image
 * with its value text, a center placeholder view and a container ConstraintLayout. bind finds all
 * nine children in order and throws a NullPointerException naming the first one that is missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutChatTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found as a plain View from chat_center_holder, so its type in the layout is not checked.
   */
  @NonNull
  public final View centerHolder;

  @NonNull
  public final SimpleDraweeView avatarLeft;

  @NonNull
  public final SimpleDraweeView avatarRight;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SimpleDraweeView beatsImg;

  @NonNull
  public final TextView chatTitleBeatsValue;

  @NonNull
  public final TextView chatTitleNickname;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Found as a child by id; unlike the root in some other bindings, it is looked up rather than
   * cast from the root.
   */
  @NonNull
  public final ConstraintLayout chatTitleSweetContainer;

  private LayoutChatTitleBinding(@NonNull View rootView, @NonNull View centerHolder,
      @NonNull SimpleDraweeView avatarLeft, @NonNull SimpleDraweeView avatarRight,
      @NonNull ImageView backIcon, @NonNull SimpleDraweeView beatsImg,
      @NonNull TextView chatTitleBeatsValue, @NonNull TextView chatTitleNickname, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout chatTitleSweetContainer) {
    this.rootView = rootView;
    this.centerHolder = centerHolder;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.backIcon = backIcon;
    this.beatsImg = beatsImg;
    this.chatTitleBeatsValue = chatTitleBeatsValue;
    this.chatTitleNickname = chatTitleNickname;
    this.rightIcon = rightIcon;
    this.chatTitleSweetContainer = chatTitleSweetContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because inflating into a null parent would leave
    // nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the title bar's children to parent directly; parent is the root afterwards.
    inflater.inflate(R.layout.layout_chat_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is assigned before its lookup so that, on a break, id names the view that failed.
    missingId: {
      id = R.id.chat_center_holder;
      View centerHolder = rootView.findViewById(id);
      if (centerHolder == null) {
        break missingId;
      }

      id = R.id.chat_title_avatar_left;
      SimpleDraweeView avatarLeft = rootView.findViewById(id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.chat_title_avatar_right;
      SimpleDraweeView avatarRight = rootView.findViewById(id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.chat_title_back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.chat_title_beats_img;
      SimpleDraweeView beatsImg = rootView.findViewById(id);
      if (beatsImg == null) {
        break missingId;
      }

      id = R.id.chat_title_beats_value;
      TextView chatTitleBeatsValue = rootView.findViewById(id);
      if (chatTitleBeatsValue == null) {
        break missingId;
      }

      id = R.id.chat_title_nickname;
      TextView chatTitleNickname = rootView.findViewById(id);
      if (chatTitleNickname == null) {
        break missingId;
      }

      id = R.id.chat_title_right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.chat_title_sweet_container;
      ConstraintLayout chatTitleSweetContainer = rootView.findViewById(id);
      if (chatTitleSweetContainer == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root can be any View.
      return new LayoutChatTitleBinding(rootView, centerHolder, avatarLeft, avatarRight, backIcon,
          beatsImg, chatTitleBeatsValue, chatTitleNickname, rightIcon, chatTitleSweetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
