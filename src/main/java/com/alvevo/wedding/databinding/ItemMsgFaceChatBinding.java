/*
 * Binds the item_msg_face_chat layout, exposing a title layout, an avatar, a SimpleDraweeView and
 * an EmojiTextView as final fields. inflate builds the view tree, attaches it to parent only if
 * asked, and passes the root to bind. bind resolves four ids in order and throws a
 * NullPointerException naming the first one absent from the tree. When all four are found, it
 * casts the root to LinearLayout and returns the binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemMsgFaceChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faceTitleLayout;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final SimpleDraweeView face;

  @NonNull
  public final EmojiTextView content;

  private ItemMsgFaceChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faceTitleLayout, @NonNull UserAvatarView avatar,
      @NonNull SimpleDraweeView face, @NonNull EmojiTextView content) {
    this.rootView = rootView;
    this.faceTitleLayout = faceTitleLayout;
    this.avatar = avatar;
    this.face = face;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgFaceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.item_msg_face_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgFaceChatBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the error names the first gap. For example, if
    // face_title_layout and sdv_avatar resolve but sdv_face is null, the block exits at step three
    // and tv_content is never searched for.
    missingId: {
      id = R.id.face_title_layout;
      LinearLayout faceTitleLayout = rootView.findViewById(id);
      if (faceTitleLayout == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sdv_face;
      SimpleDraweeView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Runs only when all four lookups returned views; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ItemMsgFaceChatBinding((LinearLayout) rootView, faceTitleLayout, avatar, face,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
