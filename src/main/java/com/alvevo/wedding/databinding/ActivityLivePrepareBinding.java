/*
 * Binds the views of the activity_live_prepare layout, a RelativeLayout root with twenty-one
 * required children, to typed public fields. inflate creates the tree and delegates to bind. bind
 * resolves each ID in a fixed order, stops at the first absent view with a NullPointerException
 * that names it, and otherwise builds the binding through the private constructor. Besides
 * platform widgets, the fields use Lottie, Fresco and several custom view types, so the view found
 * under each ID must be of the declared type for the assignments in bind to succeed.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.astuetz.PagerSlidingTabStripEx2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.live.ui.PrepareLiveTypeView;
import com.ralratra.laiyu.R;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and never
 * reassigned after construction.
 */
public final class ActivityLivePrepareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout prepareBottomContainer;

  @NonNull
  public final ImageView prepareCloseButton;

  @NonNull
  public final View prepareImmerseHolder;

  @NonNull
  public final FrameLayout prepareMeiyan;

  @NonNull
  public final RelativeLayout prepareProomContainer;

  @NonNull
  public final LinearLayout prepareProomMultiContainer;

  @NonNull
  public final TextView prepareStartLive;

  @NonNull
  public final RelativeLayout prepareTopContainer;

  /**
   * Six fields share the PrepareLiveTypeView type and differ only in their resource IDs, so the ID
   * used for each in bind is the only thing that tells them apart.
   */
  @NonNull
  public final PrepareLiveTypeView prepareTypeExclusive;

  @NonNull
  public final PrepareLiveTypeView prepareTypeMeet;

  @NonNull
  public final PrepareLiveTypeView prepareTypeMulti;

  @NonNull
  public final PrepareLiveTypeView prepareTypeMultiAngel;

  @NonNull
  public final PrepareLiveTypeView prepareTypeMultiEncrypt;

  @NonNull
  public final PrepareLiveTypeView prepareTypeNormal;

  @NonNull
  public final LinearLayout prepareVideoContainer;

  @NonNull
  public final PagerSlidingTabStripEx2 prepareViewTab;

  /**
   * prepareVoiceAnim is a Lottie LottieAnimationView, so playback is driven through Lottie calls
   * such as playAnimation.
   */
  @NonNull
  public final LottieAnimationView prepareVoiceAnim;

  @NonNull
  public final UserAvatarView prepareVoiceAvatar;

  @NonNull
  public final SimpleDraweeView prepareVoiceBgView;

  @NonNull
  public final RelativeLayout prepareVoiceContainer;

  /**
   * The one field without the prepare prefix; bind looks it up by R.id.surface_view and it is
   * typed as RenderTextureView.
   */
  @NonNull
  public final RenderTextureView surfaceView;

  /**
   * Twenty-one child views follow the root in field order; because several parameters share a
   * type, bind's argument order is the only guard against wiring a field to the wrong view.
   */
  private ActivityLivePrepareBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout prepareBottomContainer, @NonNull ImageView prepareCloseButton,
      @NonNull View prepareImmerseHolder, @NonNull FrameLayout prepareMeiyan,
      @NonNull RelativeLayout prepareProomContainer,
      @NonNull LinearLayout prepareProomMultiContainer, @NonNull TextView prepareStartLive,
      @NonNull RelativeLayout prepareTopContainer, @NonNull PrepareLiveTypeView prepareTypeExclusive,
      @NonNull PrepareLiveTypeView prepareTypeMeet, @NonNull PrepareLiveTypeView prepareTypeMulti,
      @NonNull PrepareLiveTypeView prepareTypeMultiAngel,
      @NonNull PrepareLiveTypeView prepareTypeMultiEncrypt,
      @NonNull PrepareLiveTypeView prepareTypeNormal,
      @NonNull LinearLayout prepareVideoContainer,
      @NonNull PagerSlidingTabStripEx2 prepareViewTab,
      @NonNull LottieAnimationView prepareVoiceAnim, @NonNull UserAvatarView prepareVoiceAvatar,
      @NonNull SimpleDraweeView prepareVoiceBgView, @NonNull RelativeLayout prepareVoiceContainer,
      @NonNull RenderTextureView surfaceView) {
    this.rootView = rootView;
    this.prepareBottomContainer = prepareBottomContainer;
    this.prepareCloseButton = prepareCloseButton;
    this.prepareImmerseHolder = prepareImmerseHolder;
    this.prepareMeiyan = prepareMeiyan;
    this.prepareProomContainer = prepareProomContainer;
    this.prepareProomMultiContainer = prepareProomMultiContainer;
    this.prepareStartLive = prepareStartLive;
    this.prepareTopContainer = prepareTopContainer;
    this.prepareTypeExclusive = prepareTypeExclusive;
    this.prepareTypeMeet = prepareTypeMeet;
    this.prepareTypeMulti = prepareTypeMulti;
    this.prepareTypeMultiAngel = prepareTypeMultiAngel;
    this.prepareTypeMultiEncrypt = prepareTypeMultiEncrypt;
    this.prepareTypeNormal = prepareTypeNormal;
    this.prepareVideoContainer = prepareVideoContainer;
    this.prepareViewTab = prepareViewTab;
    this.prepareVoiceAnim = prepareVoiceAnim;
    this.prepareVoiceAvatar = prepareVoiceAvatar;
    this.prepareVoiceBgView = prepareVoiceBgView;
    this.prepareVoiceContainer = prepareVoiceContainer;
    this.surfaceView = surfaceView;
  }

  /**
   * Returns the root as RelativeLayout, a narrower type than ViewBinding.getRoot declares, so no
   * cast is needed for layout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params generated by parent
    // while still returning the root itself, which bind requires; with a null parent the root gets
    // no such params.
    View root = inflater.inflate(R.layout.activity_live_prepare, parent, false);
    // When attachToParent is true, parent cannot be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePrepareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.prepare_bottom_container;
      ConstraintLayout prepareBottomContainer = rootView.findViewById(id);
      if (prepareBottomContainer == null) {
        break missingId;
      }

      // The field is prepareCloseButton but the resource ID is prepare_close_btn, so renaming
      // either side must keep this lookup pointing at the ID the layout defines.
      id = R.id.prepare_close_btn;
      ImageView prepareCloseButton = rootView.findViewById(id);
      if (prepareCloseButton == null) {
        break missingId;
      }

      // prepare_immerse_holder is fetched as a plain View, so any view type under that ID is
      // accepted.
      id = R.id.prepare_immerse_holder;
      View prepareImmerseHolder = rootView.findViewById(id);
      if (prepareImmerseHolder == null) {
        break missingId;
      }

      id = R.id.prepare_meiyan;
      FrameLayout prepareMeiyan = rootView.findViewById(id);
      if (prepareMeiyan == null) {
        break missingId;
      }

      id = R.id.prepare_proom_container;
      RelativeLayout prepareProomContainer = rootView.findViewById(id);
      if (prepareProomContainer == null) {
        break missingId;
      }

      id = R.id.prepare_proom_multi_container;
      LinearLayout prepareProomMultiContainer = rootView.findViewById(id);
      if (prepareProomMultiContainer == null) {
        break missingId;
      }

      id = R.id.prepare_start_live;
      TextView prepareStartLive = rootView.findViewById(id);
      if (prepareStartLive == null) {
        break missingId;
      }

      id = R.id.prepare_top_container;
      RelativeLayout prepareTopContainer = rootView.findViewById(id);
      if (prepareTopContainer == null) {
        break missingId;
      }

      // If prepare_type_exclusive is missing, the later type views are never looked up and the
      // error names only this ID.
      id = R.id.prepare_type_exclusive;
      PrepareLiveTypeView prepareTypeExclusive = rootView.findViewById(id);
      if (prepareTypeExclusive == null) {
        break missingId;
      }

      id = R.id.prepare_type_meet;
      PrepareLiveTypeView prepareTypeMeet = rootView.findViewById(id);
      if (prepareTypeMeet == null) {
        break missingId;
      }

      id = R.id.prepare_type_multi;
      PrepareLiveTypeView prepareTypeMulti = rootView.findViewById(id);
      if (prepareTypeMulti == null) {
        break missingId;
      }

      id = R.id.prepare_type_multi_angel;
      PrepareLiveTypeView prepareTypeMultiAngel = rootView.findViewById(id);
      if (prepareTypeMultiAngel == null) {
        break missingId;
      }

      id = R.id.prepare_type_multi_encrypt;
      PrepareLiveTypeView prepareTypeMultiEncrypt = rootView.findViewById(id);
      if (prepareTypeMultiEncrypt == null) {
        break missingId;
      }

      id = R.id.prepare_type_normal;
      PrepareLiveTypeView prepareTypeNormal = rootView.findViewById(id);
      if (prepareTypeNormal == null) {
        break missingId;
      }

      id = R.id.prepare_video_container;
      LinearLayout prepareVideoContainer = rootView.findViewById(id);
      if (prepareVideoContainer == null) {
        break missingId;
      }

      id = R.id.prepare_view_tab;
      PagerSlidingTabStripEx2 prepareViewTab = rootView.findViewById(id);
      if (prepareViewTab == null) {
        break missingId;
      }

      id = R.id.prepare_voice_anim;
      LottieAnimationView prepareVoiceAnim = rootView.findViewById(id);
      if (prepareVoiceAnim == null) {
        break missingId;
      }

      id = R.id.prepare_voice_avatar;
      UserAvatarView prepareVoiceAvatar = rootView.findViewById(id);
      if (prepareVoiceAvatar == null) {
        break missingId;
      }

      id = R.id.prepare_voice_bg_view;
      SimpleDraweeView prepareVoiceBgView = rootView.findViewById(id);
      if (prepareVoiceBgView == null) {
        break missingId;
      }

      id = R.id.prepare_voice_container;
      RelativeLayout prepareVoiceContainer = rootView.findViewById(id);
      if (prepareVoiceContainer == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // A view found under surface_view that is not a RenderTextureView fails with
      // ClassCastException on this assignment, not with the missing-view error.
      RenderTextureView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivityLivePrepareBinding((RelativeLayout) rootView, prepareBottomContainer,
          prepareCloseButton, prepareImmerseHolder, prepareMeiyan, prepareProomContainer,
          prepareProomMultiContainer, prepareStartLive, prepareTopContainer, prepareTypeExclusive,
          prepareTypeMeet, prepareTypeMulti, prepareTypeMultiAngel, prepareTypeMultiEncrypt,
          prepareTypeNormal, prepareVideoContainer, prepareViewTab, prepareVoiceAnim,
          prepareVoiceAvatar, prepareVoiceBgView, prepareVoiceContainer, surfaceView);
    }
    // getResourceName yields the full name in package:id/entry form, for example one ending in
    // :id/prepare_start_live, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends bind, so no partial binding escapes when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
