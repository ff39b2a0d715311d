/*
 * Holds typed references to every view of the portrait live-room layout, so callers use fields
 * instead of repeated ID lookups. inflate builds the layout from R.layout.layout_portrait_live,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required view by
 * ID in a fixed order and feeds them all to the private constructor. If any lookup returns null,
 * bind throws a NullPointerException naming that view's resource ID. The play_loading view is
 * wrapped in its own nested binding, and the root itself serves as rootContainerLayout.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.gift.GiftView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.home.ui.BlindDownloadButton;
import com.alvevo.wedding.live.ui.LiveHostView;
import com.alvevo.wedding.live.ui.LiveLinkView;
import com.alvevo.wedding.live.ui.LivePKAnimView;
import com.alvevo.wedding.live.ui.PKingView;
import com.alvevo.wedding.mission.ui.LiveGiftMissionView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.WatchFinishView;
import com.alvevo.wedding.watch.WatchRoomLimitView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the inflated hierarchy through getRoot().
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final and set once, so the references never change after binding.
 */
public final class LayoutPortraitLiveBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, returned by getRoot(). It is the same object as
   * rootContainerLayout, since bind passes the cast root for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First ID checked in bind, so if it is absent it is the one reported, even when other views are
   * missing too.
   */
  @NonNull
  public final RelativeLayout exclusiveBottomContainer;

  @NonNull
  public final LiveGiftMissionView giftMissionView;

  /**
   * The declared type must match the view class in the layout, or the cast in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout linkLiveUserContainer;

  /**
   * One of three LiveLinkView slots bound to link_live_view_0, link_live_view_1 and
   * link_live_view_2. Code that picks a slot by number must map 0, 1 and 2 to these three fields,
   * because this class offers no array or index.
   */
  @NonNull
  public final LiveLinkView linkLiveView0;

  @NonNull
  public final LiveLinkView linkLiveView1;

  @NonNull
  public final LiveLinkView linkLiveView2;

  @NonNull
  public final LottieAnimationView linkPrepareAnimView;

  @NonNull
  public final FrameLayout linkTipsContainer;

  @NonNull
  public final Banner liveBanner;

  @NonNull
  public final TextView liveFeedbackBtn;

  @NonNull
  public final GiftView liveGiftView;

  @NonNull
  public final ConstraintLayout liveLinkContainer;

  @NonNull
  public final LivePKAnimView livePkAnim;

  @NonNull
  public final TextView livePrivateTips;

  @NonNull
  public final ImageView livePrivateTipsClose;

  @NonNull
  public final RelativeLayout livePrivateTipsContainer;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed as GradualLayout, so the view with ID lv_chat_msg must be that class or a subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final GradualLayout lvChatMsg;

  @NonNull
  public final RelativeLayout normalBottomContainer;

  @NonNull
  public final RelativeLayout pkInfoLayout;

  @NonNull
  public final SimpleDraweeView pkInfoLevel;

  @NonNull
  public final TextView pkInfoTitle;

  @NonNull
  public final PKingView pkingContainer;

  @NonNull
  public final WatchFinishView playFinish;

  /**
   * A nested binding, not a view. Its own fields come from LayoutPortraitLivePlayItemBinding.bind
   * on the play_loading view; reach that view through playLoading.getRoot().
   */
  @NonNull
  public final LayoutPortraitLivePlayItemBinding playLoading;

  @NonNull
  public final PrivilegeEnterView privilegeView;

  /**
   * Two independent RepeatGiftView instances, bound to repeat_gift_view_1 and repeat_gift_view_2.
   * This class shares no state between them.
   */
  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  /**
   * Not looked up by ID: bind casts the root to RelativeLayout and stores it here, so this is
   * always the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainerLayout;

  @NonNull
  public final WatchRoomLimitView roomLimit;

  @NonNull
  public final TextView taskTips;

  @NonNull
  public final UserEnterView userEnterView;

  /**
   * Declared as plain View, so bind does no cast. Any view class placed under v_bottom in the
   * layout satisfies this field.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final BlindDownloadButton watchBottomDownload;

  @NonNull
  public final TextView watchBottomInput;

  @NonNull
  public final TextView watchBottomSend;

  @NonNull
  public final LinearLayout watchExclusiveHangupContainer;

  @NonNull
  public final ImageView watchExclusiveHangupIv;

  @NonNull
  public final LinearLayout watchExclusiveRenewalContainer;

  @NonNull
  public final ImageView watchExclusiveRenewalIv;

  @NonNull
  public final TextView watchExclusiveTime;

  @NonNull
  public final TextView watchExclusiveTitle;

  @NonNull
  public final TextView watchExclusiveValue;

  /**
   * Plain View like vBottom; only its presence under watch_immerse_holder is required, not a
   * particular class.
   */
  @NonNull
  public final View watchImmerseHolder;

  @NonNull
  public final ConstraintLayout watchLinkApplyContainer;

  @NonNull
  public final TextView watchLinkApplyDesc;

  @NonNull
  public final SimpleDraweeView watchLinkApplyIcon;

  @NonNull
  public final TextView watchLinkApplyTitle;

  /**
   * Plain View, found under watch_link_zhuanshu_border with no cast, so only its presence is
   * checked.
   */
  @NonNull
  public final View watchLinkZhuanshuBorder;

  @NonNull
  public final RelativeLayout watchTopContainer;

  @NonNull
  public final LiveHostView watchTopHost;

  /**
   * Last ID checked in bind. It is reported only when every earlier view was found.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, and bind is its only caller. The parameter order must match the argument list at the
   * end of bind exactly. Several parameters share a type, so a swapped pair would still compile
   * but bind the wrong views.
   */
  private LayoutPortraitLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exclusiveBottomContainer,
      @NonNull LiveGiftMissionView giftMissionView, @NonNull RenderTextureView giftRender,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout linkLiveUserContainer,
      @NonNull LiveLinkView linkLiveView0, @NonNull LiveLinkView linkLiveView1,
      @NonNull LiveLinkView linkLiveView2, @NonNull LottieAnimationView linkPrepareAnimView,
      @NonNull FrameLayout linkTipsContainer, @NonNull Banner liveBanner,
      @NonNull TextView liveFeedbackBtn, @NonNull GiftView liveGiftView,
      @NonNull ConstraintLayout liveLinkContainer, @NonNull LivePKAnimView livePkAnim,
      @NonNull TextView livePrivateTips, @NonNull ImageView livePrivateTipsClose,
      @NonNull RelativeLayout livePrivateTipsContainer, @NonNull LinearLayout llBottom,
      @NonNull GradualLayout lvChatMsg, @NonNull RelativeLayout normalBottomContainer,
      @NonNull RelativeLayout pkInfoLayout, @NonNull SimpleDraweeView pkInfoLevel,
      @NonNull TextView pkInfoTitle, @NonNull PKingView pkingContainer,
      @NonNull WatchFinishView playFinish,
      @NonNull LayoutPortraitLivePlayItemBinding playLoading,
      @NonNull PrivilegeEnterView privilegeView, @NonNull RepeatGiftView repeatGiftView1,
      @NonNull RepeatGiftView repeatGiftView2, @NonNull RelativeLayout rootContainerLayout,
      @NonNull WatchRoomLimitView roomLimit, @NonNull TextView taskTips,
      @NonNull UserEnterView userEnterView, @NonNull View vBottom,
      @NonNull BlindDownloadButton watchBottomDownload, @NonNull TextView watchBottomInput,
      @NonNull TextView watchBottomSend, @NonNull LinearLayout watchExclusiveHangupContainer,
      @NonNull ImageView watchExclusiveHangupIv,
      @NonNull LinearLayout watchExclusiveRenewalContainer,
      @NonNull ImageView watchExclusiveRenewalIv, @NonNull TextView watchExclusiveTime,
      @NonNull TextView watchExclusiveTitle, @NonNull TextView watchExclusiveValue,
      @NonNull View watchImmerseHolder,
      @NonNull ConstraintLayout watchLinkApplyContainer, @NonNull TextView watchLinkApplyDesc,
      @NonNull SimpleDraweeView watchLinkApplyIcon, @NonNull TextView watchLinkApplyTitle,
      @NonNull View watchLinkZhuanshuBorder, @NonNull RelativeLayout watchTopContainer,
      @NonNull LiveHostView watchTopHost, @NonNull FrameLayout webviewContainer) {
    // Plain assignments with no checks. The non-null guarantee on each field rests entirely on
    // bind rejecting any null lookup before this runs.
    this.rootView = rootView;
    this.exclusiveBottomContainer = exclusiveBottomContainer;
    this.giftMissionView = giftMissionView;
    this.giftRender = giftRender;
    this.ivBack = ivBack;
    this.linkLiveUserContainer = linkLiveUserContainer;
    this.linkLiveView0 = linkLiveView0;
    this.linkLiveView1 = linkLiveView1;
    this.linkLiveView2 = linkLiveView2;
    this.linkPrepareAnimView = linkPrepareAnimView;
    this.linkTipsContainer = linkTipsContainer;
    this.liveBanner = liveBanner;
    this.liveFeedbackBtn = liveFeedbackBtn;
    this.liveGiftView = liveGiftView;
    this.liveLinkContainer = liveLinkContainer;
    this.livePkAnim = livePkAnim;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.llBottom = llBottom;
    this.lvChatMsg = lvChatMsg;
    this.normalBottomContainer = normalBottomContainer;
    this.pkInfoLayout = pkInfoLayout;
    this.pkInfoLevel = pkInfoLevel;
    this.pkInfoTitle = pkInfoTitle;
    this.pkingContainer = pkingContainer;
    this.playFinish = playFinish;
    this.playLoading = playLoading;
    this.privilegeView = privilegeView;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.rootContainerLayout = rootContainerLayout;
    this.roomLimit = roomLimit;
    this.taskTips = taskTips;
    this.userEnterView = userEnterView;
    this.vBottom = vBottom;
    this.watchBottomDownload = watchBottomDownload;
    this.watchBottomInput = watchBottomInput;
    this.watchBottomSend = watchBottomSend;
    this.watchExclusiveHangupContainer = watchExclusiveHangupContainer;
    this.watchExclusiveHangupIv = watchExclusiveHangupIv;
    this.watchExclusiveRenewalContainer = watchExclusiveRenewalContainer;
    this.watchExclusiveRenewalIv = watchExclusiveRenewalIv;
    this.watchExclusiveTime = watchExclusiveTime;
    this.watchExclusiveTitle = watchExclusiveTitle;
    this.watchExclusiveValue = watchExclusiveValue;
    this.watchImmerseHolder = watchImmerseHolder;
    this.watchLinkApplyContainer = watchLinkApplyContainer;
    this.watchLinkApplyDesc = watchLinkApplyDesc;
    this.watchLinkApplyIcon = watchLinkApplyIcon;
    this.watchLinkApplyTitle = watchLinkApplyTitle;
    this.watchLinkZhuanshuBorder = watchLinkZhuanshuBorder;
    this.watchTopContainer = watchTopContainer;
    this.watchTopHost = watchTopHost;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which holds because bind casts the root
   * to that class before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the portrait live layout and binds it in one call. If attachToParent is true, parent
   * must be non-null, since parent.addView is then called on it.
   */
  @NonNull
  public static LayoutPortraitLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it yet. If parent is null, the root gets no parent-derived
    // params.
    View root = inflater.inflate(R.layout.layout_portrait_live, parent, false);
    // Adds the root only after inflation. With attachToParent false, the caller gets a detached
    // hierarchy and must add getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or wrongly typed view makes bind throw here, so inflate never returns a partly
    // filled binding.
    return bind(root);
  }

  /**
   * Expects a root that is a RelativeLayout containing every required ID. Otherwise it throws
   * ClassCastException when a cast fails, or NullPointerException when a lookup returns null.
   */
  @NonNull
  public static LayoutPortraitLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every null check breaks out of this block, skipping the return and landing on the throw
    // below. At that point id still holds the ID of the lookup that failed, because id is set just
    // before each findViewById.
    missingId: {
      id = R.id.exclusive_bottom_container;
      // findViewById searches the root and all its descendants. A view with this ID but the wrong
      // class causes ClassCastException at the cast instead of reaching the null check.
      RelativeLayout exclusiveBottomContainer = (RelativeLayout) rootView.findViewById(id);
      // Only the first missing view is reported. For example, if gift_render and iv_back were both
      // absent, id would be R.id.gift_render when the break fires, so only gift_render appears in
      // the message.
      if (exclusiveBottomContainer == null) {
        break missingId;
      }

      id = R.id.gift_mission_view;
      LiveGiftMissionView giftMissionView = (LiveGiftMissionView) rootView.findViewById(id);
      if (giftMissionView == null) {
        break missingId;
      }

      id = R.id.gift_render;
      RenderTextureView giftRender = (RenderTextureView) rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.link_live_user_container;
      ConstraintLayout linkLiveUserContainer = (ConstraintLayout) rootView.findViewById(id);
      if (linkLiveUserContainer == null) {
        break missingId;
      }

      id = R.id.link_live_view_0;
      LiveLinkView linkLiveView0 = (LiveLinkView) rootView.findViewById(id);
      if (linkLiveView0 == null) {
        break missingId;
      }

      id = R.id.link_live_view_1;
      LiveLinkView linkLiveView1 = (LiveLinkView) rootView.findViewById(id);
      if (linkLiveView1 == null) {
        break missingId;
      }

      id = R.id.link_live_view_2;
      LiveLinkView linkLiveView2 = (LiveLinkView) rootView.findViewById(id);
      if (linkLiveView2 == null) {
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

      id = R.id.live_banner;
      Banner liveBanner = (Banner) rootView.findViewById(id);
      if (liveBanner == null) {
        break missingId;
      }

      id = R.id.live_feedback_btn;
      TextView liveFeedbackBtn = (TextView) rootView.findViewById(id);
      if (liveFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.live_gift_view;
      GiftView liveGiftView = (GiftView) rootView.findViewById(id);
      if (liveGiftView == null) {
        break missingId;
      }

      id = R.id.live_link_container;
      ConstraintLayout liveLinkContainer = (ConstraintLayout) rootView.findViewById(id);
      if (liveLinkContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_anim;
      LivePKAnimView livePkAnim = (LivePKAnimView) rootView.findViewById(id);
      if (livePkAnim == null) {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lv_chat_msg;
      GradualLayout lvChatMsg = (GradualLayout) rootView.findViewById(id);
      if (lvChatMsg == null) {
        break missingId;
      }

      id = R.id.normal_bottom_container;
      RelativeLayout normalBottomContainer = (RelativeLayout) rootView.findViewById(id);
      if (normalBottomContainer == null) {
        break missingId;
      }

      id = R.id.pk_info_layout;
      RelativeLayout pkInfoLayout = (RelativeLayout) rootView.findViewById(id);
      if (pkInfoLayout == null) {
        break missingId;
      }

      id = R.id.pk_info_level;
      SimpleDraweeView pkInfoLevel = (SimpleDraweeView) rootView.findViewById(id);
      if (pkInfoLevel == null) {
        break missingId;
      }

      id = R.id.pk_info_title;
      TextView pkInfoTitle = (TextView) rootView.findViewById(id);
      if (pkInfoTitle == null) {
        break missingId;
      }

      id = R.id.pking_container;
      PKingView pkingContainer = (PKingView) rootView.findViewById(id);
      if (pkingContainer == null) {
        break missingId;
      }

      id = R.id.play_finish;
      WatchFinishView playFinish = (WatchFinishView) rootView.findViewById(id);
      if (playFinish == null) {
        break missingId;
      }

      // Fetched as a plain View because it becomes the root of a nested binding rather than a
      // typed field.
      id = R.id.play_loading;
      View playLoading = rootView.findViewById(id);
      if (playLoading == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside play_loading and can throw its own
      // missing-view exception. Such a failure is never reported through this method's missingId
      // path.
      LayoutPortraitLivePlayItemBinding playLoadingBinding = LayoutPortraitLivePlayItemBinding.bind(playLoading);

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

      // The root itself, so there is nothing to look up or null-check. The cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootContainerLayout = (RelativeLayout) rootView;

      id = R.id.room_limit;
      WatchRoomLimitView roomLimit = (WatchRoomLimitView) rootView.findViewById(id);
      if (roomLimit == null) {
        break missingId;
      }

      id = R.id.task_tips;
      TextView taskTips = (TextView) rootView.findViewById(id);
      if (taskTips == null) {
        break missingId;
      }

      id = R.id.user_enter_view;
      UserEnterView userEnterView = (UserEnterView) rootView.findViewById(id);
      if (userEnterView == null) {
        break missingId;
      }

      // No cast on a plain View lookup, so only a null result can fail this step.
      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.watch_bottom_download;
      BlindDownloadButton watchBottomDownload = (BlindDownloadButton) rootView.findViewById(id);
      if (watchBottomDownload == null) {
        break missingId;
      }

      id = R.id.watch_bottom_input;
      TextView watchBottomInput = (TextView) rootView.findViewById(id);
      if (watchBottomInput == null) {
        break missingId;
      }

      id = R.id.watch_bottom_send;
      TextView watchBottomSend = (TextView) rootView.findViewById(id);
      if (watchBottomSend == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_hangup_container;
      LinearLayout watchExclusiveHangupContainer = (LinearLayout) rootView.findViewById(id);
      if (watchExclusiveHangupContainer == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_hangup_iv;
      ImageView watchExclusiveHangupIv = (ImageView) rootView.findViewById(id);
      if (watchExclusiveHangupIv == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_renewal_container;
      LinearLayout watchExclusiveRenewalContainer = (LinearLayout) rootView.findViewById(id);
      if (watchExclusiveRenewalContainer == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_renewal_iv;
      ImageView watchExclusiveRenewalIv = (ImageView) rootView.findViewById(id);
      if (watchExclusiveRenewalIv == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_time;
      TextView watchExclusiveTime = (TextView) rootView.findViewById(id);
      if (watchExclusiveTime == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_title;
      TextView watchExclusiveTitle = (TextView) rootView.findViewById(id);
      if (watchExclusiveTitle == null) {
        break missingId;
      }

      id = R.id.watch_exclusive_value;
      TextView watchExclusiveValue = (TextView) rootView.findViewById(id);
      if (watchExclusiveValue == null) {
        break missingId;
      }

      id = R.id.watch_immerse_holder;
      View watchImmerseHolder = rootView.findViewById(id);
      if (watchImmerseHolder == null) {
        break missingId;
      }

      id = R.id.watch_link_apply_container;
      ConstraintLayout watchLinkApplyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (watchLinkApplyContainer == null) {
        break missingId;
      }

      id = R.id.watch_link_apply_desc;
      TextView watchLinkApplyDesc = (TextView) rootView.findViewById(id);
      if (watchLinkApplyDesc == null) {
        break missingId;
      }

      id = R.id.watch_link_apply_icon;
      SimpleDraweeView watchLinkApplyIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (watchLinkApplyIcon == null) {
        break missingId;
      }

      id = R.id.watch_link_apply_title;
      TextView watchLinkApplyTitle = (TextView) rootView.findViewById(id);
      if (watchLinkApplyTitle == null) {
        break missingId;
      }

      id = R.id.watch_link_zhuanshu_border;
      View watchLinkZhuanshuBorder = rootView.findViewById(id);
      if (watchLinkZhuanshuBorder == null) {
        break missingId;
      }

      id = R.id.watch_top_container;
      RelativeLayout watchTopContainer = (RelativeLayout) rootView.findViewById(id);
      if (watchTopContainer == null) {
        break missingId;
      }

      id = R.id.watch_top_host;
      LiveHostView watchTopHost = (LiveHostView) rootView.findViewById(id);
      if (watchTopHost == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = (FrameLayout) rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter and also passed as rootContainerLayout, so both fields end up holding the same
      // object.
      return new LayoutPortraitLiveBinding((RelativeLayout) rootView, exclusiveBottomContainer,
          giftMissionView, giftRender, ivBack, linkLiveUserContainer, linkLiveView0, linkLiveView1,
          linkLiveView2, linkPrepareAnimView, linkTipsContainer, liveBanner, liveFeedbackBtn,
          liveGiftView, liveLinkContainer, livePkAnim, livePrivateTips, livePrivateTipsClose,
          livePrivateTipsContainer, llBottom, lvChatMsg, normalBottomContainer, pkInfoLayout,
          pkInfoLevel, pkInfoTitle, pkingContainer, playFinish, playLoadingBinding, privilegeView,
          repeatGiftView1, repeatGiftView2, rootContainerLayout, roomLimit, taskTips,
          userEnterView, vBottom, watchBottomDownload, watchBottomInput, watchBottomSend,
          watchExclusiveHangupContainer, watchExclusiveHangupIv, watchExclusiveRenewalContainer,
          watchExclusiveRenewalIv, watchExclusiveTime, watchExclusiveTitle, watchExclusiveValue,
          watchImmerseHolder, watchLinkApplyContainer, watchLinkApplyDesc, watchLinkApplyIcon,
          watchLinkApplyTitle, watchLinkZhuanshuBorder, watchTopContainer, watchTopHost,
          webviewContainer);
    }
    // getResourceName turns the numeric ID into its full name in the package:type/entry form. For
    // example, a missing iv_back is reported as its package followed by id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break from the labeled block above. Callers see a
    // NullPointerException carrying that resource name instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
