/*
 * Wraps the inflated meet-room live screen layout in an object that holds a typed reference to
 * each required child view. Both inflate overloads create the view tree and hand its root to bind.
 * bind looks up every child by ID in a fixed order, then passes them all to the private
 * constructor. The first lookup that finds nothing stops the process, and bind throws a
 * NullPointerException naming that resource. Every field is final and set once, so an instance
 * that exists always holds every view it declares.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.gift.GiftView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.meetroom.live.ui.MeetLiveHostView;
import com.alvevo.wedding.meetroom.live.ui.MeetRoomCpPromoteAnimView;
import com.alvevo.wedding.meetroom.live.ui.MeetRoomCpResultAnimView;
import com.alvevo.wedding.meetroom.live.ui.MeetRoomGameStepView;
import com.alvevo.wedding.meetroom.live.ui.MeetRoomLinkView;
import com.alvevo.wedding.meetroom.live.ui.MeetRoomMVPView;
import com.alvevo.wedding.meetroom.live.ui.MeetRoomMaixuView;
import com.alvevo.wedding.meetroom.live.ui.MeetroomBottomView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A caller therefore gets either a complete binding or an exception, never a partly filled one.
 */
public final class ActivityMeetroomLiveBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout. getRoot exposes it and
   * meetRoomContainer refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final GiftView liveGiftView;

  /**
   * There are seven slots of the same type, numbered 0 to 6 to match the IDs
   * live_player_container_0 through live_player_container_6.
   */
  @NonNull
  public final MeetRoomLinkView livePlayerContainer0;

  @NonNull
  public final MeetRoomLinkView livePlayerContainer1;

  @NonNull
  public final MeetRoomLinkView livePlayerContainer2;

  @NonNull
  public final MeetRoomLinkView livePlayerContainer3;

  @NonNull
  public final MeetRoomLinkView livePlayerContainer4;

  @NonNull
  public final MeetRoomLinkView livePlayerContainer5;

  @NonNull
  public final MeetRoomLinkView livePlayerContainer6;

  @NonNull
  public final TextView livePrivateTips;

  @NonNull
  public final ImageView livePrivateTipsClose;

  @NonNull
  public final RelativeLayout livePrivateTipsContainer;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout meetRoomContainer;

  @NonNull
  public final MeetRoomCpResultAnimView meetRoomCpResult;

  @NonNull
  public final MeetRoomCpPromoteAnimView meetRoomPromoteView;

  @NonNull
  public final TextView meetroomAnnouncement;

  @NonNull
  public final ImageView meetroomAutoSwitch;

  @NonNull
  public final RelativeLayout meetroomAutoSwitchContainer;

  @NonNull
  public final TextView meetroomAutoSwitchTitle;

  @NonNull
  public final RelativeLayout meetroomCenterContainer;

  @NonNull
  public final ImageView meetroomCenterFaq;

  @NonNull
  public final GradualLayout meetroomChatMsg;

  @NonNull
  public final LinearLayout meetroomGameButtonContainer;

  @NonNull
  public final TextView meetroomGameFinish;

  @NonNull
  public final TextView meetroomGameNext;

  @NonNull
  public final ConstraintLayout meetroomLinkApplyContainer;

  @NonNull
  public final SimpleDraweeView meetroomLinkApplyIcon;

  @NonNull
  public final TextView meetroomLinkApplyTitle;

  @NonNull
  public final Banner meetroomLiveBanner;

  @NonNull
  public final SimpleDraweeView meetroomLiveBgView;

  @NonNull
  public final MeetroomBottomView meetroomLiveBottom;

  /**
   * Typed as a plain View because bind does no cast for this ID, so any widget class under that ID
   * is accepted.
   */
  @NonNull
  public final View meetroomLiveImmerseHolder;

  @NonNull
  public final MeetRoomMVPView meetroomMvp;

  @NonNull
  public final TextView meetroomStartGame;

  @NonNull
  public final MeetRoomGameStepView meetroomStepView;

  @NonNull
  public final MeetRoomMaixuView meetroomTopMaixu;

  @NonNull
  public final MeetLiveHostView meetroomTopView;

  @NonNull
  public final FrameLayout meetroomUserLinkContainer;

  @NonNull
  public final PrivilegeEnterView privilegeView;

  /**
   * Both fields have the same type and differ only by their IDs, repeat_gift_view_1 and
   * repeat_gift_view_2.
   */
  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  @NonNull
  public final UserEnterView userEnterView;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Many parameters share a type, such as seven MeetRoomLinkView slots and several TextView and
   * RelativeLayout ones. Swapping two arguments of the same type would still compile but would
   * bind the wrong views, so the argument order in bind must match this list exactly.
   */
  private ActivityMeetroomLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RenderTextureView giftRender, @NonNull GiftView liveGiftView,
      @NonNull MeetRoomLinkView livePlayerContainer0, @NonNull MeetRoomLinkView livePlayerContainer1,
      @NonNull MeetRoomLinkView livePlayerContainer2, @NonNull MeetRoomLinkView livePlayerContainer3,
      @NonNull MeetRoomLinkView livePlayerContainer4, @NonNull MeetRoomLinkView livePlayerContainer5,
      @NonNull MeetRoomLinkView livePlayerContainer6, @NonNull TextView livePrivateTips,
      @NonNull ImageView livePrivateTipsClose, @NonNull RelativeLayout livePrivateTipsContainer,
      @NonNull RelativeLayout meetRoomContainer, @NonNull MeetRoomCpResultAnimView meetRoomCpResult,
      @NonNull MeetRoomCpPromoteAnimView meetRoomPromoteView, @NonNull TextView meetroomAnnouncement,
      @NonNull ImageView meetroomAutoSwitch, @NonNull RelativeLayout meetroomAutoSwitchContainer,
      @NonNull TextView meetroomAutoSwitchTitle, @NonNull RelativeLayout meetroomCenterContainer,
      @NonNull ImageView meetroomCenterFaq, @NonNull GradualLayout meetroomChatMsg,
      @NonNull LinearLayout meetroomGameButtonContainer, @NonNull TextView meetroomGameFinish,
      @NonNull TextView meetroomGameNext, @NonNull ConstraintLayout meetroomLinkApplyContainer,
      @NonNull SimpleDraweeView meetroomLinkApplyIcon, @NonNull TextView meetroomLinkApplyTitle,
      @NonNull Banner meetroomLiveBanner, @NonNull SimpleDraweeView meetroomLiveBgView,
      @NonNull MeetroomBottomView meetroomLiveBottom, @NonNull View meetroomLiveImmerseHolder,
      @NonNull MeetRoomMVPView meetroomMvp, @NonNull TextView meetroomStartGame,
      @NonNull MeetRoomGameStepView meetroomStepView, @NonNull MeetRoomMaixuView meetroomTopMaixu,
      @NonNull MeetLiveHostView meetroomTopView, @NonNull FrameLayout meetroomUserLinkContainer,
      @NonNull PrivilegeEnterView privilegeView, @NonNull RepeatGiftView repeatGiftView1,
      @NonNull RepeatGiftView repeatGiftView2, @NonNull UserEnterView userEnterView,
      @NonNull FrameLayout webviewContainer) {
    // Plain assignments with no null checks; bind has already rejected null lookups before
    // calling.
    this.rootView = rootView;
    this.giftRender = giftRender;
    this.liveGiftView = liveGiftView;
    this.livePlayerContainer0 = livePlayerContainer0;
    this.livePlayerContainer1 = livePlayerContainer1;
    this.livePlayerContainer2 = livePlayerContainer2;
    this.livePlayerContainer3 = livePlayerContainer3;
    this.livePlayerContainer4 = livePlayerContainer4;
    this.livePlayerContainer5 = livePlayerContainer5;
    this.livePlayerContainer6 = livePlayerContainer6;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.meetRoomContainer = meetRoomContainer;
    this.meetRoomCpResult = meetRoomCpResult;
    this.meetRoomPromoteView = meetRoomPromoteView;
    this.meetroomAnnouncement = meetroomAnnouncement;
    this.meetroomAutoSwitch = meetroomAutoSwitch;
    this.meetroomAutoSwitchContainer = meetroomAutoSwitchContainer;
    this.meetroomAutoSwitchTitle = meetroomAutoSwitchTitle;
    this.meetroomCenterContainer = meetroomCenterContainer;
    this.meetroomCenterFaq = meetroomCenterFaq;
    this.meetroomChatMsg = meetroomChatMsg;
    this.meetroomGameButtonContainer = meetroomGameButtonContainer;
    this.meetroomGameFinish = meetroomGameFinish;
    this.meetroomGameNext = meetroomGameNext;
    this.meetroomLinkApplyContainer = meetroomLinkApplyContainer;
    this.meetroomLinkApplyIcon = meetroomLinkApplyIcon;
    this.meetroomLinkApplyTitle = meetroomLinkApplyTitle;
    this.meetroomLiveBanner = meetroomLiveBanner;
    this.meetroomLiveBgView = meetroomLiveBgView;
    this.meetroomLiveBottom = meetroomLiveBottom;
    this.meetroomLiveImmerseHolder = meetroomLiveImmerseHolder;
    this.meetroomMvp = meetroomMvp;
    this.meetroomStartGame = meetroomStartGame;
    this.meetroomStepView = meetroomStepView;
    this.meetroomTopMaixu = meetroomTopMaixu;
    this.meetroomTopView = meetroomTopView;
    this.meetroomUserLinkContainer = meetroomUserLinkContainer;
    this.privilegeView = privilegeView;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.userEnterView = userEnterView;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use the root as
   * a layout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent and is not attached. LayoutInflater then has no parent
   * from which to build layout params for the root's own XML layout attributes.
   */
  @NonNull
  public static ActivityMeetroomLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetroomLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when the caller asked to attach. With true, inflate would
    // return the parent rather than the new root, and bind would then search from the wrong view.
    // The attach step is done separately below.
    View root = inflater.inflate(R.layout.activity_meetroom_live, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_meetroom_live or an equivalent tree, and it must be a
   * RelativeLayout. The cast at the meetRoomContainer step runs only after the twelve lookups
   * before it have succeeded. A root of another class that passes those lookups fails there with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static ActivityMeetroomLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A labeled block lets any failed lookup skip the constructor call with one break. Control
    // then lands on the error path with id still holding the ID that failed. For example, if
    // meetroom_announcement is absent, id holds R.id.meetroom_announcement when the break runs,
    // and the message names that entry.
    missingId: {
      id = R.id.gift_render;
      // findViewById checks the root and its descendants. If a view has this ID but is a different
      // class, the cast throws ClassCastException instead of taking the missing-view path.
      RenderTextureView giftRender = (RenderTextureView) rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      id = R.id.live_gift_view;
      GiftView liveGiftView = (GiftView) rootView.findViewById(id);
      if (liveGiftView == null) {
        break missingId;
      }

      // The seven player slots are checked in index order, so when several are missing the error
      // names the lowest-numbered one.
      id = R.id.live_player_container_0;
      MeetRoomLinkView livePlayerContainer0 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer0 == null) {
        break missingId;
      }

      id = R.id.live_player_container_1;
      MeetRoomLinkView livePlayerContainer1 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer1 == null) {
        break missingId;
      }

      id = R.id.live_player_container_2;
      MeetRoomLinkView livePlayerContainer2 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer2 == null) {
        break missingId;
      }

      id = R.id.live_player_container_3;
      MeetRoomLinkView livePlayerContainer3 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer3 == null) {
        break missingId;
      }

      id = R.id.live_player_container_4;
      MeetRoomLinkView livePlayerContainer4 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer4 == null) {
        break missingId;
      }

      id = R.id.live_player_container_5;
      MeetRoomLinkView livePlayerContainer5 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer5 == null) {
        break missingId;
      }

      id = R.id.live_player_container_6;
      MeetRoomLinkView livePlayerContainer6 = (MeetRoomLinkView) rootView.findViewById(id);
      if (livePlayerContainer6 == null) {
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

      // Neither id nor any lookup is involved, so this step can never lead to the missing-view
      // error. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout meetRoomContainer = (RelativeLayout) rootView;

      id = R.id.meet_room_cp_result;
      MeetRoomCpResultAnimView meetRoomCpResult = (MeetRoomCpResultAnimView) rootView.findViewById(id);
      if (meetRoomCpResult == null) {
        break missingId;
      }

      id = R.id.meet_room_promote_view;
      MeetRoomCpPromoteAnimView meetRoomPromoteView = (MeetRoomCpPromoteAnimView) rootView.findViewById(id);
      if (meetRoomPromoteView == null) {
        break missingId;
      }

      id = R.id.meetroom_announcement;
      TextView meetroomAnnouncement = (TextView) rootView.findViewById(id);
      if (meetroomAnnouncement == null) {
        break missingId;
      }

      id = R.id.meetroom_auto_switch;
      ImageView meetroomAutoSwitch = (ImageView) rootView.findViewById(id);
      if (meetroomAutoSwitch == null) {
        break missingId;
      }

      id = R.id.meetroom_auto_switch_container;
      RelativeLayout meetroomAutoSwitchContainer = (RelativeLayout) rootView.findViewById(id);
      if (meetroomAutoSwitchContainer == null) {
        break missingId;
      }

      id = R.id.meetroom_auto_switch_title;
      TextView meetroomAutoSwitchTitle = (TextView) rootView.findViewById(id);
      if (meetroomAutoSwitchTitle == null) {
        break missingId;
      }

      id = R.id.meetroom_center_container;
      RelativeLayout meetroomCenterContainer = (RelativeLayout) rootView.findViewById(id);
      if (meetroomCenterContainer == null) {
        break missingId;
      }

      id = R.id.meetroom_center_faq;
      ImageView meetroomCenterFaq = (ImageView) rootView.findViewById(id);
      if (meetroomCenterFaq == null) {
        break missingId;
      }

      id = R.id.meetroom_chat_msg;
      GradualLayout meetroomChatMsg = (GradualLayout) rootView.findViewById(id);
      if (meetroomChatMsg == null) {
        break missingId;
      }

      id = R.id.meetroom_game_button_container;
      LinearLayout meetroomGameButtonContainer = (LinearLayout) rootView.findViewById(id);
      if (meetroomGameButtonContainer == null) {
        break missingId;
      }

      id = R.id.meetroom_game_finish;
      TextView meetroomGameFinish = (TextView) rootView.findViewById(id);
      if (meetroomGameFinish == null) {
        break missingId;
      }

      id = R.id.meetroom_game_next;
      TextView meetroomGameNext = (TextView) rootView.findViewById(id);
      if (meetroomGameNext == null) {
        break missingId;
      }

      id = R.id.meetroom_link_apply_container;
      ConstraintLayout meetroomLinkApplyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (meetroomLinkApplyContainer == null) {
        break missingId;
      }

      id = R.id.meetroom_link_apply_icon;
      SimpleDraweeView meetroomLinkApplyIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (meetroomLinkApplyIcon == null) {
        break missingId;
      }

      id = R.id.meetroom_link_apply_title;
      TextView meetroomLinkApplyTitle = (TextView) rootView.findViewById(id);
      if (meetroomLinkApplyTitle == null) {
        break missingId;
      }

      id = R.id.meetroom_live_banner;
      Banner meetroomLiveBanner = (Banner) rootView.findViewById(id);
      if (meetroomLiveBanner == null) {
        break missingId;
      }

      id = R.id.meetroom_live_bg_view;
      SimpleDraweeView meetroomLiveBgView = (SimpleDraweeView) rootView.findViewById(id);
      if (meetroomLiveBgView == null) {
        break missingId;
      }

      id = R.id.meetroom_live_bottom;
      MeetroomBottomView meetroomLiveBottom = (MeetroomBottomView) rootView.findViewById(id);
      if (meetroomLiveBottom == null) {
        break missingId;
      }

      id = R.id.meetroom_live_immerse_holder;
      // No cast is applied, so only a wholly absent ID can fail this step.
      View meetroomLiveImmerseHolder = rootView.findViewById(id);
      if (meetroomLiveImmerseHolder == null) {
        break missingId;
      }

      id = R.id.meetroom_mvp;
      MeetRoomMVPView meetroomMvp = (MeetRoomMVPView) rootView.findViewById(id);
      if (meetroomMvp == null) {
        break missingId;
      }

      id = R.id.meetroom_start_game;
      TextView meetroomStartGame = (TextView) rootView.findViewById(id);
      if (meetroomStartGame == null) {
        break missingId;
      }

      id = R.id.meetroom_step_view;
      MeetRoomGameStepView meetroomStepView = (MeetRoomGameStepView) rootView.findViewById(id);
      if (meetroomStepView == null) {
        break missingId;
      }

      id = R.id.meetroom_top_maixu;
      MeetRoomMaixuView meetroomTopMaixu = (MeetRoomMaixuView) rootView.findViewById(id);
      if (meetroomTopMaixu == null) {
        break missingId;
      }

      id = R.id.meetroom_top_view;
      MeetLiveHostView meetroomTopView = (MeetLiveHostView) rootView.findViewById(id);
      if (meetroomTopView == null) {
        break missingId;
      }

      id = R.id.meetroom_user_link_container;
      FrameLayout meetroomUserLinkContainer = (FrameLayout) rootView.findViewById(id);
      if (meetroomUserLinkContainer == null) {
        break missingId;
      }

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

      // Reached only when every lookup above found a view. The arguments follow the constructor's
      // parameter order, which is not the same as the lookup order: meetRoomContainer comes after
      // livePrivateTipsContainer here, as it does in the constructor.
      return new ActivityMeetroomLiveBinding((RelativeLayout) rootView, giftRender, liveGiftView,
          livePlayerContainer0, livePlayerContainer1, livePlayerContainer2, livePlayerContainer3,
          livePlayerContainer4, livePlayerContainer5, livePlayerContainer6, livePrivateTips,
          livePrivateTipsClose, livePrivateTipsContainer, meetRoomContainer, meetRoomCpResult,
          meetRoomPromoteView, meetroomAnnouncement, meetroomAutoSwitch,
          meetroomAutoSwitchContainer, meetroomAutoSwitchTitle, meetroomCenterContainer,
          meetroomCenterFaq, meetroomChatMsg, meetroomGameButtonContainer, meetroomGameFinish,
          meetroomGameNext, meetroomLinkApplyContainer, meetroomLinkApplyIcon,
          meetroomLinkApplyTitle, meetroomLiveBanner, meetroomLiveBgView, meetroomLiveBottom,
          meetroomLiveImmerseHolder, meetroomMvp, meetroomStartGame, meetroomStepView,
          meetroomTopMaixu, meetroomTopView, meetroomUserLinkContainer, privilegeView,
          repeatGiftView1, repeatGiftView2, userEnterView, webviewContainer);
    }
    // getResourceName turns the numeric ID into the full package:type/entry form, such as a name
    // ending in id/webview_container. This makes the message readable without a resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract on bind and on both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
