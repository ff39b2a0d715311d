/*
 * Gives typed access to one small seat of the meet room: a voice border, the user's avatar, a
 * voice count text and a mute button. inflate adds the layout directly into the given parent and
 * binds that parent, so the parent is the root. bind checks the four views in order and throws,
 * naming the first id it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

/**
 * One of the meet room's small seats.
 */
public final class LayoutMeetroomCpSmallItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View linkVoiceBorder;

  @NonNull
  public final UserAvatarView linkAvatarView;

  @NonNull
  public final TextView linkVoiceNum;

  @NonNull
  public final ImageView linkMuteBtn;

  private LayoutMeetroomCpSmallItemBinding(@NonNull View rootView, @NonNull View linkVoiceBorder, @NonNull UserAvatarView linkAvatarView, @NonNull TextView linkVoiceNum, @NonNull ImageView linkMuteBtn) {
    this.rootView = rootView;
    this.linkVoiceBorder = linkVoiceBorder;
    this.linkAvatarView = linkAvatarView;
    this.linkVoiceNum = linkVoiceNum;
    this.linkMuteBtn = linkMuteBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomCpSmallItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_meetroom_cp_small_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeetroomCpSmallItemBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the lookup that returned null.
    int id;
    // Reaching the constructor means all four lookups returned non-null views.
    missingId: {
      id = R.id.link_voice_border;
      View linkVoiceBorder = rootView.findViewById(id);
      if (linkVoiceBorder == null) {
        break missingId;
      }

      id = R.id.link_avatar_view;
      UserAvatarView linkAvatarView = rootView.findViewById(id);
      if (linkAvatarView == null) {
        break missingId;
      }

      id = R.id.link_voice_num;
      TextView linkVoiceNum = rootView.findViewById(id);
      if (linkVoiceNum == null) {
        break missingId;
      }

      id = R.id.link_mute_btn;
      ImageView linkMuteBtn = rootView.findViewById(id);
      if (linkMuteBtn == null) {
        break missingId;
      }

      return new LayoutMeetroomCpSmallItemBinding(rootView, linkVoiceBorder, linkAvatarView, linkVoiceNum, linkMuteBtn);
    }
    // For example, if the avatar is found but link_voice_num is missing, id holds that text view's
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
