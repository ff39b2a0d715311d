/*
 * Holds typed references to the views of the fragment_proom_watch layout, so callers reach them as
 * fields instead of repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required id under the root in a fixed order and stops at the
 * first absent one with a NullPointerException naming that id. When bind succeeds, every field is
 * non-null and refers to a view inside the single tree returned by getRoot. The view with id
 * play_loading is wrapped in its own LayoutPortraitLivePlayItemBinding rather than stored as a
 * plain view.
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
import com.alvevo.wedding.mission.ui.LiveGiftMissionView;
import com.alvevo.wedding.proom.live.ui.ProomBottomView;
import com.alvevo.wedding.proom.live.ui.ProomInfoView;
import com.alvevo.wedding.proom.live.ui.ProomLinkView;
import com.alvevo.wedding.proom.live.ui.ProomMaixuView;
import com.alvevo.wedding.proom.live.ui.ProomSingleGroupView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.WatchFinishView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so a
 * binding stays tied to one view tree for its whole life and must be recreated to refer to a newly
 * inflated layout.
 */
public final class FragmentProomWatchBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; for instances made by bind it is the
   * same object as contentRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView crownAvatarBig;

  @NonNull
  public final SimpleDraweeView crownAvatarSmall;

  @NonNull
  public final LiveGiftMissionView giftMissionView;

  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final LottieAnimationView linkPrepareAnimView;

  @NonNull
  public final FrameLayout linkTipsContainer;

  @NonNull
  public final GiftView liveGiftView;

  @NonNull
  public final TextView livePrivateTips;

  @NonNull
  public final ImageView livePrivateTipsClose;

  @NonNull
  public final RelativeLayout livePrivateTipsContainer;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so contentRoot and
   * getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final WatchFinishView playFinish;

  /**
   * Holds a nested binding, not a view, for the view with id play_loading, so that layout's
   * children are reached through this binding's own fields.
   */
  @NonNull
  public final LayoutPortraitLivePlayItemBinding playLoading;

  @NonNull
  public final PrivilegeEnterView privilegeView;

  @NonNull
  public final ProomInfoView angleBangdan;

  @NonNull
  public final ProomInfoView angleRule;

  @NonNull
  public final View angleRuleIndicator;

  @NonNull
  public final ProomInfoView angleTime;

  @NonNull
  public final GradualLayout chatMsg;

  @NonNull
  public final ProomInfoView jiaoyouBangdan;

  @NonNull
  public final ProomInfoView jiaoyouRule;

  @NonNull
  public final ProomSingleGroupView jiaoyouSingleGroup;

  @NonNull
  public final ConstraintLayout linkApplyContainer;

  @NonNull
  public final SimpleDraweeView linkApplyIcon;

  @NonNull
  public final TextView linkApplyTitle;

  @NonNull
  public final Banner liveBanner;

  @NonNull
  public final ProomBottomView liveBottom;

  @NonNull
  public final ImageView liveClose;

  @NonNull
  public final View liveImmerseHolder;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ProomMaixuView topMaixu;

  /**
   * userLink0 to userLink6 are seven separate fields bound from proom_user_link_0 through
   * proom_user_link_6 in index order. They are not an array, so code that handles all of them must
   * name each one.
   */
  @NonNull
  public final ProomLinkView userLink0;

  @NonNull
  public final ProomLinkView userLink1;

  @NonNull
  public final ProomLinkView userLink2;

  @NonNull
  public final ProomLinkView userLink3;

  @NonNull
  public final ProomLinkView userLink4;

  @NonNull
  public final ProomLinkView userLink5;

  @NonNull
  public final ProomLinkView userLink6;

  @NonNull
  public final ConstraintLayout userLinkContainer;

  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  @NonNull
  public final UserEnterView userEnterView;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Only stores its arguments. Every null check happens in bind before this runs, which is why
   * each parameter can carry NonNull.
   */
  private FragmentProomWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView crownAvatarBig, @NonNull SimpleDraweeView crownAvatarSmall,
      @NonNull LiveGiftMissionView giftMissionView, @NonNull RenderTextureView giftRender,
      @NonNull LottieAnimationView linkPrepareAnimView, @NonNull FrameLayout linkTipsContainer,
      @NonNull GiftView liveGiftView, @NonNull TextView livePrivateTips,
      @NonNull ImageView livePrivateTipsClose, @NonNull RelativeLayout livePrivateTipsContainer,
      @NonNull RelativeLayout contentRoot, @NonNull WatchFinishView playFinish,
      @NonNull LayoutPortraitLivePlayItemBinding playLoading,
      @NonNull PrivilegeEnterView privilegeView, @NonNull ProomInfoView angleBangdan,
      @NonNull ProomInfoView angleRule, @NonNull View angleRuleIndicator,
      @NonNull ProomInfoView angleTime, @NonNull GradualLayout chatMsg,
      @NonNull ProomInfoView jiaoyouBangdan, @NonNull ProomInfoView jiaoyouRule,
      @NonNull ProomSingleGroupView jiaoyouSingleGroup,
      @NonNull ConstraintLayout linkApplyContainer, @NonNull SimpleDraweeView linkApplyIcon,
      @NonNull TextView linkApplyTitle, @NonNull Banner liveBanner,
      @NonNull ProomBottomView liveBottom, @NonNull ImageView liveClose,
      @NonNull View liveImmerseHolder, @NonNull ConstraintLayout topContainer,
      @NonNull ProomMaixuView topMaixu, @NonNull ProomLinkView userLink0,
      @NonNull ProomLinkView userLink1, @NonNull ProomLinkView userLink2,
      @NonNull ProomLinkView userLink3, @NonNull ProomLinkView userLink4,
      @NonNull ProomLinkView userLink5, @NonNull ProomLinkView userLink6,
      @NonNull ConstraintLayout userLinkContainer, @NonNull RepeatGiftView repeatGiftView1,
      @NonNull RepeatGiftView repeatGiftView2, @NonNull UserEnterView userEnterView,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.crownAvatarBig = crownAvatarBig;
    this.crownAvatarSmall = crownAvatarSmall;
    this.giftMissionView = giftMissionView;
    this.giftRender = giftRender;
    this.linkPrepareAnimView = linkPrepareAnimView;
    this.linkTipsContainer = linkTipsContainer;
    this.liveGiftView = liveGiftView;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.contentRoot = contentRoot;
    this.playFinish = playFinish;
    this.playLoading = playLoading;
    this.privilegeView = privilegeView;
    this.angleBangdan = angleBangdan;
    this.angleRule = angleRule;
    this.angleRuleIndicator = angleRuleIndicator;
    this.angleTime = angleTime;
    this.chatMsg = chatMsg;
    this.jiaoyouBangdan = jiaoyouBangdan;
    this.jiaoyouRule = jiaoyouRule;
    this.jiaoyouSingleGroup = jiaoyouSingleGroup;
    this.linkApplyContainer = linkApplyContainer;
    this.linkApplyIcon = linkApplyIcon;
    this.linkApplyTitle = linkApplyTitle;
    this.liveBanner = liveBanner;
    this.liveBottom = liveBottom;
    this.liveClose = liveClose;
    this.liveImmerseHolder = liveImmerseHolder;
    this.topContainer = topContainer;
    this.topMaixu = topMaixu;
    this.userLink0 = userLink0;
    this.userLink1 = userLink1;
    this.userLink2 = userLink2;
    this.userLink3 = userLink3;
    this.userLink4 = userLink4;
    this.userLink5 = userLink5;
    this.userLink6 = userLink6;
    this.userLinkContainer = userLinkContainer;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.userEnterView = userEnterView;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the top of the tree whose descendants
   * the public fields refer to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_proom_watch and binds it. A true attachToParent needs a non-null parent,
   * because parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentProomWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build layout params from
    // parent while leaving the root detached, so the next step alone decides attachment.
    View root = inflater.inflate(R.layout.fragment_proom_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is absent from the inflated layout, bind throws here, so inflate either
    // returns a complete binding or fails.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a RelativeLayout because it is cast both for
   * contentRoot and for the root field; any other type fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static FragmentProomWatchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves this value
    // set, so the code after the block can name the absent view.
    int id;
    // The labelled block is left either by the return at its end or by a break on the first null
    // lookup, so no partly filled binding is ever returned.
    missingId: {
      id = R.id.crown_avatar_big;
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth.
      // A view of the wrong class fails on the implied cast instead of producing the missing-view
      // message.
      SimpleDraweeView crownAvatarBig = rootView.findViewById(id);
      if (crownAvatarBig == null) {
        break missingId;
      }

      id = R.id.crown_avatar_small;
      SimpleDraweeView crownAvatarSmall = rootView.findViewById(id);
      if (crownAvatarSmall == null) {
        break missingId;
      }

      id = R.id.gift_mission_view;
      LiveGiftMissionView giftMissionView = rootView.findViewById(id);
      if (giftMissionView == null) {
        break missingId;
      }

      id = R.id.gift_render;
      RenderTextureView giftRender = rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      id = R.id.link_prepare_anim_view;
      LottieAnimationView linkPrepareAnimView = rootView.findViewById(id);
      if (linkPrepareAnimView == null) {
        break missingId;
      }

      id = R.id.linkTipsContainer;
      FrameLayout linkTipsContainer = rootView.findViewById(id);
      if (linkTipsContainer == null) {
        break missingId;
      }

      id = R.id.live_gift_view;
      GiftView liveGiftView = rootView.findViewById(id);
      if (liveGiftView == null) {
        break missingId;
      }

      id = R.id.live_private_tips;
      TextView livePrivateTips = rootView.findViewById(id);
      if (livePrivateTips == null) {
        break missingId;
      }

      id = R.id.live_private_tips_close;
      ImageView livePrivateTipsClose = rootView.findViewById(id);
      if (livePrivateTipsClose == null) {
        break missingId;
      }

      id = R.id.live_private_tips_container;
      RelativeLayout livePrivateTipsContainer = rootView.findViewById(id);
      if (livePrivateTipsContainer == null) {
        break missingId;
      }

      // Sits between lookups but needs no null check: contentRoot is the root itself, so it never
      // takes the missing-view path.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.play_finish;
      WatchFinishView playFinish = rootView.findViewById(id);
      if (playFinish == null) {
        break missingId;
      }

      id = R.id.play_loading;
      // Fetched as a plain View first, so an absent play_loading is reported by id like every
      // other view before any wrapping happens.
      View playLoading = rootView.findViewById(id);
      if (playLoading == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives a real
      // view. The constructor stores this wrapper, not the raw view.
      LayoutPortraitLivePlayItemBinding binding_playLoading = LayoutPortraitLivePlayItemBinding.bind(playLoading);

      id = R.id.privilege_view;
      PrivilegeEnterView privilegeView = rootView.findViewById(id);
      if (privilegeView == null) {
        break missingId;
      }

      id = R.id.proom_angle_bangdan;
      ProomInfoView angleBangdan = rootView.findViewById(id);
      if (angleBangdan == null) {
        break missingId;
      }

      id = R.id.proom_angle_rule;
      ProomInfoView angleRule = rootView.findViewById(id);
      if (angleRule == null) {
        break missingId;
      }

      id = R.id.proom_angle_rule_indicator;
      View angleRuleIndicator = rootView.findViewById(id);
      if (angleRuleIndicator == null) {
        break missingId;
      }

      id = R.id.proom_angle_time;
      ProomInfoView angleTime = rootView.findViewById(id);
      if (angleTime == null) {
        break missingId;
      }

      id = R.id.proom_chat_msg;
      GradualLayout chatMsg = rootView.findViewById(id);
      if (chatMsg == null) {
        break missingId;
      }

      id = R.id.proom_jiaoyou_bangdan;
      ProomInfoView jiaoyouBangdan = rootView.findViewById(id);
      if (jiaoyouBangdan == null) {
        break missingId;
      }

      id = R.id.proom_jiaoyou_rule;
      ProomInfoView jiaoyouRule = rootView.findViewById(id);
      if (jiaoyouRule == null) {
        break missingId;
      }

      id = R.id.proom_jiaoyou_single_group;
      ProomSingleGroupView jiaoyouSingleGroup = rootView.findViewById(id);
      if (jiaoyouSingleGroup == null) {
        break missingId;
      }

      id = R.id.proom_link_apply_container;
      ConstraintLayout linkApplyContainer = rootView.findViewById(id);
      if (linkApplyContainer == null) {
        break missingId;
      }

      id = R.id.proom_link_apply_icon;
      SimpleDraweeView linkApplyIcon = rootView.findViewById(id);
      if (linkApplyIcon == null) {
        break missingId;
      }

      id = R.id.proom_link_apply_title;
      TextView linkApplyTitle = rootView.findViewById(id);
      if (linkApplyTitle == null) {
        break missingId;
      }

      id = R.id.proom_live_banner;
      Banner liveBanner = rootView.findViewById(id);
      if (liveBanner == null) {
        break missingId;
      }

      id = R.id.proom_live_bottom;
      ProomBottomView liveBottom = rootView.findViewById(id);
      if (liveBottom == null) {
        break missingId;
      }

      id = R.id.proom_live_close;
      ImageView liveClose = rootView.findViewById(id);
      if (liveClose == null) {
        break missingId;
      }

      id = R.id.proom_live_immerse_holder;
      View liveImmerseHolder = rootView.findViewById(id);
      if (liveImmerseHolder == null) {
        break missingId;
      }

      id = R.id.proom_top_container;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.proom_top_maixu;
      ProomMaixuView topMaixu = rootView.findViewById(id);
      if (topMaixu == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are absent only the first one reached is
      // reported. For example, with both proom_user_link_3 and proom_user_link_5 missing, the
      // break fires at proom_user_link_3 and id still holds that value.
      id = R.id.proom_user_link_0;
      ProomLinkView userLink0 = rootView.findViewById(id);
      if (userLink0 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_1;
      ProomLinkView userLink1 = rootView.findViewById(id);
      if (userLink1 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_2;
      ProomLinkView userLink2 = rootView.findViewById(id);
      if (userLink2 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_3;
      ProomLinkView userLink3 = rootView.findViewById(id);
      if (userLink3 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_4;
      ProomLinkView userLink4 = rootView.findViewById(id);
      if (userLink4 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_5;
      ProomLinkView userLink5 = rootView.findViewById(id);
      if (userLink5 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_6;
      ProomLinkView userLink6 = rootView.findViewById(id);
      if (userLink6 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_container;
      ConstraintLayout userLinkContainer = rootView.findViewById(id);
      if (userLinkContainer == null) {
        break missingId;
      }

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

      id = R.id.user_enter_view;
      UserEnterView userEnterView = rootView.findViewById(id);
      if (userEnterView == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice in effect: once as the
      // root field and once, already cast, as contentRoot.
      return new FragmentProomWatchBinding((RelativeLayout) rootView, crownAvatarBig,
          crownAvatarSmall, giftMissionView, giftRender, linkPrepareAnimView, linkTipsContainer,
          liveGiftView, livePrivateTips, livePrivateTipsClose, livePrivateTipsContainer,
          contentRoot, playFinish, binding_playLoading, privilegeView, angleBangdan, angleRule,
          angleRuleIndicator, angleTime, chatMsg, jiaoyouBangdan, jiaoyouRule, jiaoyouSingleGroup,
          linkApplyContainer, linkApplyIcon, linkApplyTitle, liveBanner, liveBottom, liveClose,
          liveImmerseHolder, topContainer, topMaixu, userLink0, userLink1, userLink2, userLink3,
          userLink4, userLink5, userLink6, userLinkContainer, repeatGiftView1, repeatGiftView2,
          userEnterView, webviewContainer);
    }
    // getResourceName turns the saved int id into its full name in the form package:id/entry. If
    // proom_live_close were absent, the message would end with its package-qualified name,
    // id/proom_live_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
