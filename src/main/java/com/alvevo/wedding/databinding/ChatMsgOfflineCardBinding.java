/*
 * Holds the views of the chat_msg_offline_card layout: a LinearLayout root with a title, a bottom
 * view, a ConstraintLayout bound to offline_user_container, and three numbered sets of a user
 * container, an avatar and a button. inflate builds the tree and calls bind. bind resolves twelve
 * views by id, takes the card container from the root itself, and throws naming the first id that
 * is absent. Fields ending in 1, 2 and 3 match the suffixes of their ids.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.RectAvatarView;
import com.ralratra.laiyu.R;

public final class ChatMsgOfflineCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final RectAvatarView offlineAvatar1;

  @NonNull
  public final RectAvatarView offlineAvatar2;

  @NonNull
  public final RectAvatarView offlineAvatar3;

  /**
   * Bound to offline_btn_1 through offline_btn_3; the short field names drop the offline prefix
   * that the ids carry.
   */
  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  /**
   * Same object as root, because bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout offlineCardContainer;

  /**
   * Bound to offline_title, not to an id named title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout offlineUser1;

  @NonNull
  public final LinearLayout offlineUser2;

  @NonNull
  public final LinearLayout offlineUser3;

  /**
   * Bound to offline_user_container and typed as ConstraintLayout, so a view of another type under
   * that id throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout userContainer;

  private ChatMsgOfflineCardBinding(@NonNull LinearLayout root, @NonNull View bottomHolder,
      @NonNull RectAvatarView offlineAvatar1, @NonNull RectAvatarView offlineAvatar2,
      @NonNull RectAvatarView offlineAvatar3, @NonNull TextView btn1, @NonNull TextView btn2,
      @NonNull TextView btn3, @NonNull LinearLayout offlineCardContainer, @NonNull TextView title,
      @NonNull LinearLayout offlineUser1, @NonNull LinearLayout offlineUser2, @NonNull LinearLayout offlineUser3,
      @NonNull ConstraintLayout userContainer) {
    this.root = root;
    this.bottomHolder = bottomHolder;
    this.offlineAvatar1 = offlineAvatar1;
    this.offlineAvatar2 = offlineAvatar2;
    this.offlineAvatar3 = offlineAvatar3;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.offlineCardContainer = offlineCardContainer;
    this.title = title;
    this.offlineUser1 = offlineUser1;
    this.offlineUser2 = offlineUser2;
    this.offlineUser3 = offlineUser3;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgOfflineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. Attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_msg_offline_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgOfflineCardBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so the message after the block names the first absent
    // view. With only offline_user_3 missing, it reports offline_user_3 after all earlier views
    // were found.
    int id;
    missingId: {
      id = R.id.bottom_holder;
      View bottomHolder = rootView.findViewById(R.id.bottom_holder);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.offline_avatar_1;
      RectAvatarView offlineAvatar1 = rootView.findViewById(R.id.offline_avatar_1);
      if (offlineAvatar1 == null) {
        break missingId;
      }

      id = R.id.offline_avatar_2;
      RectAvatarView offlineAvatar2 = rootView.findViewById(R.id.offline_avatar_2);
      if (offlineAvatar2 == null) {
        break missingId;
      }

      id = R.id.offline_avatar_3;
      RectAvatarView offlineAvatar3 = rootView.findViewById(R.id.offline_avatar_3);
      if (offlineAvatar3 == null) {
        break missingId;
      }

      id = R.id.offline_btn_1;
      TextView btn1 = rootView.findViewById(R.id.offline_btn_1);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.offline_btn_2;
      TextView btn2 = rootView.findViewById(R.id.offline_btn_2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.offline_btn_3;
      TextView btn3 = rootView.findViewById(R.id.offline_btn_3);
      if (btn3 == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it leaves id unchanged. A root of another
      // type throws ClassCastException, not the missing-view exception.
      LinearLayout offlineCardContainer = (LinearLayout) rootView;

      id = R.id.offline_title;
      TextView title = rootView.findViewById(R.id.offline_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.offline_user_1;
      LinearLayout offlineUser1 = rootView.findViewById(R.id.offline_user_1);
      if (offlineUser1 == null) {
        break missingId;
      }

      id = R.id.offline_user_2;
      LinearLayout offlineUser2 = rootView.findViewById(R.id.offline_user_2);
      if (offlineUser2 == null) {
        break missingId;
      }

      id = R.id.offline_user_3;
      LinearLayout offlineUser3 = rootView.findViewById(R.id.offline_user_3);
      if (offlineUser3 == null) {
        break missingId;
      }

      id = R.id.offline_user_container;
      ConstraintLayout userContainer = rootView.findViewById(R.id.offline_user_container);
      if (userContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new ChatMsgOfflineCardBinding((LinearLayout) rootView, bottomHolder, offlineAvatar1, offlineAvatar2,
          offlineAvatar3, btn1, btn2, btn3, offlineCardContainer, title, offlineUser1, offlineUser2, offlineUser3, userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
