/*
 * Gives typed access to the views of the fragment_yule_watch layout that this class looks up, so
 * callers use fields instead of repeated findViewById calls. inflate builds the view tree from
 * R.layout.fragment_yule_watch and hands its root to bind. bind can also be called directly on a
 * tree that is already inflated. bind looks up each id under the root in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. If every id is found,
 * bind passes all the views to the private constructor, which only stores them. The root, a
 * RelativeLayout, is reached both through getRoot and through liveRootLayout, and the play_loading
 * view is reached through its own nested binding.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.gift.GiftView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.live.ui.LiveHostView;
import com.alvevo.wedding.mission.ui.LiveGiftMissionView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.WatchFinishView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.alvevo.wedding.yule.live.ui.YuleLinkView;
import com.alvevo.wedding.yule.watch.ui.YuleBottomView;
import com.alvevo.wedding.yule.watch.ui.YuleWatchLinkView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

/**
 * Instances can be made only through bind, because the constructor is private; every field is
 * final and is set once there.
 */
public final class FragmentYuleWatchBinding implements ViewBinding {
  /**
   * The tree's top view. bind casts the view it is given to RelativeLayout, so a root of any other
   * type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveGiftMissionView giftMissionView;

  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final LottieAnimationView linkPrepareAnimView;

  @NonNull
  public final FrameLayout linkTipsContainer;

  @NonNull
  public final ImageView liveClose;

  @NonNull
  public final GiftView liveGiftView;

  @NonNull
  public final TextView livePrivateTips;

  @NonNull
  public final ImageView livePrivateTipsClose;

  @NonNull
  public final RelativeLayout livePrivateTipsContainer;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout liveRootLayout;

  @NonNull
  public final RelativeLayout liveTopContainer;

  @NonNull
  public final LiveHostView liveTopHost;

  @NonNull
  public final WatchFinishView playFinish;

  /**
   * A nested binding rather than a view: bind finds the play_loading view and wraps it with
   * LayoutPortraitLivePlayItemBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutPortraitLivePlayItemBinding playLoading;

  @NonNull
  public final PrivilegeEnterView privilegeView;

  /**
   * repeatGiftView1 and repeatGiftView2 are two distinct views of the same type, found under
   * repeat_gift_view_1 and repeat_gift_view_2 in that order.
   */
  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  @NonNull
  public final UserEnterView userEnterView;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final RelativeLayout yuleCenterContainer;

  @NonNull
  public final GradualLayout yuleChatMsg;

  @NonNull
  public final ConstraintLayout yuleLinkApplyContainer;

  @NonNull
  public final TextView yuleLinkApplyDesc;

  @NonNull
  public final SimpleDraweeView yuleLinkApplyIcon;

  @NonNull
  public final TextView yuleLinkApplyTitle;

  /**
   * yuleLinkUser0 through yuleLinkUser6 are seven separate fields, one per id from
   * yule_link_user_0 to yule_link_user_6. They are not held in an array, so code that walks over
   * them must name each one.
   */
  @NonNull
  public final YuleLinkView yuleLinkUser0;

  @NonNull
  public final YuleLinkView yuleLinkUser1;

  @NonNull
  public final YuleLinkView yuleLinkUser2;

  @NonNull
  public final YuleLinkView yuleLinkUser3;

  @NonNull
  public final YuleLinkView yuleLinkUser4;

  @NonNull
  public final YuleLinkView yuleLinkUser5;

  @NonNull
  public final YuleLinkView yuleLinkUser6;

  @NonNull
  public final Banner yuleLiveBanner;

  @NonNull
  public final YuleBottomView yuleLiveBottom;

  /**
   * Typed only as View because bind does not cast this lookup, so a view of any type under
   * yule_live_immerse_holder is accepted.
   */
  @NonNull
  public final View yuleLiveImmerseHolder;

  @NonNull
  public final YuleWatchLinkView yuleLiveUser;

