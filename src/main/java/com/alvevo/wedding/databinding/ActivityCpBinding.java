/*
 * Binds the fifteen views of the activity_cp layout to final fields under a RelativeLayout root;
 * they include Fresco image views, several project views and a texture view. Callers either
 * inflate the layout, which creates the tree, optionally adds it to a parent and binds it, or call
 * bind on a tree they already hold. bind looks up every ID in a fixed order. The first null result
 * aborts with a NullPointerException naming that ID, and only a fully resolved set reaches the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.cp.ui.CPSmallView;
import com.alvevo.wedding.gift.GiftView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.video.QHVideoPlayView;
import com.ralratra.laiyu.R;

/**
 * The binding only keeps references and has no release step, so the views live as long as the tree
 * under getRoot does.
 */
public final class ActivityCpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView cpBgView;

  @NonNull
  public final FrameLayout cpContainer;

  @NonNull
  public final FrameLayout cpFullVideoContainer;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup; only the more
   * specific fields can fail on a class mismatch.
   */
  @NonNull
  public final View cpImmerseHolder;

  @NonNull
  public final TextView cpPrivateTips;

  @NonNull
  public final ImageView cpPrivateTipsClose;

  @NonNull
  public final LinearLayout cpPrivateTipsContainer;

  @NonNull
  public final CPSmallView cpSmallVideoContainer;

  @NonNull
  public final SimpleDraweeView cpVideoAvatar;

  @NonNull
  public final SimpleDraweeView cpVideoIncomeAnim;

  @NonNull
  public final QHVideoPlayView cpVideoPlayer;

  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final GiftView liveGiftView;

  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  /**
   * Parameter order matches the single call in bind. Swapping two arguments of the same type, such
   * as the two RepeatGiftView or three SimpleDraweeView references, would still compile but would
   * bind the wrong views.
   */
  private ActivityCpBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView cpBgView,
      @NonNull FrameLayout cpContainer, @NonNull FrameLayout cpFullVideoContainer,
      @NonNull View cpImmerseHolder, @NonNull TextView cpPrivateTips,
      @NonNull ImageView cpPrivateTipsClose, @NonNull LinearLayout cpPrivateTipsContainer,
      @NonNull CPSmallView cpSmallVideoContainer, @NonNull SimpleDraweeView cpVideoAvatar,
      @NonNull SimpleDraweeView cpVideoIncomeAnim, @NonNull QHVideoPlayView cpVideoPlayer,
      @NonNull RenderTextureView giftRender, @NonNull GiftView liveGiftView,
      @NonNull RepeatGiftView repeatGiftView1, @NonNull RepeatGiftView repeatGiftView2) {
    this.rootView = rootView;
    this.cpBgView = cpBgView;
    this.cpContainer = cpContainer;
    this.cpFullVideoContainer = cpFullVideoContainer;
    this.cpImmerseHolder = cpImmerseHolder;
    this.cpPrivateTips = cpPrivateTips;
    this.cpPrivateTipsClose = cpPrivateTipsClose;
    this.cpPrivateTipsContainer = cpPrivateTipsContainer;
    this.cpSmallVideoContainer = cpSmallVideoContainer;
    this.cpVideoAvatar = cpVideoAvatar;
    this.cpVideoIncomeAnim = cpVideoIncomeAnim;
    this.cpVideoPlayer = cpVideoPlayer;
    this.giftRender = giftRender;
    this.liveGiftView = liveGiftView;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved, and the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view is added below, so the returned
    // tree is always the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.activity_cp, parent, false);
    if (attachToParent) {
      // A true flag with a null parent cannot be honoured, so pass a parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its resource name is reported.
    int id;
    // Breaking out of this block is the only way to reach the throw below, because a full pass
    // returns from inside it.
    missingId: {
      id = R.id.cp_bg_view;
      SimpleDraweeView cpBgView = rootView.findViewById(id);
      if (cpBgView == null) {
        break missingId;
      }

      id = R.id.cp_container;
      FrameLayout cpContainer = rootView.findViewById(id);
      if (cpContainer == null) {
        break missingId;
      }

      id = R.id.cp_full_video_container;
      FrameLayout cpFullVideoContainer = rootView.findViewById(id);
      if (cpFullVideoContainer == null) {
        break missingId;
      }

      id = R.id.cp_immerse_holder;
      View cpImmerseHolder = rootView.findViewById(id);
      if (cpImmerseHolder == null) {
        break missingId;
      }

      id = R.id.cp_private_tips;
      TextView cpPrivateTips = rootView.findViewById(id);
      if (cpPrivateTips == null) {
        break missingId;
      }

      id = R.id.cp_private_tips_close;
      ImageView cpPrivateTipsClose = rootView.findViewById(id);
      if (cpPrivateTipsClose == null) {
        break missingId;
      }

      id = R.id.cp_private_tips_container;
      LinearLayout cpPrivateTipsContainer = rootView.findViewById(id);
      if (cpPrivateTipsContainer == null) {
        break missingId;
      }

      id = R.id.cp_small_video_container;
      CPSmallView cpSmallVideoContainer = rootView.findViewById(id);
      if (cpSmallVideoContainer == null) {
        break missingId;
      }

      id = R.id.cp_video_avatar;
      SimpleDraweeView cpVideoAvatar = rootView.findViewById(id);
      if (cpVideoAvatar == null) {
        break missingId;
      }

      id = R.id.cp_video_income_anim;
      SimpleDraweeView cpVideoIncomeAnim = rootView.findViewById(id);
      if (cpVideoIncomeAnim == null) {
        break missingId;
      }

      id = R.id.cp_video_player;
      // Assigning to QHVideoPlayView casts the found view, so a view of another class under
      // cp_video_player throws ClassCastException rather than the missing-ID error.
      QHVideoPlayView cpVideoPlayer = rootView.findViewById(id);
      if (cpVideoPlayer == null) {
        break missingId;
      }

      id = R.id.gift_render;
      RenderTextureView giftRender = rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      id = R.id.live_gift_view;
      GiftView liveGiftView = rootView.findViewById(id);
      if (liveGiftView == null) {
        break missingId;
      }

      // The two repeat gift IDs are looked up separately, so each must exist even though both
      // views share a class.
      id = R.id.repeat_gift_view_1;
      RepeatGiftView repeatGiftView1 = rootView.findViewById(id);
      if (repeatGiftView1 == null) {
        break missingId;
      }

      id = R.id.repeat_gift_view_2;
      RepeatGiftView repeatGiftView2 = rootView.findViewById(id);
      if (repeatGiftView2 == null) {
        break missingId;
      }

      return new ActivityCpBinding((RelativeLayout) rootView, cpBgView, cpContainer,
          cpFullVideoContainer, cpImmerseHolder, cpPrivateTips, cpPrivateTipsClose,
          cpPrivateTipsContainer, cpSmallVideoContainer, cpVideoAvatar, cpVideoIncomeAnim,
          cpVideoPlayer, giftRender, liveGiftView, repeatGiftView1, repeatGiftView2);
    }
    // Example: if only repeat_gift_view_2 is missing, fourteen lookups succeed, id holds
    // R.id.repeat_gift_view_2, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
