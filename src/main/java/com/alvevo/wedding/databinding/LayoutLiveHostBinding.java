/*
 * Inflates layout_live_host into a caller's parent and exposes eleven of its views as typed
 * fields: containers, the host avatar, id and nickname texts, group texts and three group avatars.
 * inflate requires a non-null parent, adds the layout's views to it and binds against it, so
 * getRoot returns the parent itself. bind looks up every view in a fixed order and builds the
 * binding only if all are present. Otherwise it throws with the resource name of the first one
 * missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutLiveHostBinding implements ViewBinding {
    /**
     * This is the caller's parent, not a view made by inflate, and it is stored as a plain View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clLeft;

    @NonNull
    public final LinearLayout clSingleGroupContainer;

    /**
     * Typed UserAvatarView, so the view with id live_host_avatar must be that class, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final UserAvatarView liveHostAvatar;

    @NonNull
    public final TextView liveHostId;

    @NonNull
    public final TextView liveHostNickname;

    @NonNull
    public final TextView liveHostSingleGroup;

    @NonNull
    public final TextView liveHostSingleGroupNum;

    @NonNull
    public final LinearLayout llLiveHostNickname;

    /**
     * The three sdvSingleGroup fields are typed UserAvatarView and come from ids
     * sdv_single_group_1, sdv_single_group_2 and sdv_single_group_3 in that order.
     */
    @NonNull
    public final UserAvatarView sdvSingleGroup1;

    @NonNull
    public final UserAvatarView sdvSingleGroup2;

    @NonNull
    public final UserAvatarView sdvSingleGroup3;

    /**
     * Takes the eleven views in the same order as the fields; bind has already checked that each
     * one is non-null.
     */
    private LayoutLiveHostBinding(@NonNull View rootView, @NonNull ConstraintLayout clLeft,
            @NonNull LinearLayout clSingleGroupContainer, @NonNull UserAvatarView liveHostAvatar,
            @NonNull TextView liveHostId, @NonNull TextView liveHostNickname,
            @NonNull TextView liveHostSingleGroup, @NonNull TextView liveHostSingleGroupNum,
            @NonNull LinearLayout llLiveHostNickname, @NonNull UserAvatarView sdvSingleGroup1,
            @NonNull UserAvatarView sdvSingleGroup2, @NonNull UserAvatarView sdvSingleGroup3) {
        this.rootView = rootView;
        this.clLeft = clLeft;
        this.clSingleGroupContainer = clSingleGroupContainer;
        this.liveHostAvatar = liveHostAvatar;
        this.liveHostId = liveHostId;
        this.liveHostNickname = liveHostNickname;
        this.liveHostSingleGroup = liveHostSingleGroup;
        this.liveHostSingleGroupNum = liveHostSingleGroupNum;
        this.llLiveHostNickname = llLiveHostNickname;
        this.sdvSingleGroup1 = sdvSingleGroup1;
        this.sdvSingleGroup2 = sdvSingleGroup2;
        this.sdvSingleGroup3 = sdvSingleGroup3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveHostBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout attaches straight into parent, so a null parent fails at once with a message
        // naming it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_live_host, parent);
        // Binding parent works because inflate has just placed the layout's views beneath it.
        return bind(parent);
    }

    @NonNull
    public static LayoutLiveHostBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.cl_left;
            ConstraintLayout clLeft = (ConstraintLayout) rootView.findViewById(id);
            if (clLeft == null) {
                break missingId;
            }

            id = R.id.cl_single_group_container;
            LinearLayout clSingleGroupContainer = (LinearLayout) rootView.findViewById(id);
            if (clSingleGroupContainer == null) {
                break missingId;
            }

            id = R.id.live_host_avatar;
            UserAvatarView liveHostAvatar = (UserAvatarView) rootView.findViewById(id);
            if (liveHostAvatar == null) {
                break missingId;
            }

            id = R.id.live_host_id;
            TextView liveHostId = (TextView) rootView.findViewById(id);
            if (liveHostId == null) {
                break missingId;
            }

            id = R.id.live_host_nickname;
            TextView liveHostNickname = (TextView) rootView.findViewById(id);
            if (liveHostNickname == null) {
                break missingId;
            }

            id = R.id.live_host_single_group;
            TextView liveHostSingleGroup = (TextView) rootView.findViewById(id);
            if (liveHostSingleGroup == null) {
                break missingId;
            }

            id = R.id.live_host_single_group_num;
            TextView liveHostSingleGroupNum = (TextView) rootView.findViewById(id);
            if (liveHostSingleGroupNum == null) {
                break missingId;
            }

            id = R.id.ll_live_host_nickname;
            LinearLayout llLiveHostNickname = (LinearLayout) rootView.findViewById(id);
            if (llLiveHostNickname == null) {
                break missingId;
            }

            // The three group avatars are checked last and in numeric order, so a missing one is
            // reported only once every earlier view exists.
            id = R.id.sdv_single_group_1;
            UserAvatarView sdvSingleGroup1 = (UserAvatarView) rootView.findViewById(id);
            if (sdvSingleGroup1 == null) {
                break missingId;
            }

            id = R.id.sdv_single_group_2;
            UserAvatarView sdvSingleGroup2 = (UserAvatarView) rootView.findViewById(id);
            if (sdvSingleGroup2 == null) {
                break missingId;
            }

            id = R.id.sdv_single_group_3;
            UserAvatarView sdvSingleGroup3 = (UserAvatarView) rootView.findViewById(id);
            if (sdvSingleGroup3 == null) {
                break missingId;
            }

            // rootView goes in uncast, so this binding's root keeps the type of the parent the
            // caller passed.
            return new LayoutLiveHostBinding(rootView, clLeft, clSingleGroupContainer,
                    liveHostAvatar, liveHostId, liveHostNickname, liveHostSingleGroup,
                    liveHostSingleGroupNum, llLiveHostNickname, sdvSingleGroup1, sdvSingleGroup2,
                    sdvSingleGroup3);
        }
        // getResourceName gives a name of the form package:id/name, so the message names the
        // missing view, not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
