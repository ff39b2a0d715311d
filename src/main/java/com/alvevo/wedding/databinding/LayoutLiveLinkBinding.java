/*
 * Holds typed references to the views of the live link layout so callers reach them without
 * repeated lookups. inflate adds the layout's views to a caller-supplied parent and then calls
 * bind on that parent, so the parent itself becomes the root. bind can also be called on any
 * existing view that already contains these ids. It resolves every required child in a fixed order
 * and either returns a fully populated binding or throws naming the first id it could not find.
 * All fields are final and set once in the private constructor, so a binding never changes after
 * creation.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.emotion.ui.EmotionEffectView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutLiveLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomDim;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SimpleDraweeView contribution1;

  @NonNull
  public final SimpleDraweeView contribution1Crown;

  @NonNull
  public final SimpleDraweeView contribution2;

  @NonNull
  public final SimpleDraweeView contribution3;

  @NonNull
  public final EmotionEffectView emotion;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final TextView emptyCommonTips;

  @NonNull
  public final TextView emptyOtherTips;

  @NonNull
  public final SimpleDraweeView faceBtn;

  @NonNull
  public final SimpleDraweeView incomeBtn;

  @NonNull
  public final ImageView matchmakerLevel;

  @NonNull
  public final ImageView muteBtn;

  @NonNull
  public final UserAvatarView userAvatar;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LottieAnimationView voiceAnim;

  @NonNull
  public final UserAvatarView voiceAvatar;

  @NonNull
  public final ConstraintLayout voiceContainer;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutLiveLinkBinding(@NonNull View rootView, @NonNull View bottomDim,
      @NonNull ConstraintLayout content, @NonNull SimpleDraweeView contribution1,
      @NonNull SimpleDraweeView contribution1Crown, @NonNull SimpleDraweeView contribution2,
      @NonNull SimpleDraweeView contribution3, @NonNull EmotionEffectView emotion,
      @NonNull ConstraintLayout empty, @NonNull TextView emptyBtn,
      @NonNull TextView emptyCommonTips, @NonNull TextView emptyOtherTips,
      @NonNull SimpleDraweeView faceBtn, @NonNull SimpleDraweeView incomeBtn,
      @NonNull ImageView matchmakerLevel, @NonNull ImageView muteBtn,
      @NonNull UserAvatarView userAvatar, @NonNull TextView userDesc,
      @NonNull TextView userNickname, @NonNull FrameLayout playerContainer,
      @NonNull LottieAnimationView voiceAnim, @NonNull UserAvatarView voiceAvatar,
      @NonNull ConstraintLayout voiceContainer, @NonNull LinearLayout nicknameLayout,
      @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.bottomDim = bottomDim;
    this.content = content;
    this.contribution1 = contribution1;
    this.contribution1Crown = contribution1Crown;
    this.contribution2 = contribution2;
    this.contribution3 = contribution3;
    this.emotion = emotion;
    this.empty = empty;
    this.emptyBtn = emptyBtn;
    this.emptyCommonTips = emptyCommonTips;
    this.emptyOtherTips = emptyOtherTips;
    this.faceBtn = faceBtn;
    this.incomeBtn = incomeBtn;
    this.matchmakerLevel = matchmakerLevel;
    this.muteBtn = muteBtn;
    this.userAvatar = userAvatar;
    this.userDesc = userDesc;
    this.userNickname = userNickname;
    this.playerContainer = playerContainer;
    this.voiceAnim = voiceAnim;
    this.voiceAvatar = voiceAvatar;
    this.voiceContainer = voiceContainer;
    this.nicknameLayout = nicknameLayout;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly what was passed to bind, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static LayoutLiveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so that a null parent fails with the message "parent". The layout
    // is attached straight into the parent, so there is no form of this method without one.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent and returns parent, so the result
    // is not needed and the lookups go through parent.
    inflater.inflate(R.layout.layout_live_link, parent);
    // Binding on parent searches everything under it. If parent already held a view with one of
    // these ids, findViewById may return that earlier view rather than the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveLinkBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, when a lookup fails and control leaves the block,
    // id still holds the id of the missing view.
    int id;
    // Acts as the single exit for failures: any break skips the constructor call and falls through
    // to the error below. The label shares its name with a later local String, which Java allows
    // because labels have their own namespace.
    missingId: {
      id = R.id.link_bottom_dim;
      // findViewById checks rootView itself and then its descendants. The first null ends the
      // search, so when several views are absent only the earliest one in this order is reported.
      View bottomDim = rootView.findViewById(id);
      if (bottomDim == null) {
        break missingId;
      }

      id = R.id.link_content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.link_contribution_1;
      SimpleDraweeView contribution1 = rootView.findViewById(id);
      if (contribution1 == null) {
        break missingId;
      }

      id = R.id.link_contribution_1_crown;
      SimpleDraweeView contribution1Crown = rootView.findViewById(id);
      if (contribution1Crown == null) {
        break missingId;
      }

      id = R.id.link_contribution_2;
      SimpleDraweeView contribution2 = rootView.findViewById(id);
      if (contribution2 == null) {
        break missingId;
      }

      id = R.id.link_contribution_3;
      SimpleDraweeView contribution3 = rootView.findViewById(id);
      if (contribution3 == null) {
        break missingId;
      }

      id = R.id.link_emotion;
      EmotionEffectView emotion = rootView.findViewById(id);
      if (emotion == null) {
        break missingId;
      }

      id = R.id.link_empty;
      ConstraintLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.link_empty_btn;
      TextView emptyBtn = rootView.findViewById(id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.link_empty_common_tips;
      TextView emptyCommonTips = rootView.findViewById(id);
      if (emptyCommonTips == null) {
        break missingId;
      }

      id = R.id.link_empty_other_tips;
      TextView emptyOtherTips = rootView.findViewById(id);
      if (emptyOtherTips == null) {
        break missingId;
      }

      id = R.id.link_face_btn;
      SimpleDraweeView faceBtn = rootView.findViewById(id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.link_income_btn;
      SimpleDraweeView incomeBtn = rootView.findViewById(id);
      if (incomeBtn == null) {
        break missingId;
      }

      id = R.id.link_matchmaker_level;
      ImageView matchmakerLevel = rootView.findViewById(id);
      if (matchmakerLevel == null) {
        break missingId;
      }

      id = R.id.link_mute_btn;
      ImageView muteBtn = rootView.findViewById(id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.link_user_avatar;
      UserAvatarView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.link_user_desc;
      TextView userDesc = rootView.findViewById(id);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.link_user_nickname;
      TextView userNickname = rootView.findViewById(id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.live_player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.live_voice_anim;
      LottieAnimationView voiceAnim = rootView.findViewById(id);
      if (voiceAnim == null) {
        break missingId;
      }

      id = R.id.live_voice_avatar;
      UserAvatarView voiceAvatar = rootView.findViewById(id);
      if (voiceAvatar == null) {
        break missingId;
      }

      id = R.id.live_voice_container;
      ConstraintLayout voiceContainer = rootView.findViewById(id);
      if (voiceContainer == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the returned binding is null.
      return new LayoutLiveLinkBinding(rootView, bottomDim, content, contribution1,
          contribution1Crown, contribution2, contribution3, emotion, empty, emptyBtn,
          emptyCommonTips, emptyOtherTips, faceBtn, incomeBtn, matchmakerLevel, muteBtn, userAvatar,
          userDesc, userNickname, playerContainer, voiceAnim, voiceAvatar, voiceContainer,
          nicknameLayout, userLevelView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/link_content, so
    // the message names the view. getResourceName throws Resources.NotFoundException if the id has
    // no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, and a partially filled
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
