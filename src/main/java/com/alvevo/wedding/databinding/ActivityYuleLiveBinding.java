/*
 * Wraps an inflated activity_yule_live layout, giving direct typed references to thirty-two views:
 * thirty-one descendants looked up by id, plus the root itself stored again as liveRoot. The
 * inflate overloads create the tree and delegate to bind. bind checks the ids one after another in
 * a fixed order, breaks out at the first one not found, and turns that id into a resource name for
 * the exception message. Only when every lookup succeeds does it call the private constructor, so
 * each public field of a returned binding refers to a real view in that tree.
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
import com.alvevo.wedding.live.ui.LiveHostView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.alvevo.wedding.yule.live.ui.YuleLinkView;
import com.alvevo.wedding.yule.live.ui.YuleLiveLinkView;
import com.alvevo.wedding.yule.watch.ui.YuleBottomView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class ActivityYuleLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in liveRoot, so both point at the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RenderTextureView giftRender;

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
   * liveRoot is never looked up by id: bind assigns the root view itself here, so it cannot be
   * missing and is always identical to getRoot().
   */
  @NonNull
  public final RelativeLayout liveRoot;

  @NonNull
  public final RelativeLayout liveTopContainer;

  @NonNull
  public final LiveHostView liveTopHost;

  @NonNull
  public final TextView liveTopReadme;

  @NonNull
  public final PrivilegeEnterView privilegeView;

  /**
   * The two RepeatGiftView fields share a type but come from the separate ids repeat_gift_view_1
   * and repeat_gift_view_2.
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
  public final SimpleDraweeView yuleLinkApplyIcon;

  @NonNull
  public final TextView yuleLinkApplyTitle;

  /**
   * The seven YuleLinkView fields, numbered 0 to 6, each come from their own id. They are plain
   * separate fields rather than an array, so code that handles all of them has to name each one.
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
  public final SimpleDraweeView yuleLiveBgView;

  @NonNull
  public final YuleBottomView yuleLiveBottom;

  /**
   * yuleLiveImmerseHolder is typed only as View, so any widget under its id passes the lookup, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View yuleLiveImmerseHolder;

  @NonNull
  public final YuleLiveLinkView yuleLiveUser;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. Many parameters share a type (RelativeLayout, TextView, YuleLinkView), so a swapped
   * argument in bind's return statement would compile and quietly put a view in the wrong field.
   */
  private ActivityYuleLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RenderTextureView giftRender, @NonNull ImageView liveClose,
      @NonNull GiftView liveGiftView, @NonNull TextView livePrivateTips,
      @NonNull ImageView livePrivateTipsClose,
      @NonNull RelativeLayout livePrivateTipsContainer, @NonNull RelativeLayout liveRoot,
      @NonNull RelativeLayout liveTopContainer, @NonNull LiveHostView liveTopHost,
      @NonNull TextView liveTopReadme, @NonNull PrivilegeEnterView privilegeView,
      @NonNull RepeatGiftView repeatGiftView1, @NonNull RepeatGiftView repeatGiftView2,
      @NonNull UserEnterView userEnterView, @NonNull FrameLayout webviewContainer,
      @NonNull RelativeLayout yuleCenterContainer, @NonNull GradualLayout yuleChatMsg,
      @NonNull ConstraintLayout yuleLinkApplyContainer,
      @NonNull SimpleDraweeView yuleLinkApplyIcon, @NonNull TextView yuleLinkApplyTitle,
      @NonNull YuleLinkView yuleLinkUser0, @NonNull YuleLinkView yuleLinkUser1,
      @NonNull YuleLinkView yuleLinkUser2, @NonNull YuleLinkView yuleLinkUser3,
      @NonNull YuleLinkView yuleLinkUser4, @NonNull YuleLinkView yuleLinkUser5,
      @NonNull YuleLinkView yuleLinkUser6, @NonNull Banner yuleLiveBanner,
      @NonNull SimpleDraweeView yuleLiveBgView, @NonNull YuleBottomView yuleLiveBottom,
      @NonNull View yuleLiveImmerseHolder, @NonNull YuleLiveLinkView yuleLiveUser) {
    this.rootView = rootView;
    this.giftRender = giftRender;
    this.liveClose = liveClose;
    this.liveGiftView = liveGiftView;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.liveRoot = liveRoot;
    this.liveTopContainer = liveTopContainer;
    this.liveTopHost = liveTopHost;
    this.liveTopReadme = liveTopReadme;
    this.privilegeView = privilegeView;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.userEnterView = userEnterView;
    this.webviewContainer = webviewContainer;
    this.yuleCenterContainer = yuleCenterContainer;
    this.yuleChatMsg = yuleChatMsg;
    this.yuleLinkApplyContainer = yuleLinkApplyContainer;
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
    this.yuleLiveBgView = yuleLiveBgView;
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
  public static ActivityYuleLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but not permission to attach, so layout params come from
    // parent. Attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yule_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the only path to a binding, so inflating and binding an existing tree go through the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityYuleLiveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.gift_render;
      // findViewById takes its type from this assignment, so a view with this id that is not a
      // RenderTextureView throws ClassCastException here instead of leaving a null.
      RenderTextureView giftRender = rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so these ids may sit at any depth,
      // and with a duplicate id the first match found is used.
      id = R.id.live_close;
      ImageView liveClose = rootView.findViewById(id);
      if (liveClose == null) {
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

      // The root is cast here, partway through the sequence. A root that is not a RelativeLayout
      // therefore throws ClassCastException before the later ids are checked.
      RelativeLayout liveRoot = (RelativeLayout) rootView;

      id = R.id.live_top_container;
      RelativeLayout liveTopContainer = rootView.findViewById(id);
      if (liveTopContainer == null) {
        break missingId;
      }

      id = R.id.live_top_host;
      LiveHostView liveTopHost = rootView.findViewById(id);
      if (liveTopHost == null) {
        break missingId;
      }

      id = R.id.live_top_readme;
      TextView liveTopReadme = rootView.findViewById(id);
      if (liveTopReadme == null) {
        break missingId;
      }

      id = R.id.privilege_view;
      PrivilegeEnterView privilegeView = rootView.findViewById(id);
      if (privilegeView == null) {
        break missingId;
      }

      // The two repeat-gift ids are checked in order 1 then 2, so if both are absent the message
      // names repeat_gift_view_1.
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

      id = R.id.yule_center_container;
      RelativeLayout yuleCenterContainer = rootView.findViewById(id);
      if (yuleCenterContainer == null) {
        break missingId;
      }

      id = R.id.yule_chat_msg;
      GradualLayout yuleChatMsg = rootView.findViewById(id);
      if (yuleChatMsg == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_container;
      ConstraintLayout yuleLinkApplyContainer = rootView.findViewById(id);
      if (yuleLinkApplyContainer == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_icon;
      SimpleDraweeView yuleLinkApplyIcon = rootView.findViewById(id);
      if (yuleLinkApplyIcon == null) {
        break missingId;
      }

      id = R.id.yule_link_apply_title;
      TextView yuleLinkApplyTitle = rootView.findViewById(id);
      if (yuleLinkApplyTitle == null) {
        break missingId;
      }

      // The link-user slots are checked in index order 0 to 6. If slots 2 and 5 are both absent,
      // the break happens at 2 and only yule_link_user_2 is reported.
      id = R.id.yule_link_user_0;
      YuleLinkView yuleLinkUser0 = rootView.findViewById(id);
      if (yuleLinkUser0 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_1;
      YuleLinkView yuleLinkUser1 = rootView.findViewById(id);
      if (yuleLinkUser1 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_2;
      YuleLinkView yuleLinkUser2 = rootView.findViewById(id);
      if (yuleLinkUser2 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_3;
      YuleLinkView yuleLinkUser3 = rootView.findViewById(id);
      if (yuleLinkUser3 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_4;
      YuleLinkView yuleLinkUser4 = rootView.findViewById(id);
      if (yuleLinkUser4 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_5;
      YuleLinkView yuleLinkUser5 = rootView.findViewById(id);
      if (yuleLinkUser5 == null) {
        break missingId;
      }

      id = R.id.yule_link_user_6;
      YuleLinkView yuleLinkUser6 = rootView.findViewById(id);
      if (yuleLinkUser6 == null) {
        break missingId;
      }

      // yuleLiveBanner must be a com.youth.banner.Banner; a different widget type under this id
      // fails at this assignment.
      id = R.id.yule_live_banner;
      Banner yuleLiveBanner = rootView.findViewById(id);
      if (yuleLiveBanner == null) {
        break missingId;
      }

      id = R.id.yule_live_bg_view;
      SimpleDraweeView yuleLiveBgView = rootView.findViewById(id);
      if (yuleLiveBgView == null) {
        break missingId;
      }

      id = R.id.yule_live_bottom;
      YuleBottomView yuleLiveBottom = rootView.findViewById(id);
      if (yuleLiveBottom == null) {
        break missingId;
      }

      // The lookup is typed as View, so the only way it can fail is a missing id, never a wrong
      // type.
      id = R.id.yule_live_immerse_holder;
      View yuleLiveImmerseHolder = rootView.findViewById(id);
      if (yuleLiveImmerseHolder == null) {
        break missingId;
      }

      id = R.id.yule_live_user;
      YuleLiveLinkView yuleLiveUser = rootView.findViewById(id);
      if (yuleLiveUser == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as liveRoot, so the binding holds two
      // references to the root.
      return new ActivityYuleLiveBinding((RelativeLayout) rootView, giftRender, liveClose,
          liveGiftView, livePrivateTips, livePrivateTipsClose, livePrivateTipsContainer, liveRoot,
          liveTopContainer, liveTopHost, liveTopReadme, privilegeView, repeatGiftView1,
          repeatGiftView2, userEnterView, webviewContainer, yuleCenterContainer, yuleChatMsg,
          yuleLinkApplyContainer, yuleLinkApplyIcon, yuleLinkApplyTitle, yuleLinkUser0, yuleLinkUser1,
          yuleLinkUser2, yuleLinkUser3, yuleLinkUser4, yuleLinkUser5, yuleLinkUser6, yuleLiveBanner,
          yuleLiveBgView, yuleLiveBottom, yuleLiveImmerseHolder, yuleLiveUser);
    }
    // By this point id holds the last value assigned before the break. For example, a missing
    // yule_live_user leaves R.id.yule_live_user there, and its package:id/yule_live_user name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
