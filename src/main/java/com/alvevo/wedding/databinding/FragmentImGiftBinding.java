/*
 * Binds the fragment_im_gift layout: a RelativeLayout root with a TextView, a bottom
 * RelativeLayout, a CircleIndicator, a PagerSlidingTabStripEx2, a ViewPager and two ImageViews.
 * inflate turns the layout resource into a detached root, adds it to parent only on request and
 * passes it to bind. bind resolves seven views in a fixed order and stops at the first missing
 * one, throwing with its resource name. Callers keep the returned object and reach the views
 * through its public final fields.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx2;
import com.ralratra.laiyu.R;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentImGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftViewBalance;

  @NonNull
  public final RelativeLayout giftViewBottom;

  @NonNull
  public final CircleIndicator giftViewIndicator;

  @NonNull
  public final PagerSlidingTabStripEx2 giftViewTab;

  @NonNull
  public final ViewPager giftViewViewpager;

  @NonNull
  public final ImageView giftViewXitang;

  @NonNull
  public final ImageView ivLoading;

  private FragmentImGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftViewBalance, @NonNull RelativeLayout giftViewBottom,
      @NonNull CircleIndicator giftViewIndicator, @NonNull PagerSlidingTabStripEx2 giftViewTab,
      @NonNull ViewPager giftViewViewpager, @NonNull ImageView giftViewXitang,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.giftViewBalance = giftViewBalance;
    this.giftViewBottom = giftViewBottom;
    this.giftViewIndicator = giftViewIndicator;
    this.giftViewTab = giftViewTab;
    this.giftViewViewpager = giftViewViewpager;
    this.giftViewXitang = giftViewXitang;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_im_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from gift_view_balance to iv_loading. If gift_view_indicator and iv_loading are
    // both missing, the break comes after two successful lookups with id set to
    // R.id.gift_view_indicator, so only that name is reported.
    missingId: {
      id = R.id.gift_view_balance;
      TextView giftViewBalance = rootView.findViewById(id);
      if (giftViewBalance == null) {
        break missingId;
      }

      id = R.id.gift_view_bottom;
      RelativeLayout giftViewBottom = rootView.findViewById(id);
      if (giftViewBottom == null) {
        break missingId;
      }

      id = R.id.gift_view_indicator;
      // findViewById's generic result is assigned straight to CircleIndicator, so a view with this
      // ID but another class throws ClassCastException here rather than reaching the null check.
      CircleIndicator giftViewIndicator = rootView.findViewById(id);
      if (giftViewIndicator == null) {
        break missingId;
      }

      id = R.id.gift_view_tab;
      PagerSlidingTabStripEx2 giftViewTab = rootView.findViewById(id);
      if (giftViewTab == null) {
        break missingId;
      }

      id = R.id.gift_view_viewpager;
      ViewPager giftViewViewpager = rootView.findViewById(id);
      if (giftViewViewpager == null) {
        break missingId;
      }

      id = R.id.gift_view_xitang;
      ImageView giftViewXitang = rootView.findViewById(id);
      if (giftViewXitang == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches getRoot's return type and throws ClassCastException if
      // the layout's root is another class.
      return new FragmentImGiftBinding((RelativeLayout) rootView, giftViewBalance, giftViewBottom,
          giftViewIndicator, giftViewTab, giftViewViewpager, giftViewXitang, ivLoading);
    }
    // getResourceName supplies the readable name of the ID left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
