/*
 * Binds a layout of twenty-one required views, which inflate attaches into a caller's parent. They
 * include ConstraintLayouts, Fresco image views, TextViews, ImageViews, a FrameLayout, a Lottie
 * animation view, a plain View and two app-specific views. bind walks the ids in a fixed order,
 * stops at the first one findViewById cannot resolve and throws a NullPointerException that names
 * it; only when all twenty-one resolve does it call the private constructor. Every field is final
 * and non-null afterwards, so code holding the binding can use any of them without a null check.
 * getRoot returns the parent given to inflate or the view given to bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.emotion.ui.EmotionEffectView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutProomLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A plain View, so bind checks only that link_bottom_dim is present, not its class.
   */
  @NonNull
  public final View linkBottomDim;

  /**
   * linkContent, linkEmpty and liveVoiceContainer are three distinct ConstraintLayouts. Each is
   * looked up separately, and each must be present.
   */
  @NonNull
  public final ConstraintLayout linkContent;

  /**
   * The three contribution images and the crown image use separate ids. A layout lacking any one
   * of the four fails bind at that id.
   */
  @NonNull
  public final SimpleDraweeView linkContribution1;

  @NonNull
  public final SimpleDraweeView linkContribution1Crown;

  @NonNull
  public final SimpleDraweeView linkContribution2;

  @NonNull
  public final SimpleDraweeView linkContribution3;

  /**
   * Typed as EmotionEffectView, so the view under link_emotion must be that class or a subclass;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EmotionEffectView linkEmotion;

  @NonNull
  public final ConstraintLayout linkEmpty;

  @NonNull
  public final SimpleDraweeView linkEmptyIcon;

  @NonNull
  public final TextView linkEmptyText;

  /**
   * linkEmptyTopNumber and linkTopNumber are different TextViews with different ids. bind looks up
   * both, and both must exist.
   */
  @NonNull
  public final TextView linkEmptyTopNumber;

  @NonNull
  public final SimpleDraweeView linkIncomeBtn;

  @NonNull
  public final TextView linkIncomeValue;

  @NonNull
  public final ImageView linkMatchmakerLevel;

  @NonNull
  public final ImageView linkMuteBtn;

  @NonNull
  public final TextView linkTopNumber;

  @NonNull
  public final TextView linkUserNickname;

  /**
   * A FrameLayout, so the view with the id live_player_container must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout livePlayerContainer;

  /**
   * A LottieAnimationView from the Lottie library. bind only finds it and does not start or
   * configure any animation.
   */
  @NonNull
  public final LottieAnimationView liveVoiceAnim;

  /**
   * Typed as UserAvatarView. As with the other app-specific types, bind checks only that a view of
   * this class exists under live_voice_avatar.
   */
  @NonNull
  public final UserAvatarView liveVoiceAvatar;

  @NonNull
  public final ConstraintLayout liveVoiceContainer;

  /**
   * Takes its arguments in the same order as bind's lookups. Adding a view therefore means
   * changing the fields, this parameter list, the assignments and the call in bind together.
   */
  private LayoutProomLinkBinding(@NonNull View rootView, @NonNull View linkBottomDim,
      @NonNull ConstraintLayout linkContent, @NonNull SimpleDraweeView linkContribution1,
      @NonNull SimpleDraweeView linkContribution1Crown,
      @NonNull SimpleDraweeView linkContribution2, @NonNull SimpleDraweeView linkContribution3,
      @NonNull EmotionEffectView linkEmotion, @NonNull ConstraintLayout linkEmpty,
      @NonNull SimpleDraweeView linkEmptyIcon, @NonNull TextView linkEmptyText,
      @NonNull TextView linkEmptyTopNumber, @NonNull SimpleDraweeView linkIncomeBtn,
      @NonNull TextView linkIncomeValue, @NonNull ImageView linkMatchmakerLevel,
      @NonNull ImageView linkMuteBtn, @NonNull TextView linkTopNumber,
      @NonNull TextView linkUserNickname, @NonNull FrameLayout livePlayerContainer,
      @NonNull LottieAnimationView liveVoiceAnim, @NonNull UserAvatarView liveVoiceAvatar,
      @NonNull ConstraintLayout liveVoiceContainer) {
    this.rootView = rootView;
    this.linkBottomDim = linkBottomDim;
    this.linkContent = linkContent;
    this.linkContribution1 = linkContribution1;
    this.linkContribution1Crown = linkContribution1Crown;
    this.linkContribution2 = linkContribution2;
    this.linkContribution3 = linkContribution3;
    this.linkEmotion = linkEmotion;
    this.linkEmpty = linkEmpty;
    this.linkEmptyIcon = linkEmptyIcon;
    this.linkEmptyText = linkEmptyText;
    this.linkEmptyTopNumber = linkEmptyTopNumber;
    this.linkIncomeBtn = linkIncomeBtn;
    this.linkIncomeValue = linkIncomeValue;
    this.linkMatchmakerLevel = linkMatchmakerLevel;
    this.linkMuteBtn = linkMuteBtn;
    this.linkTopNumber = linkTopNumber;
    this.linkUserNickname = linkUserNickname;
    this.livePlayerContainer = livePlayerContainer;
    this.liveVoiceAnim = liveVoiceAnim;
    this.liveVoiceAvatar = liveVoiceAvatar;
    this.liveVoiceContainer = liveVoiceContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProomLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here. The inflated views go into parent and bind then searches
    // from parent, so getRoot of the result is parent itself.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_proom_link, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProomLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order down to live_voice_container. If link_empty and link_mute_btn
      // are both missing, id still holds link_empty when the block is left, so the message names
      // link_empty and nothing after it is checked.
      id = R.id.link_bottom_dim;
      View linkBottomDim = rootView.findViewById(id);
      if (linkBottomDim == null) {
        break missingId;
      }

      id = R.id.link_content;
      ConstraintLayout linkContent = rootView.findViewById(id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.link_contribution_1;
      SimpleDraweeView linkContribution1 = rootView.findViewById(id);
      if (linkContribution1 == null) {
        break missingId;
      }

      id = R.id.link_contribution_1_crown;
      SimpleDraweeView linkContribution1Crown = rootView.findViewById(id);
      if (linkContribution1Crown == null) {
        break missingId;
      }

      id = R.id.link_contribution_2;
      SimpleDraweeView linkContribution2 = rootView.findViewById(id);
      if (linkContribution2 == null) {
        break missingId;
      }

      id = R.id.link_contribution_3;
      SimpleDraweeView linkContribution3 = rootView.findViewById(id);
      if (linkContribution3 == null) {
        break missingId;
      }

      id = R.id.link_emotion;
      EmotionEffectView linkEmotion = rootView.findViewById(id);
      if (linkEmotion == null) {
        break missingId;
      }

      id = R.id.link_empty;
      ConstraintLayout linkEmpty = rootView.findViewById(id);
      if (linkEmpty == null) {
        break missingId;
      }

      id = R.id.link_empty_icon;
      SimpleDraweeView linkEmptyIcon = rootView.findViewById(id);
      if (linkEmptyIcon == null) {
        break missingId;
      }

      id = R.id.link_empty_text;
      TextView linkEmptyText = rootView.findViewById(id);
      if (linkEmptyText == null) {
        break missingId;
      }

      id = R.id.link_empty_top_number;
      TextView linkEmptyTopNumber = rootView.findViewById(id);
      if (linkEmptyTopNumber == null) {
        break missingId;
      }

      id = R.id.link_income_btn;
      SimpleDraweeView linkIncomeBtn = rootView.findViewById(id);
      if (linkIncomeBtn == null) {
        break missingId;
      }

      id = R.id.link_income_value;
      TextView linkIncomeValue = rootView.findViewById(id);
      if (linkIncomeValue == null) {
        break missingId;
      }

      id = R.id.link_matchmaker_level;
      ImageView linkMatchmakerLevel = rootView.findViewById(id);
      if (linkMatchmakerLevel == null) {
        break missingId;
      }

      id = R.id.link_mute_btn;
      ImageView linkMuteBtn = rootView.findViewById(id);
      if (linkMuteBtn == null) {
        break missingId;
      }

      id = R.id.link_top_number;
      TextView linkTopNumber = rootView.findViewById(id);
      if (linkTopNumber == null) {
        break missingId;
      }

      id = R.id.link_user_nickname;
      TextView linkUserNickname = rootView.findViewById(id);
      if (linkUserNickname == null) {
        break missingId;
      }

      id = R.id.live_player_container;
      FrameLayout livePlayerContainer = rootView.findViewById(id);
      if (livePlayerContainer == null) {
        break missingId;
      }

      id = R.id.live_voice_anim;
      LottieAnimationView liveVoiceAnim = rootView.findViewById(id);
      if (liveVoiceAnim == null) {
        break missingId;
      }

      id = R.id.live_voice_avatar;
      UserAvatarView liveVoiceAvatar = rootView.findViewById(id);
      if (liveVoiceAvatar == null) {
        break missingId;
      }

      id = R.id.live_voice_container;
      ConstraintLayout liveVoiceContainer = rootView.findViewById(id);
      if (liveVoiceContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view, so no null is passed to the
      // constructor.
      return new LayoutProomLinkBinding(rootView, linkBottomDim, linkContent, linkContribution1,
          linkContribution1Crown, linkContribution2, linkContribution3, linkEmotion, linkEmpty,
          linkEmptyIcon, linkEmptyText, linkEmptyTopNumber, linkIncomeBtn, linkIncomeValue,
          linkMatchmakerLevel, linkMuteBtn, linkTopNumber, linkUserNickname, livePlayerContainer,
          liveVoiceAnim, liveVoiceAvatar, liveVoiceContainer);
    }
    // getResourceName gives the full resource name of the id that failed, so the message
    // identifies the missing view by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
