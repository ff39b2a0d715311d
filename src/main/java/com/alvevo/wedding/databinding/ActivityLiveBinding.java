/*
 * Binds the live-room layout's children to typed final fields, so callers reach each view without
 * doing their own lookups. A caller gets an instance from inflate, which inflates the layout
 * resource and passes its root to bind, or calls bind directly on a root view it already holds.
 * bind looks up every required child by id, wraps the included bottom section in its own binding,
 * and passes everything to the private constructor. The first id that is absent stops the process
 * with a NullPointerException naming that id. Once built, an instance only holds references and
 * needs no further calls in any order.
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
import com.alvevo.wedding.live.ui.LiveLinkView;
import com.alvevo.wedding.live.ui.LivePKAnimView;
import com.alvevo.wedding.live.ui.LivePKView;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.ui.UserEnterView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

/**
 * Holds one final reference per required child; all are set once in the constructor and never
 * reassigned, so a view removed from the hierarchy later is still referenced here.
 */
public final class ActivityLiveBinding implements ViewBinding {
    /**
     * Same object as liveRoot, because bind casts the root it is given and passes it for both
     * constructor arguments.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ConstraintLayout exclusiveBottomContainer;
    @NonNull
    public final RenderTextureView giftRender;
    /**
     * Binding of the included bottom section, built by that binding's own bind on the included
     * root, so that section's children are reached through it rather than through fields here.
     */
    @NonNull
    public final LayoutPortraitLiveAudienceBottomBinding layoutBottom;
    /**
     * Typed as plain View, and bind does no cast for it, so any view class at that id is accepted;
     * the same holds for linkDownRight, liveImmerseHolder and liveLinkZhuanshuBorder.
     */
    @NonNull
    public final View linkDownLeft;
    @NonNull
    public final View linkDownRight;
    @NonNull
    public final ConstraintLayout linkLiveUserContainer;
    /**
     * The three link views are separate fields numbered 0 to 2 rather than an array, so code that
     * walks them must name each one.
     */
    @NonNull
    public final LiveLinkView linkLiveView0;
    @NonNull
    public final LiveLinkView linkLiveView1;
    @NonNull
    public final LiveLinkView linkLiveView2;
    @NonNull
    public final Banner liveBanner;
    @NonNull
    public final SimpleDraweeView liveBgView;
    @NonNull
    public final ImageView liveClose;
    @NonNull
    public final ImageView liveExclusiveIcon;
    @NonNull
    public final ImageView liveExclusiveMoreIcon;
    @NonNull
    public final TextView liveExclusiveMoreTitle;
    @NonNull
    public final TextView liveExclusiveTime;
    @NonNull
    public final TextView liveExclusiveTitle;
    @NonNull
    public final GiftView liveGiftView;
    @NonNull
    public final View liveImmerseHolder;
    @NonNull
    public final ConstraintLayout liveLinkApplyContainer;
    @NonNull
    public final SimpleDraweeView liveLinkApplyIcon;
    @NonNull
    public final TextView liveLinkApplyTitle;
    @NonNull
    public final ConstraintLayout liveLinkContainer;
    @NonNull
    public final View liveLinkZhuanshuBorder;
    @NonNull
    public final LivePKAnimView livePkAnim;
    @NonNull
    public final LivePKView livePkContainer;
    @NonNull
    public final TextView livePrivateTips;
    @NonNull
    public final ImageView livePrivateTipsClose;
    @NonNull
    public final RelativeLayout livePrivateTipsContainer;
    /**
     * Not looked up by id: bind uses the root view itself, so this field and getRoot return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout liveRoot;
    @NonNull
    public final RelativeLayout liveTopContainer;
    @NonNull
    public final LiveHostView liveTopHost;
    /**
     * Filled in bind from the local variable lvChatTips, which holds the view found at id
     * lv_chat_msg.
     */
    @NonNull
    public final GradualLayout lvChatMsg;
    @NonNull
    public final RelativeLayout normalBottomContainer;
    @NonNull
    public final PrivilegeEnterView privilegeView;
    /**
     * Two repeat-gift views are bound as numbered fields, each from its own id, repeat_gift_view_1
     * and repeat_gift_view_2.
     */
    @NonNull
    public final RepeatGiftView repeatGiftView1;
    @NonNull
    public final RepeatGiftView repeatGiftView2;
    @NonNull
    public final TextView taskTips;
    @NonNull
    public final UserEnterView userEnterView;
    @NonNull
    public final RelativeLayout userRecommendEntry;
    @NonNull
    public final TextView userRecommendImNum;
    /**
     * Last field; its lookup is the final check in bind, so a missing webview_container is
     * reported only when every earlier id was found.
     */
    @NonNull
    public final FrameLayout webviewContainer;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found; the constructor itself stores the references without checking them.
     */
    private ActivityLiveBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout exclusiveBottomContainer, @NonNull RenderTextureView giftRender, @NonNull LayoutPortraitLiveAudienceBottomBinding layoutBottom, @NonNull View linkDownLeft, @NonNull View linkDownRight, @NonNull ConstraintLayout linkLiveUserContainer, @NonNull LiveLinkView linkLiveView0, @NonNull LiveLinkView linkLiveView1, @NonNull LiveLinkView linkLiveView2, @NonNull Banner liveBanner, @NonNull SimpleDraweeView liveBgView, @NonNull ImageView liveClose, @NonNull ImageView liveExclusiveIcon, @NonNull ImageView liveExclusiveMoreIcon, @NonNull TextView liveExclusiveMoreTitle, @NonNull TextView liveExclusiveTime, @NonNull TextView liveExclusiveTitle, @NonNull GiftView liveGiftView, @NonNull View liveImmerseHolder, @NonNull ConstraintLayout liveLinkApplyContainer, @NonNull SimpleDraweeView liveLinkApplyIcon, @NonNull TextView liveLinkApplyTitle, @NonNull ConstraintLayout liveLinkContainer, @NonNull View liveLinkZhuanshuBorder, @NonNull LivePKAnimView livePkAnim, @NonNull LivePKView livePkContainer, @NonNull TextView livePrivateTips, @NonNull ImageView livePrivateTipsClose, @NonNull RelativeLayout livePrivateTipsContainer, @NonNull RelativeLayout liveRoot, @NonNull RelativeLayout liveTopContainer, @NonNull LiveHostView liveTopHost, @NonNull GradualLayout lvChatMsg, @NonNull RelativeLayout normalBottomContainer, @NonNull PrivilegeEnterView privilegeView, @NonNull RepeatGiftView repeatGiftView1, @NonNull RepeatGiftView repeatGiftView2, @NonNull TextView taskTips, @NonNull UserEnterView userEnterView, @NonNull RelativeLayout userRecommendEntry, @NonNull TextView userRecommendImNum, @NonNull FrameLayout webviewContainer) {
        this.rootView = rootView;
        this.exclusiveBottomContainer = exclusiveBottomContainer;
        this.giftRender = giftRender;
        this.layoutBottom = layoutBottom;
        this.linkDownLeft = linkDownLeft;
        this.linkDownRight = linkDownRight;
        this.linkLiveUserContainer = linkLiveUserContainer;
        this.linkLiveView0 = linkLiveView0;
        this.linkLiveView1 = linkLiveView1;
        this.linkLiveView2 = linkLiveView2;
        this.liveBanner = liveBanner;
        this.liveBgView = liveBgView;
        this.liveClose = liveClose;
        this.liveExclusiveIcon = liveExclusiveIcon;
        this.liveExclusiveMoreIcon = liveExclusiveMoreIcon;
        this.liveExclusiveMoreTitle = liveExclusiveMoreTitle;
        this.liveExclusiveTime = liveExclusiveTime;
        this.liveExclusiveTitle = liveExclusiveTitle;
        this.liveGiftView = liveGiftView;
        this.liveImmerseHolder = liveImmerseHolder;
        this.liveLinkApplyContainer = liveLinkApplyContainer;
        this.liveLinkApplyIcon = liveLinkApplyIcon;
        this.liveLinkApplyTitle = liveLinkApplyTitle;
        this.liveLinkContainer = liveLinkContainer;
        this.liveLinkZhuanshuBorder = liveLinkZhuanshuBorder;
        this.livePkAnim = livePkAnim;
        this.livePkContainer = livePkContainer;
        this.livePrivateTips = livePrivateTips;
        this.livePrivateTipsClose = livePrivateTipsClose;
        this.livePrivateTipsContainer = livePrivateTipsContainer;
        this.liveRoot = liveRoot;
        this.liveTopContainer = liveTopContainer;
        this.liveTopHost = liveTopHost;
        this.lvChatMsg = lvChatMsg;
        this.normalBottomContainer = normalBottomContainer;
        this.privilegeView = privilegeView;
        this.repeatGiftView1 = repeatGiftView1;
        this.repeatGiftView2 = repeatGiftView2;
        this.taskTips = taskTips;
        this.userEnterView = userEnterView;
        this.userRecommendEntry = userRecommendEntry;
        this.userRecommendImNum = userRecommendImNum;
        this.webviewContainer = webviewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view bind was given, not a view looked up by id, so it is the top of the
        // inflated hierarchy.
        return rootView;
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container and is left for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only so the root's layout params can be resolved, and always passes false
        // for attach; attaching happens separately below, and bind runs on the inflated root in
        // both cases.
        View root = inflater.inflate(R.layout.activity_live, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the null passed by the
            // one-argument overload works only because that overload also passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the id that was
        // missing, skipping the return and falling through to the exception below.
        missingId: {
            // Lookups run in a fixed order, and the first missing id is the only one reported;
            // later ids are never checked in that call.
            id = R.id.exclusive_bottom_container;
            // Each result is cast to the field's type, so a view of another class at this id
            // throws ClassCastException instead of being reported as missing.
            ConstraintLayout exclusiveBottomContainer = (ConstraintLayout) rootView.findViewById(id);
            if (exclusiveBottomContainer == null) {
                break missingId;
            }

            id = R.id.gift_render;
            RenderTextureView giftRender = (RenderTextureView) rootView.findViewById(id);
            if (giftRender == null) {
                break missingId;
            }

            // The included bottom layout is found by its own id first, and only a present view is
            // handed to the nested bind.
            id = R.id.layout_Bottom;
            View layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }
            // If the included layout lacks one of its own children, this nested bind throws first
            // and none of the lookups below run.
            LayoutPortraitLiveAudienceBottomBinding binding_layoutBottom = LayoutPortraitLiveAudienceBottomBinding.bind(layoutBottom);

            id = R.id.link_down_left;
            View linkDownLeft = rootView.findViewById(id);
            if (linkDownLeft == null) {
                break missingId;
            }

            id = R.id.link_down_right;
            View linkDownRight = rootView.findViewById(id);
            if (linkDownRight == null) {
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

            id = R.id.live_banner;
            Banner liveBanner = (Banner) rootView.findViewById(id);
            // Example: if live_banner is absent, id holds R.id.live_banner when the break leaves
            // the block, and the message names live_banner even though eleven earlier lookups
            // succeeded.
            if (liveBanner == null) {
                break missingId;
            }

            id = R.id.live_bg_view;
            SimpleDraweeView liveBgView = (SimpleDraweeView) rootView.findViewById(id);
            if (liveBgView == null) {
                break missingId;
            }

            id = R.id.live_close;
            ImageView liveClose = (ImageView) rootView.findViewById(id);
            if (liveClose == null) {
                break missingId;
            }

            id = R.id.live_exclusive_icon;
            ImageView liveExclusiveIcon = (ImageView) rootView.findViewById(id);
            if (liveExclusiveIcon == null) {
                break missingId;
            }

            id = R.id.live_exclusive_more_icon;
            ImageView liveExclusiveMoreIcon = (ImageView) rootView.findViewById(id);
            if (liveExclusiveMoreIcon == null) {
                break missingId;
            }

            id = R.id.live_exclusive_more_title;
            TextView liveExclusiveMoreTitle = (TextView) rootView.findViewById(id);
            if (liveExclusiveMoreTitle == null) {
                break missingId;
            }

            id = R.id.live_exclusive_time;
            TextView liveExclusiveTime = (TextView) rootView.findViewById(id);
            if (liveExclusiveTime == null) {
                break missingId;
            }

            id = R.id.live_exclusive_title;
            TextView liveExclusiveTitle = (TextView) rootView.findViewById(id);
            if (liveExclusiveTitle == null) {
                break missingId;
            }

            id = R.id.live_gift_view;
            GiftView liveGiftView = (GiftView) rootView.findViewById(id);
            if (liveGiftView == null) {
                break missingId;
            }

            id = R.id.live_immerse_holder;
            View liveImmerseHolder = rootView.findViewById(id);
            if (liveImmerseHolder == null) {
                break missingId;
            }

            id = R.id.live_link_apply_container;
            ConstraintLayout liveLinkApplyContainer = (ConstraintLayout) rootView.findViewById(id);
            if (liveLinkApplyContainer == null) {
                break missingId;
            }

            id = R.id.live_link_apply_icon;
            SimpleDraweeView liveLinkApplyIcon = (SimpleDraweeView) rootView.findViewById(id);
            if (liveLinkApplyIcon == null) {
                break missingId;
            }

            id = R.id.live_link_apply_title;
            TextView liveLinkApplyTitle = (TextView) rootView.findViewById(id);
            if (liveLinkApplyTitle == null) {
                break missingId;
            }

            id = R.id.live_link_container;
            ConstraintLayout liveLinkContainer = (ConstraintLayout) rootView.findViewById(id);
            if (liveLinkContainer == null) {
                break missingId;
            }

            id = R.id.live_link_zhuanshu_border;
            View liveLinkZhuanshuBorder = rootView.findViewById(id);
            if (liveLinkZhuanshuBorder == null) {
                break missingId;
            }

            id = R.id.live_pk_anim;
            LivePKAnimView livePkAnim = (LivePKAnimView) rootView.findViewById(id);
            if (livePkAnim == null) {
                break missingId;
            }

            id = R.id.live_pk_container;
            LivePKView livePkContainer = (LivePKView) rootView.findViewById(id);
            if (livePkContainer == null) {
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

            // Takes the root itself with no null check, since bind requires a non-null view; a
            // root that is not a RelativeLayout throws ClassCastException here, after all the
            // earlier lookups succeeded.
            RelativeLayout liveRoot = (RelativeLayout) rootView;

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

            // The local variable's name differs from the field it fills; it is passed in the
            // lvChatMsg position of the constructor call.
            id = R.id.lv_chat_msg;
            GradualLayout lvChatTips = (GradualLayout) rootView.findViewById(id);
            if (lvChatTips == null) {
                break missingId;
            }

            id = R.id.normal_bottom_container;
            RelativeLayout normalBottomContainer = (RelativeLayout) rootView.findViewById(id);
            if (normalBottomContainer == null) {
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

            id = R.id.user_recommend_entry;
            RelativeLayout userRecommendEntry = (RelativeLayout) rootView.findViewById(id);
            if (userRecommendEntry == null) {
                break missingId;
            }

            id = R.id.user_recommend_im_num;
            TextView userRecommendImNum = (TextView) rootView.findViewById(id);
            if (userRecommendImNum == null) {
                break missingId;
            }

            // Final lookup; reaching the return below means all the checked ids, plus the nested
            // bottom binding, were found.
            id = R.id.webview_container;
            FrameLayout webviewContainer = (FrameLayout) rootView.findViewById(id);
            if (webviewContainer == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument is non-null; the argument order
            // must match the constructor's parameter order exactly, since several neighbouring
            // parameters share a type and a swap would still compile.
            return new ActivityLiveBinding(liveRoot, exclusiveBottomContainer,
                    giftRender, binding_layoutBottom, linkDownLeft, linkDownRight,
                    linkLiveUserContainer, linkLiveView0, linkLiveView1, linkLiveView2, liveBanner,
                    liveBgView, liveClose, liveExclusiveIcon, liveExclusiveMoreIcon,
                    liveExclusiveMoreTitle, liveExclusiveTime, liveExclusiveTitle, liveGiftView,
                    liveImmerseHolder, liveLinkApplyContainer, liveLinkApplyIcon, liveLinkApplyTitle,
                    liveLinkContainer, liveLinkZhuanshuBorder, livePkAnim, livePkContainer,
                    livePrivateTips, livePrivateTipsClose, livePrivateTipsContainer, liveRoot,
                    liveTopContainer, liveTopHost, lvChatTips, normalBottomContainer,
                    privilegeView, repeatGiftView1, repeatGiftView2, taskTips, userEnterView,
                    userRecommendEntry, userRecommendImNum, webviewContainer);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, so the
        // message names the view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, for example "Missing
        // required view with ID: " followed by the name for live_banner.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
