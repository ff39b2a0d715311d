/*
 * Holds typed references to the views of the profile fragment layout, so callers look each view up
 * once rather than on every use. Callers either call inflate, which builds the layout and passes
 * it to bind, or hand an existing tree straight to bind. bind looks up 29 views by id in
 * alphabetical order of their ids and passes them to the private constructor in that same order.
 * If any lookup returns null, the search stops and an exception names that id. Every reference is
 * final, and the root is reached only through getRoot.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader;
import com.alvevo.wedding.avatar.RoundAvatarView;
import com.alvevo.wedding.home.ui.MineAccountView;
import com.alvevo.wedding.home.ui.MineFunctionView;
import com.alvevo.wedding.user.ui.UserFortuneLevelView;
import com.alvevo.wedding.user.ui.UserGlamourLevelView;
import com.alvevo.wedding.user.ui.UserHonorLevelView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * Private and typed as RelativeLayout because bind casts the passed root to that type; callers
     * read it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as an app-specific view class; findViewById is generic, so if the view under this id
     * is of another class, the assignment in bind throws ClassCastException rather than returning
     * null.
     */
    @NonNull
    public final MineAccountView accountCard;

    @NonNull
    public final TextView goProfileTv;

    @NonNull
    public final View immerseTop;

    @NonNull
    public final RoundAvatarView mineAvatar;

    @NonNull
    public final View mineAvatarCover;

    @NonNull
    public final TextView mineAvatarHint;

    @NonNull
    public final Banner mineBanner;

    @NonNull
    public final CardView mineBannerContainer;

    @NonNull
    public final SimpleDraweeView mineCamera;

    @NonNull
    public final RelativeLayout mineEdit;

    /**
     * Each of mineFans, mineFollow and mineFriend has its own TextView under a separate id, and
     * bind requires both the container and its value view to exist.
     */
    @NonNull
    public final RelativeLayout mineFans;

    @NonNull
    public final TextView mineFansValue;

    @NonNull
    public final RelativeLayout mineFollow;

    @NonNull
    public final TextView mineFollowValue;

    @NonNull
    public final RelativeLayout mineFriend;

    @NonNull
    public final TextView mineFriendValue;

    @NonNull
    public final MineFunctionView mineFunctionCard;

    @NonNull
    public final ConstraintLayout mineHeaderContainer;

    @NonNull
    public final LinearLayout mineIdCopy;

    @NonNull
    public final TextView mineIdInfo;

    @NonNull
    public final LinearLayout mineMiniInfo;

    @NonNull
    public final TextView mineNickname;

    @NonNull
    public final SimpleDraweeView mineTopBg;

    /**
     * The three swipe fields come from three separate ids; bind requires each one on its own and
     * does not derive any one of them from another.
     */
    @NonNull
    public final RecyclerViewHeader swipeRefreshHeader;

    @NonNull
    public final NestedScrollView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final UserFortuneLevelView userFortune;

    @NonNull
    public final UserGlamourLevelView userGlamour;

    @NonNull
    public final UserHonorLevelView userHonor;

    /**
     * Many parameters share a type, such as RelativeLayout and TextView, so swapping two arguments
     * of the same type would still compile but would bind the wrong views; the order here matches
     * the order of the lookups in bind.
     */
    private FragmentMineBinding(@NonNull RelativeLayout rootView,
            @NonNull MineAccountView accountCard, @NonNull TextView goProfileTv,
            @NonNull View immerseTop, @NonNull RoundAvatarView mineAvatar,
            @NonNull View mineAvatarCover, @NonNull TextView mineAvatarHint,
            @NonNull Banner mineBanner, @NonNull CardView mineBannerContainer,
            @NonNull SimpleDraweeView mineCamera, @NonNull RelativeLayout mineEdit,
            @NonNull RelativeLayout mineFans, @NonNull TextView mineFansValue,
            @NonNull RelativeLayout mineFollow, @NonNull TextView mineFollowValue,
            @NonNull RelativeLayout mineFriend, @NonNull TextView mineFriendValue,
            @NonNull MineFunctionView mineFunctionCard,
            @NonNull ConstraintLayout mineHeaderContainer, @NonNull LinearLayout mineIdCopy,
            @NonNull TextView mineIdInfo, @NonNull LinearLayout mineMiniInfo,
            @NonNull TextView mineNickname, @NonNull SimpleDraweeView mineTopBg,
            @NonNull RecyclerViewHeader swipeRefreshHeader, @NonNull NestedScrollView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull UserFortuneLevelView userFortune,
            @NonNull UserGlamourLevelView userGlamour, @NonNull UserHonorLevelView userHonor) {
        this.rootView = rootView;
        this.accountCard = accountCard;
        this.goProfileTv = goProfileTv;
        this.immerseTop = immerseTop;
        this.mineAvatar = mineAvatar;
        this.mineAvatarCover = mineAvatarCover;
        this.mineAvatarHint = mineAvatarHint;
        this.mineBanner = mineBanner;
        this.mineBannerContainer = mineBannerContainer;
        this.mineCamera = mineCamera;
        this.mineEdit = mineEdit;
        this.mineFans = mineFans;
        this.mineFansValue = mineFansValue;
        this.mineFollow = mineFollow;
        this.mineFollowValue = mineFollowValue;
        this.mineFriend = mineFriend;
        this.mineFriendValue = mineFriendValue;
        this.mineFunctionCard = mineFunctionCard;
        this.mineHeaderContainer = mineHeaderContainer;
        this.mineIdCopy = mineIdCopy;
        this.mineIdInfo = mineIdInfo;
        this.mineMiniInfo = mineMiniInfo;
        this.mineNickname = mineNickname;
        this.mineTopBg = mineTopBg;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.userFortune = userFortune;
        this.userGlamour = userGlamour;
        this.userHonor = userHonor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated unattached, with parent used only for layout parameters, and
     * attached afterwards through addView; parent therefore must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out of this
        // block, id still names the missing view; any views found before it are discarded.
        missingId: {
            // Lookup order decides which id is reported: if both mine_camera and user_honor are
            // absent, mine_camera fails first, and user_honor is never searched.
            id = R.id.account_card;
            MineAccountView accountCard = rootView.findViewById(id);
            if (accountCard == null) {
                break missingId;
            }

            id = R.id.go_profile_tv;
            TextView goProfileTv = rootView.findViewById(id);
            if (goProfileTv == null) {
                break missingId;
            }

            // The same id name appears in the message layout, but findViewById searches only
            // within rootView and its descendants, so each binding finds its own copy.
            id = R.id.immerse_top;
            View immerseTop = rootView.findViewById(id);
            if (immerseTop == null) {
                break missingId;
            }

            // Like the other app-specific types here, a view of the wrong class under this id
            // fails with ClassCastException at this assignment, not through the null check.
            id = R.id.mine_avatar;
            RoundAvatarView mineAvatar = rootView.findViewById(id);
            if (mineAvatar == null) {
                break missingId;
            }

            id = R.id.mine_avatar_cover;
            View mineAvatarCover = rootView.findViewById(id);
            if (mineAvatarCover == null) {
                break missingId;
            }

            id = R.id.mine_avatar_hint;
            TextView mineAvatarHint = rootView.findViewById(id);
            if (mineAvatarHint == null) {
                break missingId;
            }

            id = R.id.mine_banner;
            Banner mineBanner = rootView.findViewById(id);
            if (mineBanner == null) {
                break missingId;
            }

            id = R.id.mine_banner_container;
            CardView mineBannerContainer = rootView.findViewById(id);
            if (mineBannerContainer == null) {
                break missingId;
            }

            id = R.id.mine_camera;
            SimpleDraweeView mineCamera = rootView.findViewById(id);
            if (mineCamera == null) {
                break missingId;
            }

            id = R.id.mine_edit;
            RelativeLayout mineEdit = rootView.findViewById(id);
            if (mineEdit == null) {
                break missingId;
            }

            id = R.id.mine_fans;
            RelativeLayout mineFans = rootView.findViewById(id);
            if (mineFans == null) {
                break missingId;
            }

            id = R.id.mine_fans_value;
            TextView mineFansValue = rootView.findViewById(id);
            if (mineFansValue == null) {
                break missingId;
            }

            id = R.id.mine_follow;
            RelativeLayout mineFollow = rootView.findViewById(id);
            if (mineFollow == null) {
                break missingId;
            }

            id = R.id.mine_follow_value;
            TextView mineFollowValue = rootView.findViewById(id);
            if (mineFollowValue == null) {
                break missingId;
            }

            id = R.id.mine_friend;
            RelativeLayout mineFriend = rootView.findViewById(id);
            if (mineFriend == null) {
                break missingId;
            }

            id = R.id.mine_friend_value;
            TextView mineFriendValue = rootView.findViewById(id);
            if (mineFriendValue == null) {
                break missingId;
            }

            id = R.id.mine_function_card;
            MineFunctionView mineFunctionCard = rootView.findViewById(id);
            if (mineFunctionCard == null) {
                break missingId;
            }

            id = R.id.mine_header_container;
            ConstraintLayout mineHeaderContainer = rootView.findViewById(id);
            if (mineHeaderContainer == null) {
                break missingId;
            }

            id = R.id.mine_id_copy;
            LinearLayout mineIdCopy = rootView.findViewById(id);
            if (mineIdCopy == null) {
                break missingId;
            }

            id = R.id.mine_id_info;
            TextView mineIdInfo = rootView.findViewById(id);
            if (mineIdInfo == null) {
                break missingId;
            }

            id = R.id.mine_mini_info;
            LinearLayout mineMiniInfo = rootView.findViewById(id);
            if (mineMiniInfo == null) {
                break missingId;
            }

            id = R.id.mine_nickname;
            TextView mineNickname = rootView.findViewById(id);
            if (mineNickname == null) {
                break missingId;
            }

            id = R.id.mine_top_bg;
            SimpleDraweeView mineTopBg = rootView.findViewById(id);
            if (mineTopBg == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            RecyclerViewHeader swipeRefreshHeader = rootView.findViewById(id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            // A NestedScrollView is required here; findViewById gives no type check, so a plain
            // ScrollView under this id would fail at this assignment.
            id = R.id.swipe_target;
            NestedScrollView swipeTarget = rootView.findViewById(id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipe_toLoad_layout;
            SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.user_fortune;
            UserFortuneLevelView userFortune = rootView.findViewById(id);
            if (userFortune == null) {
                break missingId;
            }

            id = R.id.user_glamour;
            UserGlamourLevelView userGlamour = rootView.findViewById(id);
            if (userGlamour == null) {
                break missingId;
            }

            id = R.id.user_honor;
            UserHonorLevelView userHonor = rootView.findViewById(id);
            if (userHonor == null) {
                break missingId;
            }

            // Reached only after all 29 lookups succeeded; the cast requires the layout root
            // itself to be a RelativeLayout, otherwise it throws ClassCastException.
            return new FragmentMineBinding((RelativeLayout) rootView, accountCard, goProfileTv,
                    immerseTop, mineAvatar, mineAvatarCover, mineAvatarHint, mineBanner,
                    mineBannerContainer, mineCamera, mineEdit, mineFans, mineFansValue, mineFollow,
                    mineFollowValue, mineFriend, mineFriendValue, mineFunctionCard,
                    mineHeaderContainer, mineIdCopy, mineIdInfo, mineMiniInfo, mineNickname,
                    mineTopBg, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, userFortune,
                    userGlamour, userHonor);
        }
        // getResourceName turns the numeric id into its package:type/entry form; for example, a
        // missing nickname view gives a message ending in id/mine_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
