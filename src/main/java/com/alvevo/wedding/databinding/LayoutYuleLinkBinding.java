/*
 * Binds the eight children of layout_yule_link into public final fields: two RelativeLayouts, a
 * SimpleDraweeView, a mute ImageView, a TextView, a FrameLayout player container, a Lottie
 * animation and a UserAvatarView. inflate adds the layout's content directly to a required parent,
 * and bind then uses that parent as root, so getRoot returns the caller's own ViewGroup. Lookups
 * run in a fixed order and the first missing id aborts with an exception, so either every field is
 * set or no binding is created.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutYuleLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout linkContent;

  @NonNull
  public final SimpleDraweeView emptyIcon;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final TextView topNumber;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LottieAnimationView voiceAnim;

  @NonNull
  public final UserAvatarView voiceAvatar;

  @NonNull
  public final RelativeLayout voiceContainer;

  private LayoutYuleLinkBinding(@NonNull View rootView, @NonNull RelativeLayout linkContent,
      @NonNull SimpleDraweeView emptyIcon, @NonNull ImageView muteButton,
      @NonNull TextView topNumber, @NonNull FrameLayout playerContainer,
      @NonNull LottieAnimationView voiceAnim, @NonNull UserAvatarView voiceAvatar,
      @NonNull RelativeLayout voiceContainer) {
    this.rootView = rootView;
    this.linkContent = linkContent;
    this.emptyIcon = emptyIcon;
    this.muteButton = muteButton;
    this.topNumber = topNumber;
    this.playerContainer = playerContainer;
    this.voiceAnim = voiceAnim;
    this.voiceAvatar = voiceAvatar;
    this.voiceContainer = voiceContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this is the parent that was handed to it.
    return rootView;
  }

  @NonNull
  public static LayoutYuleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming "parent", because the inflated children are
    // attached to parent and searched from it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the content to parent, since a non-null root is given to the two-argument inflate.
    inflater.inflate(R.layout.layout_yule_link, parent);
    // bind searches the whole parent subtree. Views elsewhere in parent that share an id, such as
    // R.id.link_mute_btn or R.id.live_player_container, can be picked up ahead of the ones just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutYuleLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.link_content;
      RelativeLayout linkContent = rootView.findViewById(id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.link_empty_icon;
      SimpleDraweeView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.link_mute_btn;
      ImageView muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.link_top_number;
      TextView topNumber = rootView.findViewById(id);
      if (topNumber == null) {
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

      // Looked up last, so when only this view is missing, all seven earlier lookups have already
      // succeeded and the message names R.id.live_voice_container.
      id = R.id.live_voice_container;
      RelativeLayout voiceContainer = rootView.findViewById(id);
      if (voiceContainer == null) {
        break missingId;
      }

      return new LayoutYuleLinkBinding(rootView, linkContent, emptyIcon, muteButton, topNumber,
          playerContainer, voiceAnim, voiceAvatar, voiceContainer);
    }
    // Turns the id into its resource name for the message; an id the resources don't know makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
