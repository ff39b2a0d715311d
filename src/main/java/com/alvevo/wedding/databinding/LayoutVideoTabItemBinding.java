/*
 * Holds the views of one layout_video_tab_item tree as typed final fields, so callers reach its
 * fourteen required children without repeated lookups. Control enters through inflate, which
 * builds the tree from the layout resource and hands its root to bind, or through bind alone with
 * a tree built elsewhere. bind looks up every child by ID in a fixed order and constructs the
 * binding only when all of them exist; otherwise it throws, naming the first absent ID. Since
 * every field is final, an instance keeps pointing at the same views, and getRoot returns the
 * RelativeLayout they all sit under.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.video.QHVideoPlayView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class LayoutVideoTabItemBinding implements ViewBinding {
    @NonNull
    public final Banner imageLayout;
    /**
     * Private and exposed only through getRoot; it is the view passed to bind itself, cast to
     * RelativeLayout, rather than a child found by ID.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout videoInfoLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final QHVideoPlayView videoPlayView;
    @NonNull
    public final TextView videoStartBtn;
    @NonNull
    public final ImageView videoStatus;
    @NonNull
    public final TextView videoUserAge;
    @NonNull
    public final TextView videoUserAudio;
    @NonNull
    public final SimpleDraweeView videoUserAvatar;
    @NonNull
    public final TextView videoUserDesc;
    @NonNull
    public final TextView videoUserNickname;
    @NonNull
    public final SimpleDraweeView videoUserOnline;
    @NonNull
    public final TextView videoUserSixin;
    @NonNull
    public final ImageView videoWait;

    /**
     * Only bind calls this. Parameters follow bind's lookup order with the root first, not the
     * field order, and six of them are TextViews, so swapping two would compile yet wire the wrong
     * views.
     */
    private LayoutVideoTabItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull Banner banner, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout2, @NonNull QHVideoPlayView qHVideoPlayView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull SimpleDraweeView simpleDraweeView2, @NonNull TextView textView6, @NonNull ImageView imageView2) {
        this.rootView = relativeLayout;
        this.imageLayout = banner;
        this.videoInfoLayout = linearLayout;
        this.videoLayout = relativeLayout2;
        this.videoPlayView = qHVideoPlayView;
        this.videoStartBtn = textView;
        this.videoStatus = imageView;
        this.videoUserAge = textView2;
        this.videoUserAudio = textView3;
        this.videoUserAvatar = simpleDraweeView;
        this.videoUserDesc = textView4;
        this.videoUserNickname = textView5;
        this.videoUserOnline = simpleDraweeView2;
        this.videoUserSixin = textView6;
        this.videoWait = imageView2;
    }

    /**
     * Expects view to be this layout's root: each child is found with findViewById, which searches
     * view and all its descendants, and view itself becomes rootView.
     */
    @NonNull
    public static LayoutVideoTabItemBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so when a check fails and control falls out
        // of the nested ifs, i still names the view that was missing.
        int i = R.id.image_layout;
        Banner banner = (Banner) view.findViewById(R.id.image_layout);
        if (banner != null) {
            i = R.id.video_info_layout;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.video_info_layout);
            if (linearLayout != null) {
                i = R.id.video_layout;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.video_layout);
                if (relativeLayout != null) {
                    i = R.id.video_playview;
                    // Each cast is checked at run time, so a view of another type under
                    // R.id.video_playview fails with ClassCastException, not with the missing-view
                    // error below.
                    QHVideoPlayView qHVideoPlayView = (QHVideoPlayView) view.findViewById(R.id.video_playview);
                    if (qHVideoPlayView != null) {
                        i = R.id.video_start_btn;
                        TextView textView = (TextView) view.findViewById(R.id.video_start_btn);
                        if (textView != null) {
                            i = R.id.video_status;
                            ImageView imageView = (ImageView) view.findViewById(R.id.video_status);
                            if (imageView != null) {
                                i = R.id.video_user_age;
                                TextView textView2 = (TextView) view.findViewById(R.id.video_user_age);
                                if (textView2 != null) {
                                    i = R.id.video_user_audio;
                                    TextView textView3 = (TextView) view.findViewById(R.id.video_user_audio);
                                    if (textView3 != null) {
                                        i = R.id.video_user_avatar;
                                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.video_user_avatar);
                                        if (simpleDraweeView != null) {
                                            i = R.id.video_user_desc;
                                            TextView textView4 = (TextView) view.findViewById(R.id.video_user_desc);
                                            if (textView4 != null) {
                                                i = R.id.video_user_nickname;
                                                TextView textView5 = (TextView) view.findViewById(R.id.video_user_nickname);
                                                if (textView5 != null) {
                                                    i = R.id.video_user_online;
                                                    SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) view.findViewById(R.id.video_user_online);
                                                    if (simpleDraweeView2 != null) {
                                                        i = R.id.video_user_sixin;
                                                        TextView textView6 = (TextView) view.findViewById(R.id.video_user_sixin);
                                                        if (textView6 != null) {
                                                            i = R.id.video_wait;
                                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.video_wait);
                                                            if (imageView2 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null. The root cast sits here, after them, so
                                                                // a root that is not a RelativeLayout is detected
                                                                // last.
                                                                return new LayoutVideoTabItemBinding((RelativeLayout) view, banner, linearLayout, relativeLayout, qHVideoPlayView, textView, imageView, textView2, textView3, simpleDraweeView, textView4, textView5, simpleDraweeView2, textView6, imageView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with video_status absent, the chain stops after i becomes R.id.video_status,
        // and the message ends in a resource name of the form package:id/video_status. Throwing
        // here means no caller ever holds a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutVideoTabItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the call returns the new item root, which bind needs, rather
        // than the parent; a non-null viewGroup still supplies layout params for that root.
        View inflate = layoutInflater.inflate(R.layout.layout_video_tab_item, viewGroup, false);
        if (z) {
            // With z true, viewGroup must be non-null, since addView is called on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type so callers get a RelativeLayout without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
