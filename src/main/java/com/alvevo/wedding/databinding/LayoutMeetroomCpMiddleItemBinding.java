/*
 * View binding for one middle seat of the meet room. bind finds nine required views under a root,
 * in a fixed order, and wraps them with that root. If any view is absent, it throws with the
 * resource name of the first one that could not be found. inflate adds the layout's views to a
 * parent before binding on that same parent. Fields are final, so a binding keeps the views it was
 * built with.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.emotion.ui.EmotionEffectView;
import com.ralratra.laiyu.R;

/**
 * One of the meet room's two middle seats.
 */
public final class LayoutMeetroomCpMiddleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any kind of view under this id satisfies bind.
   */
  @NonNull
  public final View linkVoiceBorder;

  @NonNull
  public final UserAvatarView linkVoiceAvatar;

  @NonNull
  public final LottieAnimationView linkVoiceAnim;

  @NonNull
  public final TextView linkVoiceNum;

  @NonNull
  public final TextView linkVoiceNickname;

  @NonNull
  public final TextView linkVoiceIncome;

  @NonNull
  public final TextView linkOffline;

  @NonNull
  public final ImageView linkMuteBtn;

  @NonNull
  public final EmotionEffectView linkEmotionView;

  /**
   * Private, so bind is the only way to build an instance, and it calls the constructor only after
   * every lookup has succeeded.
   */
  private LayoutMeetroomCpMiddleItemBinding(@NonNull View rootView, @NonNull View linkVoiceBorder, @NonNull UserAvatarView linkVoiceAvatar, @NonNull LottieAnimationView linkVoiceAnim, @NonNull TextView linkVoiceNum, @NonNull TextView linkVoiceNickname, @NonNull TextView linkVoiceIncome, @NonNull TextView linkOffline, @NonNull ImageView linkMuteBtn, @NonNull EmotionEffectView linkEmotionView) {
    this.rootView = rootView;
    this.linkVoiceBorder = linkVoiceBorder;
    this.linkVoiceAvatar = linkVoiceAvatar;
    this.linkVoiceAnim = linkVoiceAnim;
    this.linkVoiceNum = linkVoiceNum;
    this.linkVoiceNickname = linkVoiceNickname;
    this.linkVoiceIncome = linkVoiceIncome;
    this.linkOffline = linkOffline;
    this.linkMuteBtn = linkMuteBtn;
    this.linkEmotionView = linkEmotionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomCpMiddleItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The inflated views are attached to parent, which becomes the root for bind and the value
    // getRoot returns.
    inflater.inflate(R.layout.layout_meetroom_cp_middle_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeetroomCpMiddleItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the id that findViewById
    // could not resolve.
    int id;
    // Each null result breaks out of this label to the throw at the bottom. Only a run with no
    // break reaches the return inside.
    missingId: {
      id = R.id.link_voice_border;
      // The search covers rootView and everything below it.
      View linkVoiceBorder = rootView.findViewById(id);
      if (linkVoiceBorder == null) {
        break missingId;
      }

      id = R.id.link_voice_avatar;
      UserAvatarView linkVoiceAvatar = rootView.findViewById(id);
      if (linkVoiceAvatar == null) {
        break missingId;
      }

      id = R.id.link_voice_anim;
      LottieAnimationView linkVoiceAnim = rootView.findViewById(id);
      if (linkVoiceAnim == null) {
        break missingId;
      }

      id = R.id.link_voice_num;
      TextView linkVoiceNum = rootView.findViewById(id);
      if (linkVoiceNum == null) {
        break missingId;
      }

      id = R.id.link_voice_nickname;
      TextView linkVoiceNickname = rootView.findViewById(id);
      if (linkVoiceNickname == null) {
        break missingId;
      }

      id = R.id.link_voice_income;
      TextView linkVoiceIncome = rootView.findViewById(id);
      if (linkVoiceIncome == null) {
        break missingId;
      }

      id = R.id.link_offline;
      TextView linkOffline = rootView.findViewById(id);
      if (linkOffline == null) {
        break missingId;
      }

      id = R.id.link_mute_btn;
      ImageView linkMuteBtn = rootView.findViewById(id);
      if (linkMuteBtn == null) {
        break missingId;
      }

      id = R.id.link_emotion_view;
      EmotionEffectView linkEmotionView = rootView.findViewById(id);
      if (linkEmotionView == null) {
        break missingId;
      }

      // All nine views are non-null at this point, matching the @NonNull fields.
      return new LayoutMeetroomCpMiddleItemBinding(rootView, linkVoiceBorder, linkVoiceAvatar, linkVoiceAnim, linkVoiceNum, linkVoiceNickname, linkVoiceIncome, linkOffline, linkMuteBtn, linkEmotionView);
    }
    // The message names the id by resource name, for example the package followed by
    // :id/link_mute_btn when the mute button is absent. The exception is a NullPointerException,
    // so callers that catch that type also catch this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
