/*
 * Holds typed references to the views of the message fragment layout, so callers look each view up
 * once rather than on every use. A caller either calls inflate, which builds the layout and passes
 * it to bind, or hands an already inflated tree straight to bind. bind looks up seven child views
 * by id in a fixed order and builds the object only when every one is found. The first absent id
 * ends the search with an exception that names it. Every reference is final, and the root is
 * reached only through getRoot.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class FragmentMessageBinding implements ViewBinding {
    /**
     * Private and typed as RelativeLayout because bind casts the given root to that type; callers
     * read it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View immerseTop;

    @NonNull
    public final Banner messageBanner;

    @NonNull
    public final ImageView messageFilterBtn;

    @NonNull
    public final PagerSlidingTabStripEx messageMainIndicator;

    @NonNull
    public final ViewPager messageMainViewpager;

    @NonNull
    public final RelativeLayout messageTopbar;

    @NonNull
    public final SimpleDraweeView msgTopBg;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull View immerseTop, @NonNull Banner messageBanner,
            @NonNull ImageView messageFilterBtn,
            @NonNull PagerSlidingTabStripEx messageMainIndicator,
            @NonNull ViewPager messageMainViewpager,
            @NonNull RelativeLayout messageTopbar, @NonNull SimpleDraweeView msgTopBg) {
        this.rootView = rootView;
        this.immerseTop = immerseTop;
        this.messageBanner = messageBanner;
        this.messageFilterBtn = messageFilterBtn;
        this.messageMainIndicator = messageMainIndicator;
        this.messageMainViewpager = messageMainViewpager;
        this.messageTopbar = messageTopbar;
        this.msgTopBg = msgTopBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated unattached, with parent used only to produce layout
     * parameters, and then attached through addView; parent therefore must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out of this
        // block, id still holds the missing view's id; later lookups are never tried.
        missingId: {
            id = R.id.immerse_top;
            View immerseTop = rootView.findViewById(id);
            if (immerseTop == null) {
                break missingId;
            }

            id = R.id.message_banner;
            Banner messageBanner = rootView.findViewById(id);
            if (messageBanner == null) {
                break missingId;
            }

            id = R.id.message_filter_btn;
            ImageView messageFilterBtn = rootView.findViewById(id);
            if (messageFilterBtn == null) {
                break missingId;
            }

            id = R.id.message_main_indicator;
            PagerSlidingTabStripEx messageMainIndicator = rootView.findViewById(id);
            if (messageMainIndicator == null) {
                break missingId;
            }

            id = R.id.message_main_viewpager;
            ViewPager messageMainViewpager = rootView.findViewById(id);
            if (messageMainViewpager == null) {
                break missingId;
            }

            id = R.id.message_topbar;
            RelativeLayout messageTopbar = rootView.findViewById(id);
            if (messageTopbar == null) {
                break missingId;
            }

            id = R.id.msg_top_bg;
            SimpleDraweeView msgTopBg = rootView.findViewById(id);
            if (msgTopBg == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the layout root
            // itself to be a RelativeLayout, otherwise it throws ClassCastException.
            return new FragmentMessageBinding((RelativeLayout) rootView, immerseTop, messageBanner,
                    messageFilterBtn, messageMainIndicator, messageMainViewpager, messageTopbar,
                    msgTopBg);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing
        // banner yields a message ending in id/message_banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