  /**
   * Only stores its arguments. The argument order must match the call in bind exactly. Many
   * arguments share a type (RelativeLayout, TextView, ImageView, FrameLayout, YuleLinkView), so
   * swapping two of them would still compile but would bind the wrong view.
   */
  private FragmentYuleWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveGiftMissionView giftMissionView, @NonNull RenderTextureView giftRender,
      @NonNull LottieAnimationView linkPrepareAnimView, @NonNull FrameLayout linkTipsContainer,
      @NonNull ImageView liveClose, @NonNull GiftView liveGiftView,
      @NonNull TextView livePrivateTips, @NonNull ImageView livePrivateTipsClose,
      @NonNull RelativeLayout livePrivateTipsContainer, @NonNull RelativeLayout liveRootLayout,
      @NonNull RelativeLayout liveTopContainer, @NonNull LiveHostView liveTopHost,
      @NonNull WatchFinishView playFinish, @NonNull LayoutPortraitLivePlayItemBinding playLoading,
      @NonNull PrivilegeEnterView privilegeView, @NonNull RepeatGiftView repeatGiftView1,
      @NonNull RepeatGiftView repeatGiftView2, @NonNull UserEnterView userEnterView,
      @NonNull FrameLayout webviewContainer, @NonNull RelativeLayout yuleCenterContainer,
      @NonNull GradualLayout yuleChatMsg, @NonNull ConstraintLayout yuleLinkApplyContainer,
      @NonNull TextView yuleLinkApplyDesc, @NonNull SimpleDraweeView yuleLinkApplyIcon,
      @NonNull TextView yuleLinkApplyTitle, @NonNull YuleLinkView yuleLinkUser0,
      @NonNull YuleLinkView yuleLinkUser1, @NonNull YuleLinkView yuleLinkUser2,
      @NonNull YuleLinkView yuleLinkUser3, @NonNull YuleLinkView yuleLinkUser4,
      @NonNull YuleLinkView yuleLinkUser5, @NonNull YuleLinkView yuleLinkUser6,
      @NonNull Banner yuleLiveBanner, @NonNull YuleBottomView yuleLiveBottom,
      @NonNull View yuleLiveImmerseHolder, @NonNull YuleWatchLinkView yuleLiveUser) {
    this.rootView = rootView;
    this.giftMissionView = giftMissionView;
    this.giftRender = giftRender;
    this.linkPrepareAnimView = linkPrepareAnimView;
    this.linkTipsContainer = linkTipsContainer;
    this.liveClose = liveClose;
    this.liveGiftView = liveGiftView;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.liveRootLayout = liveRootLayout;
    this.liveTopContainer = liveTopContainer;
    this.liveTopHost = liveTopHost;
    this.playFinish = playFinish;
    this.playLoading = playLoading;
    this.privilegeView = privilegeView;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.userEnterView = userEnterView;
    this.webviewContainer = webviewContainer;
    this.yuleCenterContainer = yuleCenterContainer;
    this.yuleChatMsg = yuleChatMsg;
    this.yuleLinkApplyContainer = yuleLinkApplyContainer;
    this.yuleLinkApplyDesc = yuleLinkApplyDesc;
    this.yuleLinkApplyIcon = yuleLinkApplyIcon;
    this.yuleLinkApplyTitle = yuleLinkApplyTitle;
    this.yuleLinkUser0 = yuleLinkUser0;
    this.yuleLinkUser1 = yuleLinkUser1;
    this.yuleLinkUser2 = yuleLinkUser2;
    this.yuleLinkUser3 = yuleLinkUser3;
    this.yuleLinkUser4 = yuleLinkUser4;
    this.yuleLinkUser5 = yuleLinkUser5;
    this.yuleLinkUser6 = yuleLinkUser6;
    this.yuleLiveBanner = yuleLiveBanner;
    this.yuleLiveBottom = yuleLiveBottom;
    this.yuleLiveImmerseHolder = yuleLiveImmerseHolder;
    this.yuleLiveUser = yuleLiveUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYuleWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // for the root during inflation and nothing is added yet.
    View root = inflater.inflate(R.layout.fragment_yule_watch, parent, false);
    if (attachToParent) {
      // The view is added here, before bind runs, so the tree is already a child of parent when
      // its ids are checked.
      parent.addView(root);
    }
    // Any failure in bind surfaces from inflate as an exception; when attachToParent was true, the
    // inflated view has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static FragmentYuleWatchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value is still readable after a break,
    // where it names the lookup that failed.
    int id;
    // Breaking out of missingId skips the return and falls through to the throw at the end. The
    // label and the later local String with the same name live in separate namespaces, so they do
    // not clash.
    missingId: {
      // Each step sets id before calling findViewById, so the reported id is always the first
      // absent one in this order. For example, if both live_close and play_finish are absent, only
      // live_close is named.
      id = R.id.gift_mission_view;
      // findViewById searches the root and its descendants. If a view exists under this id with
      // another type, the cast throws ClassCastException rather than the missing-view error.
      LiveGiftMissionView giftMissionView = (LiveGiftMissionView) rootView.findViewById(id);
      if (giftMissionView == null) {
        break missingId;
      }

      id = R.id.gift_render;
      RenderTextureView giftRender = (RenderTextureView) rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      id = R.id.link_prepare_anim_view;
      LottieAnimationView linkPrepareAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (linkPrepareAnimView == null) {
        break missingId;
      }

      id = R.id.linkTipsContainer;
      FrameLayout linkTipsContainer = (FrameLayout) rootView.findViewById(id);
      if (linkTipsContainer == null) {
        break missingId;
      }

      id = R.id.live_close;
      ImageView liveClose = (ImageView) rootView.findViewById(id);
      if (liveClose == null) {
        break missingId;
      }

      id = R.id.live_gift_view;
      GiftView liveGiftView = (GiftView) rootView.findViewById(id);
      if (liveGiftView == null) {
        break missingId;
      }

      id = R.id.live_private_tips;
      TextView livePrivateTips = (TextView) rootView.findViewById(id);
      if (livePrivateTips == null) {
        break missingId;
      }

      id = R.id.live_private_tips_close;
      ImageView livePrivateTipsClose = (ImageView) rootView.findViewById(id);
      if (livePrivateTipsClose == null) {
        break missingId;
      }

      id = R.id.live_private_tips_container;
      RelativeLayout livePrivateTipsContainer = (RelativeLayout) rootView.findViewById(id);
      if (livePrivateTipsContainer == null) {
        break missingId;
      }

      // The root is used here without a lookup and without changing id. If every earlier lookup
      // succeeded and the root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout liveRootLayout = (RelativeLayout) rootView;

      id = R.id.live_top_container;
      RelativeLayout liveTopContainer = (RelativeLayout) rootView.findViewById(id);
      if (liveTopContainer == null) {
        break missingId;
      }

      id = R.id.live_top_host;
      LiveHostView liveTopHost = (LiveHostView) rootView.findViewById(id);
      if (liveTopHost == null) {
        break missingId;
      }

      id = R.id.play_finish;
      WatchFinishView playFinish = (WatchFinishView) rootView.findViewById(id);
      if (playFinish == null) {
        break missingId;
      }

      id = R.id.play_loading;
      // Kept as a plain View because it is handed to the nested binding's bind next instead of
      // being stored directly.
      View playLoading = rootView.findViewById(id);
      if (playLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view;
      // anything it throws propagates out of this method, since nothing here catches it.
      LayoutPortraitLivePlayItemBinding binding_playLoading = LayoutPortraitLivePlayItemBinding.bind(playLoading);

      id = R.id.privilege_view;
      PrivilegeEnterView privilegeView = (PrivilegeEnterView) rootView.findViewById(id);
      if (privilegeView == null) {
        break missingId;
      }

      id = R.id.repeat_gift_view_1;
      RepeatGiftView repeatGiftView1 = (RepeatGiftView) rootView.findViewById(id);
      if (repeatGiftView1 == null) {
        break missingId;
      }

      id = R.id.repeat_gift_view_2;
      RepeatGiftView repeatGiftView2 = (RepeatGiftView) rootView.findViewById(id);
      if (repeatGiftView2 == null) {
        break missingId;
      }

      id = R.id.user_enter_view;
      UserEnterView userEnterView = (UserEnterView) rootView.findViewById(id);
      if (userEnterView == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = (FrameLayout) rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.yule_center_container;
      RelativeLayout yuleCenterContainer = (RelativeLayout) rootView.findViewById(id);
      if (yuleCenterContainer == null) {
        break missingId;
      }

      id = R.id.yule_chat_msg;
      GradualLayout yuleChatMsg = (GradualLayout) rootView.findViewById(id);
      if (yuleChatMsg == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_container;
      ConstraintLayout yuleLinkApplyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (yuleLinkApplyContainer == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_desc;
      TextView yuleLinkApplyDesc = (TextView) rootView.findViewById(id);
      if (yuleLinkApplyDesc == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_icon;
      SimpleDraweeView yuleLinkApplyIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (yuleLinkApplyIcon == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_title;
      TextView yuleLinkApplyTitle = (TextView) rootView.findViewById(id);
      if (yuleLinkApplyTitle == null) {
        break missingId;
      }

      id = R.id.yule_link_user_0;
      YuleLinkView yuleLinkUser0 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser0 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_1;
      YuleLinkView yuleLinkUser1 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser1 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_2;
      YuleLinkView yuleLinkUser2 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser2 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_3;
      YuleLinkView yuleLinkUser3 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser3 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_4;
      YuleLinkView yuleLinkUser4 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser4 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_5;
      YuleLinkView yuleLinkUser5 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser5 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_6;
      YuleLinkView yuleLinkUser6 = (YuleLinkView) rootView.findViewById(id);
      if (yuleLinkUser6 == null) {
        break missingId;
      }

      id = R.id.yule_live_banner;
      Banner yuleLiveBanner = (Banner) rootView.findViewById(id);
      if (yuleLiveBanner == null) {
        break missingId;
      }

      id = R.id.yule_live_bottom;
      YuleBottomView yuleLiveBottom = (YuleBottomView) rootView.findViewById(id);
      if (yuleLiveBottom == null) {
        break missingId;
      }

      id = R.id.yule_live_immerse_holder;
      // This lookup has no cast, so it succeeds for a view of any type.
      View yuleLiveImmerseHolder = rootView.findViewById(id);
      if (yuleLiveImmerseHolder == null) {
        break missingId;
      }

      id = R.id.yule_live_user;
      YuleWatchLinkView yuleLiveUser = (YuleWatchLinkView) rootView.findViewById(id);
      if (yuleLiveUser == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again here, which cannot
      // fail because the same cast already succeeded for liveRootLayout.
      return new FragmentYuleWatchBinding((RelativeLayout) rootView, giftMissionView, giftRender,
          linkPrepareAnimView, linkTipsContainer, liveClose, liveGiftView, livePrivateTips,
          livePrivateTipsClose, livePrivateTipsContainer, liveRootLayout, liveTopContainer,
          liveTopHost, playFinish, binding_playLoading, privilegeView, repeatGiftView1,
          repeatGiftView2, userEnterView, webviewContainer, yuleCenterContainer, yuleChatMsg,
          yuleLinkApplyContainer, yuleLinkApplyDesc, yuleLinkApplyIcon, yuleLinkApplyTitle,
          yuleLinkUser0, yuleLinkUser1, yuleLinkUser2, yuleLinkUser3, yuleLinkUser4, yuleLinkUser5,
          yuleLinkUser6, yuleLiveBanner, yuleLiveBottom, yuleLiveImmerseHolder, yuleLiveUser);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name; for example, a missing gift_render yields a message ending with the full name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on the return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
