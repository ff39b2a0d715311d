/*
 * Gives typed access to the views of the fragment_main layout: a tab strip, a ViewPager, an app
 * bar inside a coordinator, a banner and a top area with a background image. inflate creates the
 * tree and hands it to bind. bind resolves each child by id and fails on the first one missing;
 * otherwise it calls the private constructor. A caller that already holds an inflated tree can use
 * bind directly.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.alvevo.wedding.home.ui.CPBannerView;
import com.ralratra.laiyu.R;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final PagerSlidingTabStripEx homeMainIndicator;

    @NonNull
    public final ViewPager homeMainViewpager;

    @NonNull
    public final AppBarLayout mainAppbarLayout;

    @NonNull
    public final CoordinatorLayout mainCoordinatorContainer;

    @NonNull
    public final CPBannerView mainCpBannerContainer;

    @NonNull
    public final RelativeLayout mainTop;

    @NonNull
    public final SimpleDraweeView mainTopBg;

    private FragmentMainBinding(@NonNull RelativeLayout rootLayout,
                                @NonNull PagerSlidingTabStripEx homeMainIndicator, @NonNull ViewPager homeMainViewpager,
                                @NonNull AppBarLayout mainAppbarLayout,
                                @NonNull CoordinatorLayout mainCoordinatorContainer,
                                @NonNull CPBannerView mainCpBannerContainer, @NonNull RelativeLayout mainTop,
                                @NonNull SimpleDraweeView mainTopBg) {
        this.rootLayout = rootLayout;
        this.homeMainIndicator = homeMainIndicator;
        this.homeMainViewpager = homeMainViewpager;
        this.mainAppbarLayout = mainAppbarLayout;
        this.mainCoordinatorContainer = mainCoordinatorContainer;
        this.mainCpBannerContainer = mainCpBannerContainer;
        this.mainTop = mainTop;
        this.mainTopBg = mainTopBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Uses false so the returned view is the layout root; with true the inflater would hand
        // back parent, and bind would search the wrong object.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // parent is marked nullable, but when the flag is true it is used directly, so that
        // combination needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // id carries the last id looked up. A failed null check breaks out of the labelled block
        // with id still set, which lets the exception name the missing view.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first absent view. For example, if
            // home_main_viewpager is missing, the indicator passes, the break happens at the
            // viewpager, and the app bar and later ids are never checked.
            id = R.id.home_main_indicator;
            PagerSlidingTabStripEx homeMainIndicator = rootView.findViewById(id);
            if (homeMainIndicator == null) {
                break missingId;
            }
            id = R.id.home_main_viewpager;
            ViewPager homeMainViewpager = rootView.findViewById(id);
            if (homeMainViewpager == null) {
                break missingId;
            }
            id = R.id.main_appbar_layout;
            AppBarLayout mainAppbarLayout = rootView.findViewById(id);
            if (mainAppbarLayout == null) {
                break missingId;
            }
            id = R.id.main_coordinator_container;
            CoordinatorLayout mainCoordinatorContainer = rootView.findViewById(id);
            if (mainCoordinatorContainer == null) {
                break missingId;
            }
            id = R.id.main_cp_banner_container;
            CPBannerView mainCpBannerContainer = rootView.findViewById(id);
            if (mainCpBannerContainer == null) {
                break missingId;
            }
            id = R.id.main_top;
            RelativeLayout mainTop = rootView.findViewById(id);
            if (mainTop == null) {
                break missingId;
            }
            id = R.id.main_top_bg;
            SimpleDraweeView mainTopBg = rootView.findViewById(id);
            if (mainTopBg == null) {
                break missingId;
            }
            return new FragmentMainBinding((RelativeLayout) rootView, homeMainIndicator, homeMainViewpager,
                    mainAppbarLayout, mainCoordinatorContainer, mainCpBannerContainer, mainTop, mainTopBg);
        }
        // Reached only through a break. The id is turned into its resource name for the message,
        // and the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
