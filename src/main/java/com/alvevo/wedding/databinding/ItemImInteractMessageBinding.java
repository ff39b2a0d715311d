/*
 * Binds the views of the item_im_interact_message layout to typed, final fields so callers can
 * reach them without repeating lookups. inflate builds the view tree from that layout, adds it to
 * the parent only when asked, and always hands the inflated root to bind. bind looks up eight
 * child views by id and throws a NullPointerException naming the first id it cannot find. On
 * success it returns a binding whose fields never change afterwards, and it requires the root to
 * be a RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.RectAvatarView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemImInteractMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RectAvatarView avatar;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSimple;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private ItemImInteractMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RectAvatarView avatar, @NonNull SimpleDraweeView pic,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvReply,
      @NonNull TextView tvSimple, @NonNull TextView tvTime, @NonNull LinearLayout userInfoLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.pic = pic;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvSimple = tvSimple;
    this.tvTime = tvTime;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImInteractMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. That keeps the return value the layout's own root rather than
    // parent, which is what bind expects; attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.item_im_interact_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImInteractMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view. For example, if sdv_avatar is found but sdv_pic is not, the block exits at the second
    // step, the later six lookups are skipped, and the error names sdv_pic.
    missingId: {
      id = R.id.sdv_avatar;
      RectAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SimpleDraweeView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_simple;
      TextView tvSimple = rootView.findViewById(id);
      if (tvSimple == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemImInteractMessageBinding((RelativeLayout) rootView, avatar, pic, tvContent,
          tvNickname, tvReply, tvSimple, tvTime, userInfoLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
