/*
 * Collects the fifteen views of the gift panel layout into final fields: an active container with
 * its image and info text, a balance text and bottom bar, a tab strip, a pager with a circle
 * indicator, the top bar and its texts, a top-users list and a loading image. inflate adds the
 * layout into a required parent and binds that parent, so the root is the caller's view. bind
 * resolves the ids one by one and stops at the first absent id with a NullPointerException naming
 * it. A view that is found but has the wrong class throws ClassCastException instead.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Objects;

public final class LayoutGiftViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout activeContainer;

  @NonNull
  public final SimpleDraweeView activeImage;

  @NonNull
  public final TextView activeInfo;

  /**
   * Plain View bound to gift_container_bg with no cast, so a widget of any class is accepted.
   */
  @NonNull
  public final View containerBg;

  /**
   * Bound to gift_top_users_view; like most fields here, its name drops the gift_ prefix.
   */
  @NonNull
  public final RecyclerView topUsersView;

  @NonNull
  public final TextView viewBalance;

  @NonNull
  public final RelativeLayout viewBottom;

  /**
   * Bound to gift_view_indicator. The constructor takes it after viewBottom and before tab, the
   * same order as the lookups.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final PagerSlidingTabStripEx2 tab;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView topLeft;

  @NonNull
  public final TextView topTips;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Bound to gift_view_xitang; the code here shows only its id and its ImageView type.
   */
  @NonNull
  public final ImageView xitang;

  /**
   * The only field whose id lacks the gift_ prefix: it comes from iv_loading, which is looked up
   * last.
   */
  @NonNull
  public final ImageView loading;

  /**
   * The argument order must match both the field list and the call at the end of bind. Swapping
   * two parameters of the same type, such as the TextViews or the two ImageViews, would still
   * compile but would bind the wrong views.
   */
  private LayoutGiftViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout activeContainer, @NonNull SimpleDraweeView activeImage,
      @NonNull TextView activeInfo, @NonNull View containerBg,
      @NonNull RecyclerView topUsersView, @NonNull TextView viewBalance,
      @NonNull RelativeLayout viewBottom, @NonNull CircleIndicator indicator,
      @NonNull PagerSlidingTabStripEx2 tab, @NonNull ConstraintLayout top,
      @NonNull TextView topLeft, @NonNull TextView topTips, @NonNull ViewPager viewPager,
      @NonNull ImageView xitang, @NonNull ImageView loading) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.activeImage = activeImage;
    this.activeInfo = activeInfo;
    this.containerBg = containerBg;
    this.topUsersView = topUsersView;
    this.viewBalance = viewBalance;
    this.viewBottom = viewBottom;
    this.indicator = indicator;
    this.tab = tab;
    this.top = top;
    this.topLeft = topLeft;
    this.topTips = topTips;
    this.viewPager = viewPager;
    this.xitang = xitang;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the two-argument inflate, which attaches into parent; a null parent stops here with
    // the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gift_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order below. If both gift_view_tab and iv_loading are absent, the
    // error names gift_view_tab.
    missingId: {
      id = R.id.gift_active_container;
      RelativeLayout activeContainer = (RelativeLayout) rootView.findViewById(id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.gift_active_image;
      SimpleDraweeView activeImage = (SimpleDraweeView) rootView.findViewById(id);
      if (activeImage == null) {
        break missingId;
      }

      id = R.id.gift_active_info;
      TextView activeInfo = (TextView) rootView.findViewById(id);
      if (activeInfo == null) {
        break missingId;
      }

      id = R.id.gift_container_bg;
      View containerBg = rootView.findViewById(id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.gift_top_users_view;
      RecyclerView topUsersView = (RecyclerView) rootView.findViewById(id);
      if (topUsersView == null) {
        break missingId;
      }

      id = R.id.gift_view_balance;
      TextView viewBalance = (TextView) rootView.findViewById(id);
      if (viewBalance == null) {
        break missingId;
      }

      id = R.id.gift_view_bottom;
      RelativeLayout viewBottom = (RelativeLayout) rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.gift_view_indicator;
      CircleIndicator indicator = (CircleIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.gift_view_tab;
      PagerSlidingTabStripEx2 tab = (PagerSlidingTabStripEx2) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.gift_view_top;
      ConstraintLayout top = (ConstraintLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.gift_view_top_left;
      TextView topLeft = (TextView) rootView.findViewById(id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.gift_view_top_tips;
      TextView topTips = (TextView) rootView.findViewById(id);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.gift_view_viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.gift_view_xitang;
      ImageView xitang = (ImageView) rootView.findViewById(id);
      if (xitang == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loading = (ImageView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. rootView is stored as a plain
      // View, without a cast.
      return new LayoutGiftViewBinding(rootView, activeContainer, activeImage, activeInfo,
          containerBg, topUsersView, viewBalance, viewBottom, indicator, tab, top, topLeft, topTips,
          viewPager, xitang, loading);
    }
    // After a break, id holds the resource that failed; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
