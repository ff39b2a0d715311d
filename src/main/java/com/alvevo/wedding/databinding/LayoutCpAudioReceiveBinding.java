/*
 * Gives typed access to the views of the connected audio call screen: top bar, income views,
 * banner, chat area and bottom actions. inflate places the layout's views directly into a
 * caller-supplied container and then binds against that container. The container becomes the
 * binding's root. bind requires eighteen ids, checked in a fixed order; the first one absent ends
 * the search, and a NullPointerException names it. Some ids here also appear in the audio call
 * binding, which matters when both layouts share one parent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.alvevo.wedding.cp.ui.CPDelayIncomeView;
import com.alvevo.wedding.cp.ui.CPIncomeView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

import java.util.Objects;

public final class LayoutCpAudioReceiveBinding implements ViewBinding {
  /**
   * After inflate this is the caller's container, not a view created from the layout, and it is
   * kept as a plain View without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner audioBanner;

  @NonNull
  public final ImageView audioBannerClose;

  @NonNull
  public final GradualLayout audioChatMsg;

  @NonNull
  public final SimpleDraweeView cpAudioAvatar;

  @NonNull
  public final RelativeLayout cpAudioAvatarContainer;

  @NonNull
  public final ConstraintLayout cpAudioBottomReceivedAction;

  @NonNull
  public final TextView cpAudioBottomReceivedMute;

  @NonNull
  public final ImageView cpAudioMinimize;

  @NonNull
  public final TextView cpAudioNickname;

  @NonNull
  public final TextView cpAudioTopDuration;

  @NonNull
  public final CPIncomeView cpAudioTopIncome;

  @NonNull
  public final RelativeLayout cpAudioTopLayout;

  @NonNull
  public final ImageView cpAudioTopMore;

  @NonNull
  public final TextView cpBottomHangupMale;

  @NonNull
  public final TextView cpBottomReceivedGift;

  @NonNull
  public final TextView cpBottomReceivedInteract;

  @NonNull
  public final TextView cpBottomReceivedPayment;

  @NonNull
  public final CPDelayIncomeView cpDelayIncomeTip;

  /**
   * Private, so only bind creates instances, after each argument has been checked for null.
   */
  private LayoutCpAudioReceiveBinding(@NonNull View rootView, @NonNull Banner audioBanner,
      @NonNull ImageView audioBannerClose, @NonNull GradualLayout audioChatMsg,
      @NonNull SimpleDraweeView cpAudioAvatar, @NonNull RelativeLayout cpAudioAvatarContainer,
      @NonNull ConstraintLayout cpAudioBottomReceivedAction,
      @NonNull TextView cpAudioBottomReceivedMute, @NonNull ImageView cpAudioMinimize,
      @NonNull TextView cpAudioNickname, @NonNull TextView cpAudioTopDuration,
      @NonNull CPIncomeView cpAudioTopIncome, @NonNull RelativeLayout cpAudioTopLayout,
      @NonNull ImageView cpAudioTopMore, @NonNull TextView cpBottomHangupMale,
      @NonNull TextView cpBottomReceivedGift, @NonNull TextView cpBottomReceivedInteract,
      @NonNull TextView cpBottomReceivedPayment, @NonNull CPDelayIncomeView cpDelayIncomeTip) {
    this.rootView = rootView;
    this.audioBanner = audioBanner;
    this.audioBannerClose = audioBannerClose;
    this.audioChatMsg = audioChatMsg;
    this.cpAudioAvatar = cpAudioAvatar;
    this.cpAudioAvatarContainer = cpAudioAvatarContainer;
    this.cpAudioBottomReceivedAction = cpAudioBottomReceivedAction;
    this.cpAudioBottomReceivedMute = cpAudioBottomReceivedMute;
    this.cpAudioMinimize = cpAudioMinimize;
    this.cpAudioNickname = cpAudioNickname;
    this.cpAudioTopDuration = cpAudioTopDuration;
    this.cpAudioTopIncome = cpAudioTopIncome;
    this.cpAudioTopLayout = cpAudioTopLayout;
    this.cpAudioTopMore = cpAudioTopMore;
    this.cpBottomHangupMale = cpBottomHangupMale;
    this.cpBottomReceivedGift = cpBottomReceivedGift;
    this.cpBottomReceivedInteract = cpBottomReceivedInteract;
    this.cpBottomReceivedPayment = cpBottomReceivedPayment;
    this.cpDelayIncomeTip = cpDelayIncomeTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Objects.requireNonNull rejects a null container with the message "parent" before inflating.
   * The two-argument inflate adds the layout's views into parent, and bind(parent) then searches
   * parent, making it the root. Inflating twice into one parent leaves duplicate ids, and bind
   * picks whichever match findViewById reaches first.
   */
  @NonNull
  public static LayoutCpAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_audio_receive, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose subtree holds all eighteen ids. No cast is applied to the root, so its
   * type does not matter.
   */
  @NonNull
  public static LayoutCpAudioReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the id just tried, so the exception after the
    // block names exactly that view. Reaching the return requires all eighteen lookups to have
    // found a view.
    missingId: {
      id = R.id.audio_banner;
      Banner audioBanner = rootView.findViewById(id);
      if (audioBanner == null) {
        break missingId;
      }

      id = R.id.audio_banner_close;
      ImageView audioBannerClose = rootView.findViewById(id);
      if (audioBannerClose == null) {
        break missingId;
      }

      id = R.id.audio_chat_msg;
      GradualLayout audioChatMsg = rootView.findViewById(id);
      if (audioChatMsg == null) {
        break missingId;
      }

      // cp_audio_avatar, cp_audio_avatar_container and cp_audio_nickname are ids also used by the
      // audio call layout. If both layouts are inflated into the same parent, findViewById returns
      // the first match, and the view bound here may belong to the other layout.
      id = R.id.cp_audio_avatar;
      SimpleDraweeView cpAudioAvatar = rootView.findViewById(id);
      if (cpAudioAvatar == null) {
        break missingId;
      }

      id = R.id.cp_audio_avatar_container;
      RelativeLayout cpAudioAvatarContainer = rootView.findViewById(id);
      if (cpAudioAvatarContainer == null) {
        break missingId;
      }

      id = R.id.cp_audio_bottom_received_action;
      ConstraintLayout cpAudioBottomReceivedAction = rootView.findViewById(id);
      if (cpAudioBottomReceivedAction == null) {
        break missingId;
      }

      id = R.id.cp_audio_bottom_received_mute;
      TextView cpAudioBottomReceivedMute = rootView.findViewById(id);
      if (cpAudioBottomReceivedMute == null) {
        break missingId;
      }

      id = R.id.cp_audio_minimize;
      ImageView cpAudioMinimize = rootView.findViewById(id);
      if (cpAudioMinimize == null) {
        break missingId;
      }

      id = R.id.cp_audio_nickname;
      TextView cpAudioNickname = rootView.findViewById(id);
      if (cpAudioNickname == null) {
        break missingId;
      }

      id = R.id.cp_audio_top_duration;
      TextView cpAudioTopDuration = rootView.findViewById(id);
      if (cpAudioTopDuration == null) {
        break missingId;
      }

      id = R.id.cp_audio_top_income;
      CPIncomeView cpAudioTopIncome = rootView.findViewById(id);
      if (cpAudioTopIncome == null) {
        break missingId;
      }

      id = R.id.cp_audio_top_layout;
      RelativeLayout cpAudioTopLayout = rootView.findViewById(id);
      if (cpAudioTopLayout == null) {
        break missingId;
      }

      id = R.id.cp_audio_top_more;
      ImageView cpAudioTopMore = rootView.findViewById(id);
      if (cpAudioTopMore == null) {
        break missingId;
      }

      id = R.id.cp_bottom_hangup_male;
      TextView cpBottomHangupMale = rootView.findViewById(id);
      if (cpBottomHangupMale == null) {
        break missingId;
      }

      id = R.id.cp_bottom_received_gift;
      TextView cpBottomReceivedGift = rootView.findViewById(id);
      if (cpBottomReceivedGift == null) {
        break missingId;
      }

      id = R.id.cp_bottom_received_interact;
      TextView cpBottomReceivedInteract = rootView.findViewById(id);
      if (cpBottomReceivedInteract == null) {
        break missingId;
      }

      id = R.id.cp_bottom_received_payment;
      TextView cpBottomReceivedPayment = rootView.findViewById(id);
      if (cpBottomReceivedPayment == null) {
        break missingId;
      }

      id = R.id.cp_delay_income_tip;
      CPDelayIncomeView cpDelayIncomeTip = rootView.findViewById(id);
      if (cpDelayIncomeTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Several share a type (TextView,
      // ImageView, RelativeLayout), so a swapped pair would still compile while binding the wrong
      // view.
      return new LayoutCpAudioReceiveBinding(rootView, audioBanner, audioBannerClose, audioChatMsg,
          cpAudioAvatar, cpAudioAvatarContainer, cpAudioBottomReceivedAction, cpAudioBottomReceivedMute,
          cpAudioMinimize, cpAudioNickname, cpAudioTopDuration, cpAudioTopIncome, cpAudioTopLayout,
          cpAudioTopMore, cpBottomHangupMale, cpBottomReceivedGift, cpBottomReceivedInteract,
          cpBottomReceivedPayment, cpDelayIncomeTip);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
