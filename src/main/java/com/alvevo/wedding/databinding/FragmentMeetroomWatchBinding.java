/*
 * Binds the fragment_meetroom_watch layout, a screen built from many room, gift, banner, animation
 * and playback views, into one object of typed fields. inflate creates the tree from the layout
 * resource and passes it to bind. bind looks up each required child by id in a fixed order, stops
 * at the first one absent and reports it, and otherwise passes everything to the private
 * constructor. The play_loading child is not stored as a view but wrapped in its own binding, so
 * this binding holds another. All fields are final and tied to the one tree that bind received.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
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
import com.alvevo.wedding.mission.ui.LiveGiftMissionView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.WatchFinishView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

/**
 * The class is final, and it exposes its views through public final fields; only the root is
 * reached through a getter.
 */
public final class FragmentMeetroomWatchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Two avatar views of the same type held under separate ids; bind checks the big one first.
     */
    @NonNull
    public final SimpleDraweeView crownAvatarBig;

    @NonNull
    public final SimpleDraweeView crownAvatarSmall;

    @NonNull
    public final LiveGiftMissionView giftMissionView;

    /**
     * Held like any other view; this class neither starts nor stops anything on it, so managing
     * its rendering is up to whoever holds the binding.
     */
    @NonNull
    public final RenderTextureView giftRender;

    @NonNull
    public final LottieAnimationView linkPrepareAnimView;

    @NonNull
    public final FrameLayout linkTipsContainer;

    @NonNull
    public final GiftView liveGiftView;

    /**
     * Seven link slots of one type, numbered 0 to 6 to match the ids live_player_container_0 to
     * live_player_container_6. Code that picks a slot by number must stay within that range, since
     * no other slot fields exist.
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
     * Not a separate child: bind assigns rootView itself here, so this field and rootLayout always
     * refer to the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final MeetRoomCpResultAnimView meetRoomCpResult;

    @NonNull
    public final MeetRoomCpPromoteAnimView meetRoomPromoteView;

    @NonNull
    public final TextView meetroomAnnouncement;

    @NonNull
    public final RelativeLayout meetroomCenterContainer;

    @NonNull
    public final ImageView meetroomCenterFaq;

    @NonNull
    public final GradualLayout meetroomChatMsg;

    @NonNull
    public final Banner meetroomLiveBanner;

    @NonNull
    public final SimpleDraweeView meetroomLiveBgView;

    @NonNull
    public final MeetroomBottomView meetroomLiveBottom;

    /**
     * Typed as plain View, so the lookup accepts whatever view class the layout places under
     * meetroom_live_immerse_holder; the check only proves the id exists.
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
    public final WatchFinishView playFinish;

    /**
     * Holds a nested binding instead of a view. The child found under play_loading is passed to
     * LayoutPortraitLivePlayItemBinding.bind, and the views inside it are reached through that
     * object.
     */
    @NonNull
    public final LayoutPortraitLivePlayItemBinding playLoading;

    @NonNull
    public final PrivilegeEnterView privilegeView;

    /**
     * Two gift views of the same type on distinct ids, kept as separate fields rather than an
     * array.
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
     * Called only from bind, once every lookup has succeeded. Many parameters share a type, such
     * as the seven MeetRoomLinkView slots and several TextView, FrameLayout, RelativeLayout and
     * SimpleDraweeView arguments. A swapped argument in bind's call would still compile yet store
     * the wrong view in a field, so the argument order in bind must track this signature exactly.
     */
    private FragmentMeetroomWatchBinding(@NonNull RelativeLayout rootLayout,
                                         @NonNull SimpleDraweeView crownAvatarBig,
                                         @NonNull SimpleDraweeView crownAvatarSmall,
                                         @NonNull LiveGiftMissionView giftMissionView,
                                         @NonNull RenderTextureView giftRender,
                                         @NonNull LottieAnimationView linkPrepareAnimView,
                                         @NonNull FrameLayout linkTipsContainer, @NonNull GiftView liveGiftView,
                                         @NonNull MeetRoomLinkView livePlayerContainer0,
                                         @NonNull MeetRoomLinkView livePlayerContainer1,
                                         @NonNull MeetRoomLinkView livePlayerContainer2,
                                         @NonNull MeetRoomLinkView livePlayerContainer3,
                                         @NonNull MeetRoomLinkView livePlayerContainer4,
                                         @NonNull MeetRoomLinkView livePlayerContainer5,
                                         @NonNull MeetRoomLinkView livePlayerContainer6,
                                         @NonNull TextView livePrivateTips,
                                         @NonNull ImageView livePrivateTipsClose,
                                         @NonNull RelativeLayout livePrivateTipsContainer,
                                         @NonNull RelativeLayout rootContainer,
                                         @NonNull MeetRoomCpResultAnimView meetRoomCpResult,
                                         @NonNull MeetRoomCpPromoteAnimView meetRoomPromoteView,
                                         @NonNull TextView meetroomAnnouncement,
                                         @NonNull RelativeLayout meetroomCenterContainer,
                                         @NonNull ImageView meetroomCenterFaq,
                                         @NonNull GradualLayout meetroomChatMsg, @NonNull Banner meetroomLiveBanner,
                                         @NonNull SimpleDraweeView meetroomLiveBgView,
                                         @NonNull MeetroomBottomView meetroomLiveBottom,
                                         @NonNull View meetroomLiveImmerseHolder,
                                         @NonNull MeetRoomMVPView meetroomMvp, @NonNull TextView meetroomStartGame,
                                         @NonNull MeetRoomGameStepView meetroomStepView,
                                         @NonNull MeetRoomMaixuView meetroomTopMaixu,
                                         @NonNull MeetLiveHostView meetroomTopView,
                                         @NonNull FrameLayout meetroomUserLinkContainer, @NonNull WatchFinishView playFinish,
                                         @NonNull LayoutPortraitLivePlayItemBinding playLoading,
                                         @NonNull PrivilegeEnterView privilegeView,
                                         @NonNull RepeatGiftView repeatGiftView1,
                                         @NonNull RepeatGiftView repeatGiftView2,
                                         @NonNull UserEnterView userEnterView,
                                         @NonNull FrameLayout webviewContainer) {
        this.rootLayout = rootLayout;
        this.crownAvatarBig = crownAvatarBig;
        this.crownAvatarSmall = crownAvatarSmall;
        this.giftMissionView = giftMissionView;
        this.giftRender = giftRender;
        this.linkPrepareAnimView = linkPrepareAnimView;
        this.linkTipsContainer = linkTipsContainer;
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
        this.rootContainer = rootContainer;
        this.meetRoomCpResult = meetRoomCpResult;
        this.meetRoomPromoteView = meetRoomPromoteView;
        this.meetroomAnnouncement = meetroomAnnouncement;
        this.meetroomCenterContainer = meetroomCenterContainer;
        this.meetroomCenterFaq = meetroomCenterFaq;
        this.meetroomChatMsg = meetroomChatMsg;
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
        this.playFinish = playFinish;
        this.playLoading = playLoading;
        this.privilegeView = privilegeView;
        this.repeatGiftView1 = repeatGiftView1;
        this.repeatGiftView2 = repeatGiftView2;
        this.userEnterView = userEnterView;
        this.webviewContainer = webviewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each call inflates a fresh tree, so each returned binding has its own views; nothing is
     * cached between calls.
     */
    @NonNull
    public static FragmentMeetroomWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflation is done detached, with false, because passing true would make inflate return
        // parent instead of the layout's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.fragment_meetroom_watch, parent, false);
        // parent is annotated nullable, but this path calls addView on it, so a true flag requires
        // a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that contains these ids, not only one produced by inflate. The checks are
     * what turn that tree into a binding whose fields are all non-null.
     */
    @NonNull
    public static FragmentMeetroomWatchBinding bind(@NonNull View rootView) {
        // Each step writes the id it is about to look up into id before calling findViewById. When
        // a check breaks out of the labelled block, id still names the absent view, and the
        // message below can report it.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants, so these views need not be
            // direct children of the root.
            id = R.id.crown_avatar_big;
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
            // The link slots are checked in index order. If, for example, live_player_container_3
            // is absent, the break happens there with id set to that slot, and slots 4 to 6 and
            // every lookup after them are never tried.
            id = R.id.live_player_container_0;
            MeetRoomLinkView livePlayerContainer0 = rootView.findViewById(id);
            if (livePlayerContainer0 == null) {
                break missingId;
            }
            id = R.id.live_player_container_1;
            MeetRoomLinkView livePlayerContainer1 = rootView.findViewById(id);
            if (livePlayerContainer1 == null) {
                break missingId;
            }
            id = R.id.live_player_container_2;
            MeetRoomLinkView livePlayerContainer2 = rootView.findViewById(id);
            if (livePlayerContainer2 == null) {
                break missingId;
            }
            id = R.id.live_player_container_3;
            MeetRoomLinkView livePlayerContainer3 = rootView.findViewById(id);
            if (livePlayerContainer3 == null) {
                break missingId;
            }
            id = R.id.live_player_container_4;
            MeetRoomLinkView livePlayerContainer4 = rootView.findViewById(id);
            if (livePlayerContainer4 == null) {
                break missingId;
            }
            id = R.id.live_player_container_5;
            MeetRoomLinkView livePlayerContainer5 = rootView.findViewById(id);
            if (livePlayerContainer5 == null) {
                break missingId;
            }
            id = R.id.live_player_container_6;
            MeetRoomLinkView livePlayerContainer6 = rootView.findViewById(id);
            if (livePlayerContainer6 == null) {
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
            // This cast runs after the lookups above but before those below. A root that is not a
            // RelativeLayout fails here with ClassCastException, even when later views such as
            // meet_room_cp_result are also missing.
            RelativeLayout rootContainer = (RelativeLayout) rootView;
            id = R.id.meet_room_cp_result;
            MeetRoomCpResultAnimView meetRoomCpResult = rootView.findViewById(id);
            if (meetRoomCpResult == null) {
                break missingId;
            }
            id = R.id.meet_room_promote_view;
            MeetRoomCpPromoteAnimView meetRoomPromoteView = rootView.findViewById(id);
            if (meetRoomPromoteView == null) {
                break missingId;
            }
            id = R.id.meetroom_announcement;
            TextView meetroomAnnouncement = rootView.findViewById(id);
            if (meetroomAnnouncement == null) {
                break missingId;
            }
            id = R.id.meetroom_center_container;
            RelativeLayout meetroomCenterContainer = rootView.findViewById(id);
            if (meetroomCenterContainer == null) {
                break missingId;
            }
            id = R.id.meetroom_center_faq;
            ImageView meetroomCenterFaq = rootView.findViewById(id);
            if (meetroomCenterFaq == null) {
                break missingId;
            }
            id = R.id.meetroom_chat_msg;
            GradualLayout meetroomChatMsg = rootView.findViewById(id);
            if (meetroomChatMsg == null) {
                break missingId;
            }
            id = R.id.meetroom_live_banner;
            Banner meetroomLiveBanner = rootView.findViewById(id);
            if (meetroomLiveBanner == null) {
                break missingId;
            }
            id = R.id.meetroom_live_bg_view;
            SimpleDraweeView meetroomLiveBgView = rootView.findViewById(id);
            if (meetroomLiveBgView == null) {
                break missingId;
            }
            id = R.id.meetroom_live_bottom;
            MeetroomBottomView meetroomLiveBottom = rootView.findViewById(id);
            if (meetroomLiveBottom == null) {
                break missingId;
            }
            id = R.id.meetroom_live_immerse_holder;
            View meetroomLiveImmerseHolder = rootView.findViewById(id);
            if (meetroomLiveImmerseHolder == null) {
                break missingId;
            }
            id = R.id.meetroom_mvp;
            MeetRoomMVPView meetroomMvp = rootView.findViewById(id);
            if (meetroomMvp == null) {
                break missingId;
            }
            id = R.id.meetroom_start_game;
            TextView meetroomStartGame = rootView.findViewById(id);
            if (meetroomStartGame == null) {
                break missingId;
            }
            id = R.id.meetroom_step_view;
            MeetRoomGameStepView meetroomStepView = rootView.findViewById(id);
            if (meetroomStepView == null) {
                break missingId;
            }
            id = R.id.meetroom_top_maixu;
            MeetRoomMaixuView meetroomTopMaixu = rootView.findViewById(id);
            if (meetroomTopMaixu == null) {
                break missingId;
            }
            id = R.id.meetroom_top_view;
            MeetLiveHostView meetroomTopView = rootView.findViewById(id);
            if (meetroomTopView == null) {
                break missingId;
            }
            id = R.id.meetroom_user_link_container;
            FrameLayout meetroomUserLinkContainer = rootView.findViewById(id);
            if (meetroomUserLinkContainer == null) {
                break missingId;
            }
            id = R.id.play_finish;
            WatchFinishView playFinish = rootView.findViewById(id);
            if (playFinish == null) {
                break missingId;
            }
            // Only the presence of play_loading is checked here; nothing about its own children is
            // verified in this method.
            id = R.id.play_loading;
            View playLoadingView = rootView.findViewById(id);
            if (playLoadingView == null) {
                break missingId;
            }
            // The nested bind runs before privilege_view and the remaining ids are checked. Any
            // exception it raises therefore leaves this method ahead of those checks, without this
            // method's missing-view message.
            LayoutPortraitLivePlayItemBinding playLoading = LayoutPortraitLivePlayItemBinding.bind(playLoadingView);
            // Lookups resume here, and writing privilege_view's id replaces the play_loading id
            // held in id.
            id = R.id.privilege_view;
            PrivilegeEnterView privilegeView = rootView.findViewById(id);
            if (privilegeView == null) {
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
            // Reached only when every lookup above returned a view. rootView is cast again for the
            // rootLayout argument, the same object already held in rootContainer.
            return new FragmentMeetroomWatchBinding((RelativeLayout) rootView, crownAvatarBig, crownAvatarSmall,
                    giftMissionView, giftRender, linkPrepareAnimView, linkTipsContainer, liveGiftView,
                    livePlayerContainer0, livePlayerContainer1, livePlayerContainer2, livePlayerContainer3,
                    livePlayerContainer4, livePlayerContainer5, livePlayerContainer6, livePrivateTips,
                    livePrivateTipsClose, livePrivateTipsContainer, rootContainer, meetRoomCpResult,
                    meetRoomPromoteView, meetroomAnnouncement, meetroomCenterContainer, meetroomCenterFaq,
                    meetroomChatMsg, meetroomLiveBanner, meetroomLiveBgView, meetroomLiveBottom,
                    meetroomLiveImmerseHolder, meetroomMvp, meetroomStartGame, meetroomStepView, meetroomTopMaixu,
                    meetroomTopView, meetroomUserLinkContainer, playFinish, playLoading, privilegeView,
                    repeatGiftView1, repeatGiftView2, userEnterView, webviewContainer);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full resource
        // name, so the exception text identifies the layout entry rather than a raw integer. The
        // exception type is NullPointerException, so a caller handling this case must catch that
        // type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
