/*
 * Collects the six views of the trend screen under a RelativeLayout root: a tab strip and view
 * pager, a plain top View, a publish button, a SimpleDraweeView background and a top bar. inflate
 * inflates the layout and passes its root to bind. bind finds each child by id in a fixed order
 * and returns the holder, or throws a NullPointerException naming the first id that is not found.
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

public final class FragmentTrendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStripEx homeMainIndicator;

  @NonNull
  public final ViewPager homeMainViewpager;

  /**
   * Typed as plain View, so any view class at this id passes bind without a cast failure.
   */
  @NonNull
  public final View immerseTop;

  @NonNull
  public final ImageView trendPublishBtn;

  /**
   * Typed as SimpleDraweeView, so the layout must place that class at this id or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView trendTopBg;

  @NonNull
  public final RelativeLayout trendTopbar;

  private FragmentTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStripEx homeMainIndicator, @NonNull ViewPager homeMainViewpager,
      @NonNull View immerseTop, @NonNull ImageView trendPublishBtn,
      @NonNull SimpleDraweeView trendTopBg, @NonNull RelativeLayout trendTopbar) {
    this.rootView = rootView;
    this.homeMainIndicator = homeMainIndicator;
    this.homeMainViewpager = homeMainViewpager;
    this.immerseTop = immerseTop;
    this.trendPublishBtn = trendPublishBtn;
    this.trendTopBg = trendTopBg;
    this.trendTopbar = trendTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after an unattached inflate, so bind sees the inflated
    // root; passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // A failed lookup jumps past the return with id still set to the id that failed, so the error
    // below names that view and no later one is checked.
    missingId: {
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

      id = R.id.immerse_top;
      View immerseTop = rootView.findViewById(id);
      if (immerseTop == null) {
        break missingId;
      }

      id = R.id.trend_publish_btn;
      ImageView trendPublishBtn = rootView.findViewById(id);
      if (trendPublishBtn == null) {
        break missingId;
      }

      id = R.id.trend_top_bg;
      SimpleDraweeView trendTopBg = rootView.findViewById(id);
      if (trendTopBg == null) {
        break missingId;
      }

      id = R.id.trend_topbar;
      RelativeLayout trendTopbar = rootView.findViewById(id);
      if (trendTopbar == null) {
        break missingId;
      }

      // Runs only when all six lookups return non-null; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentTrendBinding((RelativeLayout) rootView, homeMainIndicator,
          homeMainViewpager, immerseTop, trendPublishBtn, trendTopBg, trendTopbar);
    }
    // The resource name replaces the numeric id in the message, so the missing child can be told
    // apart from the others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
