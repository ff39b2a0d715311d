/*
 * Binds the views of the maixu party item layout, whose root is a ConstraintLayout. Unlike
 * bindings that attach straight into a parent, inflate here creates the layout detached and adds
 * it to the parent only when attachToParent is true, then binds the layout's own root. bind looks
 * up the seven child ids in order and throws a NullPointerException naming the first one missing.
 * When all are found, it casts the passed view to ConstraintLayout and uses it as the root.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutMaixuPartyItemBinding implements ViewBinding {
  /**
   * Always the layout's own top-level view rather than a caller's container, which is why getRoot
   * can return the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView linkVoiceAnim;

  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final RelativeLayout userInfoContainer;

  @NonNull
  public final ImageView userInfoVoice;

  @NonNull
  public final View userMask;

  @NonNull
  public final TextView userStatus;

  private LayoutMaixuPartyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView linkVoiceAnim, @NonNull SimpleDraweeView userAvatar,
      @NonNull TextView userInfo, @NonNull RelativeLayout userInfoContainer,
      @NonNull ImageView userInfoVoice, @NonNull View userMask, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.linkVoiceAnim = linkVoiceAnim;
    this.userAvatar = userAvatar;
    this.userInfo = userInfo;
    this.userInfoContainer = userInfoContainer;
    this.userInfoVoice = userInfoVoice;
    this.userMask = userMask;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaixuPartyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for parent without
    // attaching yet. With a null parent, the root's layout parameters from the layout file are not
    // applied.
    View root = inflater.inflate(R.layout.layout_maixu_party_item, parent, false);
    // Attaching is done by hand so that the view to bind is always the inflated root. parent is
    // nullable in the signature but must be non-null when attachToParent is true, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root whether or not it was attached, so the caller can attach it later,
    // for example when a list adapter adds it.
    return bind(root);
  }

  @NonNull
  public static LayoutMaixuPartyItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the id that failed.
    int id;
    missingId: {
      id = R.id.link_voice_anim;
      LottieAnimationView linkVoiceAnim = rootView.findViewById(id);
      if (linkVoiceAnim == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      RelativeLayout userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_info_voice;
      ImageView userInfoVoice = rootView.findViewById(id);
      if (userInfoVoice == null) {
        break missingId;
      }

      id = R.id.user_mask;
      View userMask = rootView.findViewById(id);
      if (userMask == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Calling bind on some other view that
      // contains these ids fails with ClassCastException after every lookup has succeeded.
      return new LayoutMaixuPartyItemBinding((ConstraintLayout) rootView, linkVoiceAnim,
          userAvatar, userInfo, userInfoContainer, userInfoVoice, userMask, userStatus);
    }
    // Reached only after a break. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
