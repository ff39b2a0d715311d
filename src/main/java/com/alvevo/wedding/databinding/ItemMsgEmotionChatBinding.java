/*
 * Binds the item_msg_emotion_chat layout, exposing a title layout, an avatar, an EmotionEffectView
 * and an EmojiTextView as final fields. inflate builds the view tree, attaches it to parent only
 * when requested, and passes the root to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one it cannot find. When all four are found, it casts the
 * root to LinearLayout and returns the binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.emotion.ui.EmotionEffectView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemMsgEmotionChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faceTitleLayout;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final EmotionEffectView emotion;

  @NonNull
  public final EmojiTextView content;

  private ItemMsgEmotionChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faceTitleLayout, @NonNull UserAvatarView avatar,
      @NonNull EmotionEffectView emotion, @NonNull EmojiTextView content) {
    this.rootView = rootView;
    this.faceTitleLayout = faceTitleLayout;
    this.avatar = avatar;
    this.emotion = emotion;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgEmotionChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, which bind
    // needs, while parent still provides layout params.
    View root = inflater.inflate(R.layout.item_msg_emotion_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgEmotionChatBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, the exception names exactly the first absent view.
    // For example, face_title_layout and sdv_avatar found but sdv_emotion null exits at step
    // three, and tv_content is never looked up.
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

      id = R.id.sdv_emotion;
      EmotionEffectView emotion = rootView.findViewById(id);
      if (emotion == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemMsgEmotionChatBinding((LinearLayout) rootView, faceTitleLayout, avatar,
          emotion, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
