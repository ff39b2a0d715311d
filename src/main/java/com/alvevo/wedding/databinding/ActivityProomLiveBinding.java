/*
 * Binds the proom live screen's layout, R.layout.activity_proom_live, into one object holding 41
 * public view references plus the private root. inflate builds the tree and passes its root to
 * bind, which walks a fixed list of 40 ids, resolving each with findViewById and casting it to its
 * field type. The one remaining field, proomActivityRoot, is the root itself rather than a lookup.
 * Only when every id resolves does bind call the private constructor, so a returned binding never
 * holds a null view; any absent id ends the walk with a NullPointerException naming that id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.gift.GiftView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.proom.live.ui.ProomBottomView;
import com.alvevo.wedding.proom.live.ui.ProomInfoView;
import com.alvevo.wedding.proom.live.ui.ProomLinkView;
import com.alvevo.wedding.proom.live.ui.ProomMaixuView;
import com.alvevo.wedding.proom.live.ui.ProomSingleGroupView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class ActivityProomLiveBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the very object also stored in proomActivityRoot, so the two
   * references point to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from crown_avatar_big. crownAvatarSmall comes from its own id, so the two are distinct
   * views and both must exist in the layout.
   */
  @NonNull
  public final SimpleDraweeView crownAvatarBig;

  @NonNull
  public final SimpleDraweeView crownAvatarSmall;

  /**
   * Typed as RenderTextureView, so the view at gift_render must be that class or a subclass, or
   * bind throws ClassCastException at its cast.
   */
  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final GiftView liveGiftView;

  @NonNull
  public final TextView livePrivateTips;

  @NonNull
  public final ImageView livePrivateTipsClose;

  /**
   * A RelativeLayout distinct from the root. It is found by looking up
   * live_private_tips_container, while the root is only cast.
   */
  @NonNull
  public final RelativeLayout livePrivateTipsContainer;

  /**
   * Not looked up by id. bind stores the root view here, so this always equals getRoot() and has
   * no missing-id case.
   */
  @NonNull
  public final RelativeLayout proomActivityRoot;

  @NonNull
  public final PrivilegeEnterView privilegeView;

  @NonNull
  public final TextView proomAngleAction;

  @NonNull
  public final ProomInfoView proomAngleBangdan;

  @NonNull
  public final SimpleDraweeView proomAngleIcon;

  @NonNull
  public final ProomInfoView proomAngleRule;

  /**
   * Declared as a plain View, so bind does no cast for it and accepts any view class at
   * proom_angle_rule_indicator. The same holds for proomLiveImmerseHolder.
   */
  @NonNull
  public final View proomAngleRuleIndicator;

  @NonNull
  public final ProomInfoView proomAngleTime;

  @NonNull
  public final GradualLayout proomChatMsg;

  /**
   * proomJiaoyouBangdan and proomJiaoyouRule share the ProomInfoView type with the three
   * proomAngle info fields, so only their ids keep them apart.
   */
  @NonNull
  public final ProomInfoView proomJiaoyouBangdan;

  @NonNull
  public final ProomInfoView proomJiaoyouRule;

  @NonNull
  public final ProomSingleGroupView proomJiaoyouSingleGroup;

  /**
   * proomLinkApplyContainer, proomLinkApplyIcon and proomLinkApplyTitle are bound as three
   * independent fields. bind checks only that each id exists somewhere under the root, not how
   * these views nest.
   */
  @NonNull
  public final ConstraintLayout proomLinkApplyContainer;

  @NonNull
  public final SimpleDraweeView proomLinkApplyIcon;

  @NonNull
  public final TextView proomLinkApplyTitle;

  @NonNull
  public final Banner proomLiveBanner;

  @NonNull
  public final SimpleDraweeView proomLiveBgView;

  @NonNull
  public final ProomBottomView proomLiveBottom;

  @NonNull
  public final ImageView proomLiveClose;

  @NonNull
  public final View proomLiveImmerseHolder;

  @NonNull
  public final ConstraintLayout proomTopContainer;

  @NonNull
  public final ProomMaixuView proomTopMaixu;

  /**
   * This is the first of seven ProomLinkView fields, proomUserLink0 through proomUserLink6, each
   * bound from its own numbered id, proom_user_link_0 to proom_user_link_6. They are separate
   * fields rather than an array, so code that loops over them must list them itself.
   */
  @NonNull
  public final ProomLinkView proomUserLink0;

  @NonNull
  public final ProomLinkView proomUserLink1;

  @NonNull
  public final ProomLinkView proomUserLink2;

  @NonNull
  public final ProomLinkView proomUserLink3;

  @NonNull
  public final ProomLinkView proomUserLink4;

  @NonNull
  public final ProomLinkView proomUserLink5;

  @NonNull
  public final ProomLinkView proomUserLink6;

  /**
   * Bound separately from the seven link views. bind does not verify that those views are its
   * children, only that each id resolves under the root.
   */
  @NonNull
  public final ConstraintLayout proomUserLinkContainer;

  /**
   * repeatGiftView1 and repeatGiftView2 come from distinct ids and are checked independently, so
   * the layout must provide both.
   */
  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  @NonNull
  public final UserEnterView userEnterView;

  /**
   * webview_container is the last id bind checks, so it is reported missing only when all 39
   * earlier lookups succeeded.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Parameter order mirrors field order, with rootView first and proomActivityRoot ninth. Many
   * parameters share a type, for example the seven ProomLinkView ones, so swapping proomUserLink2
   * and proomUserLink3 in the call in bind would still compile and bind each view to the wrong
   * field.
   */
  private ActivityProomLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView crownAvatarBig, @NonNull SimpleDraweeView crownAvatarSmall,
      @NonNull RenderTextureView giftRender, @NonNull GiftView liveGiftView,
      @NonNull TextView livePrivateTips, @NonNull ImageView livePrivateTipsClose,
      @NonNull RelativeLayout livePrivateTipsContainer, @NonNull RelativeLayout proomActivityRoot,
      @NonNull PrivilegeEnterView privilegeView, @NonNull TextView proomAngleAction,
      @NonNull ProomInfoView proomAngleBangdan, @NonNull SimpleDraweeView proomAngleIcon,
      @NonNull ProomInfoView proomAngleRule, @NonNull View proomAngleRuleIndicator,
      @NonNull ProomInfoView proomAngleTime, @NonNull GradualLayout proomChatMsg,
      @NonNull ProomInfoView proomJiaoyouBangdan, @NonNull ProomInfoView proomJiaoyouRule,
      @NonNull ProomSingleGroupView proomJiaoyouSingleGroup,
      @NonNull ConstraintLayout proomLinkApplyContainer,
      @NonNull SimpleDraweeView proomLinkApplyIcon, @NonNull TextView proomLinkApplyTitle,
      @NonNull Banner proomLiveBanner, @NonNull SimpleDraweeView proomLiveBgView,
      @NonNull ProomBottomView proomLiveBottom, @NonNull ImageView proomLiveClose,
      @NonNull View proomLiveImmerseHolder, @NonNull ConstraintLayout proomTopContainer,
      @NonNull ProomMaixuView proomTopMaixu, @NonNull ProomLinkView proomUserLink0,
      @NonNull ProomLinkView proomUserLink1, @NonNull ProomLinkView proomUserLink2,
      @NonNull ProomLinkView proomUserLink3, @NonNull ProomLinkView proomUserLink4,
      @NonNull ProomLinkView proomUserLink5, @NonNull ProomLinkView proomUserLink6,
      @NonNull ConstraintLayout proomUserLinkContainer,
      @NonNull RepeatGiftView repeatGiftView1, @NonNull RepeatGiftView repeatGiftView2,
      @NonNull UserEnterView userEnterView, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.crownAvatarBig = crownAvatarBig;
    this.crownAvatarSmall = crownAvatarSmall;
    this.giftRender = giftRender;
    this.liveGiftView = liveGiftView;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.proomActivityRoot = proomActivityRoot;
    this.privilegeView = privilegeView;
    this.proomAngleAction = proomAngleAction;
    this.proomAngleBangdan = proomAngleBangdan;
    this.proomAngleIcon = proomAngleIcon;
    this.proomAngleRule = proomAngleRule;
    this.proomAngleRuleIndicator = proomAngleRuleIndicator;
    this.proomAngleTime = proomAngleTime;
    this.proomChatMsg = proomChatMsg;
    this.proomJiaoyouBangdan = proomJiaoyouBangdan;
    this.proomJiaoyouRule = proomJiaoyouRule;
    this.proomJiaoyouSingleGroup = proomJiaoyouSingleGroup;
    this.proomLinkApplyContainer = proomLinkApplyContainer;
    this.proomLinkApplyIcon = proomLinkApplyIcon;
    this.proomLinkApplyTitle = proomLinkApplyTitle;
    this.proomLiveBanner = proomLiveBanner;
    this.proomLiveBgView = proomLiveBgView;
    this.proomLiveBottom = proomLiveBottom;
    this.proomLiveClose = proomLiveClose;
    this.proomLiveImmerseHolder = proomLiveImmerseHolder;
    this.proomTopContainer = proomTopContainer;
    this.proomTopMaixu = proomTopMaixu;
    this.proomUserLink0 = proomUserLink0;
    this.proomUserLink1 = proomUserLink1;
    this.proomUserLink2 = proomUserLink2;
    this.proomUserLink3 = proomUserLink3;
    this.proomUserLink4 = proomUserLink4;
    this.proomUserLink5 = proomUserLink5;
    this.proomUserLink6 = proomUserLink6;
    this.proomUserLinkContainer = proomUserLinkContainer;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.userEnterView = userEnterView;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Returns the same RelativeLayout as proomActivityRoot. The narrowed return type lets callers
   * use it as a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflate(inflater, null, false). The root gets no parent-derived LayoutParams
   * and is returned unattached.
   */
  @NonNull
  public static ActivityProomLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProomLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated root, which bind
    // needs, rather than parent. Attaching, when requested, happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_proom_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProomLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label shares its name with the String declared after the block. Java keeps labels and
    // local variables in separate namespaces, so both can coexist.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if proom_chat_msg
      // and webview_container are both absent, only proom_chat_msg is reported and the ids after
      // it are never queried.
      id = R.id.crown_avatar_big;
      SimpleDraweeView crownAvatarBig = (SimpleDraweeView) rootView.findViewById(id);
      if (crownAvatarBig == null) {
        break missingId;
      }

      id = R.id.crown_avatar_small;
      SimpleDraweeView crownAvatarSmall = (SimpleDraweeView) rootView.findViewById(id);
      if (crownAvatarSmall == null) {
        break missingId;
      }

      id = R.id.gift_render;
      RenderTextureView giftRender = (RenderTextureView) rootView.findViewById(id);
      if (giftRender == null) {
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

      // Takes the root itself instead of searching. If the root is not a RelativeLayout, this cast
      // throws ClassCastException after the first seven lookups, before any later id is checked.
      RelativeLayout proomActivityRoot = (RelativeLayout) rootView;

      id = R.id.privilege_view;
      PrivilegeEnterView privilegeView = (PrivilegeEnterView) rootView.findViewById(id);
      if (privilegeView == null) {
        break missingId;
      }

      id = R.id.proom_angle_action;
      TextView proomAngleAction = (TextView) rootView.findViewById(id);
      if (proomAngleAction == null) {
        break missingId;
      }

      id = R.id.proom_angle_bangdan;
      ProomInfoView proomAngleBangdan = (ProomInfoView) rootView.findViewById(id);
      if (proomAngleBangdan == null) {
        break missingId;
      }

      id = R.id.proom_angle_icon;
      SimpleDraweeView proomAngleIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (proomAngleIcon == null) {
        break missingId;
      }

      id = R.id.proom_angle_rule;
      ProomInfoView proomAngleRule = (ProomInfoView) rootView.findViewById(id);
      if (proomAngleRule == null) {
        break missingId;
      }

      id = R.id.proom_angle_rule_indicator;
      // No cast, because the field is a plain View.
      View proomAngleRuleIndicator = rootView.findViewById(id);
      if (proomAngleRuleIndicator == null) {
        break missingId;
      }

      id = R.id.proom_angle_time;
      ProomInfoView proomAngleTime = (ProomInfoView) rootView.findViewById(id);
      if (proomAngleTime == null) {
        break missingId;
      }

      id = R.id.proom_chat_msg;
      GradualLayout proomChatMsg = (GradualLayout) rootView.findViewById(id);
      if (proomChatMsg == null) {
        break missingId;
      }

      id = R.id.proom_jiaoyou_bangdan;
      ProomInfoView proomJiaoyouBangdan = (ProomInfoView) rootView.findViewById(id);
      if (proomJiaoyouBangdan == null) {
        break missingId;
      }

      id = R.id.proom_jiaoyou_rule;
      ProomInfoView proomJiaoyouRule = (ProomInfoView) rootView.findViewById(id);
      if (proomJiaoyouRule == null) {
        break missingId;
      }

      id = R.id.proom_jiaoyou_single_group;
      ProomSingleGroupView proomJiaoyouSingleGroup = (ProomSingleGroupView) rootView.findViewById(id);
      if (proomJiaoyouSingleGroup == null) {
        break missingId;
      }

      id = R.id.proom_link_apply_container;
      ConstraintLayout proomLinkApplyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (proomLinkApplyContainer == null) {
        break missingId;
      }

      id = R.id.proom_link_apply_icon;
      SimpleDraweeView proomLinkApplyIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (proomLinkApplyIcon == null) {
        break missingId;
      }

      id = R.id.proom_link_apply_title;
      TextView proomLinkApplyTitle = (TextView) rootView.findViewById(id);
      if (proomLinkApplyTitle == null) {
        break missingId;
      }

      id = R.id.proom_live_banner;
      Banner proomLiveBanner = (Banner) rootView.findViewById(id);
      if (proomLiveBanner == null) {
        break missingId;
      }

      id = R.id.proom_live_bg_view;
      SimpleDraweeView proomLiveBgView = (SimpleDraweeView) rootView.findViewById(id);
      if (proomLiveBgView == null) {
        break missingId;
      }

      id = R.id.proom_live_bottom;
      ProomBottomView proomLiveBottom = (ProomBottomView) rootView.findViewById(id);
      if (proomLiveBottom == null) {
        break missingId;
      }

      id = R.id.proom_live_close;
      ImageView proomLiveClose = (ImageView) rootView.findViewById(id);
      if (proomLiveClose == null) {
        break missingId;
      }

      id = R.id.proom_live_immerse_holder;
      View proomLiveImmerseHolder = rootView.findViewById(id);
      if (proomLiveImmerseHolder == null) {
        break missingId;
      }

      id = R.id.proom_top_container;
      ConstraintLayout proomTopContainer = (ConstraintLayout) rootView.findViewById(id);
      if (proomTopContainer == null) {
        break missingId;
      }

      id = R.id.proom_top_maixu;
      ProomMaixuView proomTopMaixu = (ProomMaixuView) rootView.findViewById(id);
      if (proomTopMaixu == null) {
        break missingId;
      }

      // Numbered link views are checked in index order, so a layout lacking links 4 to 6 reports
      // proom_user_link_4.
      id = R.id.proom_user_link_0;
      ProomLinkView proomUserLink0 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink0 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_1;
      ProomLinkView proomUserLink1 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink1 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_2;
      ProomLinkView proomUserLink2 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink2 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_3;
      ProomLinkView proomUserLink3 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink3 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_4;
      ProomLinkView proomUserLink4 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink4 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_5;
      ProomLinkView proomUserLink5 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink5 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_6;
      ProomLinkView proomUserLink6 = (ProomLinkView) rootView.findViewById(id);
      if (proomUserLink6 == null) {
        break missingId;
      }

      id = R.id.proom_user_link_container;
      ConstraintLayout proomUserLinkContainer = (ConstraintLayout) rootView.findViewById(id);
      if (proomUserLinkContainer == null) {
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

      // All 40 lookups succeeded at this point. The root is cast again here, and this cannot fail
      // because the same cast already passed for proomActivityRoot.
      return new ActivityProomLiveBinding((RelativeLayout) rootView, crownAvatarBig, crownAvatarSmall,
          giftRender, liveGiftView, livePrivateTips, livePrivateTipsClose, livePrivateTipsContainer,
          proomActivityRoot, privilegeView, proomAngleAction, proomAngleBangdan, proomAngleIcon,
          proomAngleRule, proomAngleRuleIndicator, proomAngleTime, proomChatMsg, proomJiaoyouBangdan,
          proomJiaoyouRule, proomJiaoyouSingleGroup, proomLinkApplyContainer, proomLinkApplyIcon,
          proomLinkApplyTitle, proomLiveBanner, proomLiveBgView, proomLiveBottom, proomLiveClose,
          proomLiveImmerseHolder, proomTopContainer, proomTopMaixu, proomUserLink0, proomUserLink1,
          proomUserLink2, proomUserLink3, proomUserLink4, proomUserLink5, proomUserLink6,
          proomUserLinkContainer, repeatGiftView1, repeatGiftView2, userEnterView, webviewContainer);
    }
    // id still holds the value set just before the failing check, and getResourceName turns it
    // into the full package:id/name string. For example, the message ends in id/proom_live_banner
    // when that view is absent. The exception is a NullPointerException, so callers must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
