/*
 * Gives typed access to the views of the topic detail layout. Its CoordinatorLayout root contains,
 * among others, an AppBarLayout, a CollapsingToolbarLayout, a tab strip, a ViewPager, and several
 * image and text views. inflate creates the tree and passes it to bind, which looks up all
 * nineteen child views by id. bind stops at the first missing view and throws with its resource
 * name; otherwise it builds the binding through the private constructor. All fields are final, and
 * all are public except the root, which getRoot exposes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralratra.laiyu.R;

public final class ActivityTopicDetailBinding implements ViewBinding {
  /**
   * The root is typed as CoordinatorLayout, so bind requires the inflated root to be one. That
   * cast happens only after every lookup passes.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView topicBackImg;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final ImageView topicDetailAddBtn;

  /**
   * bind only finds the tab strip and does nothing to connect it to topicDetailViewPager.
   */
  @NonNull
  public final PagerSlidingTabStripEx topicDetailTabBar;

  /**
   * topicDetailTopBar and topicDetailTopContainer share the ConstraintLayout type. Swapping them
   * in the constructor call would compile, so their order there has to follow the field order.
   */
  @NonNull
  public final ConstraintLayout topicDetailTopBar;

  @NonNull
  public final ConstraintLayout topicDetailTopContainer;

  @NonNull
  public final TextView topicDetailTopbarDetail;

  /**
   * topicDetailTopbarImg, topicTopBg and topicTopImg are all SimpleDraweeView. If a view under one
   * of their ids has another class, the lookup fails with ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public final SimpleDraweeView topicDetailTopbarImg;

  @NonNull
  public final TextView topicDetailTopbarTitle;

  @NonNull
  public final ViewPager topicDetailViewPager;

  /**
   * topicPinBackground and topicPinViewholder are both plain View fields and sit next to each
   * other in the constructor, so a swap there would go unnoticed by the compiler.
   */
  @NonNull
  public final View topicPinBackground;

  @NonNull
  public final RelativeLayout topicPinContainer;

  @NonNull
  public final View topicPinViewholder;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final SimpleDraweeView topicTopBg;

  @NonNull
  public final SimpleDraweeView topicTopImg;

  @NonNull
  public final TextView topicUsers;

  /**
   * These two fields hold the views under the ids user_profile_appbar_layout and
   * user_profile_collapsing_layout, the last two lookups in bind.
   */
  @NonNull
  public final AppBarLayout userProfileAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout userProfileCollapsingLayout;

  /**
   * Takes the root and all nineteen views in field order. bind is its only caller, so every
   * argument has already been checked for null.
   */
  private ActivityTopicDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView topicBackImg, @NonNull TextView topicDesc,
      @NonNull ImageView topicDetailAddBtn, @NonNull PagerSlidingTabStripEx topicDetailTabBar,
      @NonNull ConstraintLayout topicDetailTopBar,
      @NonNull ConstraintLayout topicDetailTopContainer,
      @NonNull TextView topicDetailTopbarDetail, @NonNull SimpleDraweeView topicDetailTopbarImg,
      @NonNull TextView topicDetailTopbarTitle, @NonNull ViewPager topicDetailViewPager,
      @NonNull View topicPinBackground, @NonNull RelativeLayout topicPinContainer,
      @NonNull View topicPinViewholder, @NonNull TextView topicTitle,
      @NonNull SimpleDraweeView topicTopBg, @NonNull SimpleDraweeView topicTopImg,
      @NonNull TextView topicUsers, @NonNull AppBarLayout userProfileAppbarLayout,
      @NonNull CollapsingToolbarLayout userProfileCollapsingLayout) {
    this.rootView = rootView;
    this.topicBackImg = topicBackImg;
    this.topicDesc = topicDesc;
    this.topicDetailAddBtn = topicDetailAddBtn;
    this.topicDetailTabBar = topicDetailTabBar;
    this.topicDetailTopBar = topicDetailTopBar;
    this.topicDetailTopContainer = topicDetailTopContainer;
    this.topicDetailTopbarDetail = topicDetailTopbarDetail;
    this.topicDetailTopbarImg = topicDetailTopbarImg;
    this.topicDetailTopbarTitle = topicDetailTopbarTitle;
    this.topicDetailViewPager = topicDetailViewPager;
    this.topicPinBackground = topicPinBackground;
    this.topicPinContainer = topicPinContainer;
    this.topicPinViewholder = topicPinViewholder;
    this.topicTitle = topicTitle;
    this.topicTopBg = topicTopBg;
    this.topicTopImg = topicTopImg;
    this.topicUsers = topicUsers;
    this.userProfileAppbarLayout = userProfileAppbarLayout;
    this.userProfileCollapsingLayout = userProfileCollapsingLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root. Every field points into this view's subtree, so this is
    // the view to place on screen.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityTopicDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's own layout params are not
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTopicDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it while root stays
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so the same nineteen checks apply whether or not the root was
    // attached.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityTopicDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order. For example, if topic_desc is missing, bind stops after the
    // second lookup with id holding R.id.topic_desc, and the seventeen later views are never
    // searched.
    missingId: {
      id = R.id.topic_back_img;
      // Each findViewById walks the tree below rootView. Keeping the binding lets callers avoid
      // repeating these nineteen searches.
      ImageView topicBackImg = rootView.findViewById(id);
      if (topicBackImg == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      TextView topicDesc = rootView.findViewById(id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_detail_add_btn;
      ImageView topicDetailAddBtn = rootView.findViewById(id);
      if (topicDetailAddBtn == null) {
        break missingId;
      }

      id = R.id.topic_detail_tab_bar;
      PagerSlidingTabStripEx topicDetailTabBar = rootView.findViewById(id);
      if (topicDetailTabBar == null) {
        break missingId;
      }

      id = R.id.topic_detail_top_bar;
      ConstraintLayout topicDetailTopBar = rootView.findViewById(id);
      if (topicDetailTopBar == null) {
        break missingId;
      }

      id = R.id.topic_detail_top_container;
      ConstraintLayout topicDetailTopContainer = rootView.findViewById(id);
      if (topicDetailTopContainer == null) {
        break missingId;
      }

      id = R.id.topic_detail_topbar_detail;
      TextView topicDetailTopbarDetail = rootView.findViewById(id);
      if (topicDetailTopbarDetail == null) {
        break missingId;
      }

      id = R.id.topic_detail_topbar_img;
      SimpleDraweeView topicDetailTopbarImg = rootView.findViewById(id);
      if (topicDetailTopbarImg == null) {
        break missingId;
      }

      id = R.id.topic_detail_topbar_title;
      TextView topicDetailTopbarTitle = rootView.findViewById(id);
      if (topicDetailTopbarTitle == null) {
        break missingId;
      }

      id = R.id.topic_detail_view_pager;
      ViewPager topicDetailViewPager = rootView.findViewById(id);
      if (topicDetailViewPager == null) {
        break missingId;
      }

      id = R.id.topic_pin_background;
      // topicPinBackground is typed as View, so any view class under topic_pin_background passes
      // this check.
      View topicPinBackground = rootView.findViewById(id);
      if (topicPinBackground == null) {
        break missingId;
      }

      id = R.id.topic_pin_container;
      RelativeLayout topicPinContainer = rootView.findViewById(id);
      if (topicPinContainer == null) {
        break missingId;
      }

      id = R.id.topic_pin_viewholder;
      View topicPinViewholder = rootView.findViewById(id);
      if (topicPinViewholder == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_top_bg;
      SimpleDraweeView topicTopBg = rootView.findViewById(id);
      if (topicTopBg == null) {
        break missingId;
      }

      id = R.id.topic_top_img;
      SimpleDraweeView topicTopImg = rootView.findViewById(id);
      if (topicTopImg == null) {
        break missingId;
      }

      id = R.id.topic_users;
      TextView topicUsers = rootView.findViewById(id);
      if (topicUsers == null) {
        break missingId;
      }

      id = R.id.user_profile_appbar_layout;
      AppBarLayout userProfileAppbarLayout = rootView.findViewById(id);
      if (userProfileAppbarLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_collapsing_layout;
      CollapsingToolbarLayout userProfileCollapsingLayout = rootView.findViewById(id);
      if (userProfileCollapsingLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found. A root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view message.
      return new ActivityTopicDetailBinding((CoordinatorLayout) rootView, topicBackImg, topicDesc,
          topicDetailAddBtn, topicDetailTabBar, topicDetailTopBar, topicDetailTopContainer,
          topicDetailTopbarDetail, topicDetailTopbarImg, topicDetailTopbarTitle,
          topicDetailViewPager, topicPinBackground, topicPinContainer, topicPinViewholder,
          topicTitle, topicTopBg, topicTopImg, topicUsers, userProfileAppbarLayout,
          userProfileCollapsingLayout);
    }
    // The numeric id is resolved to a name of the form package:type/entry so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers can tell this failure from other NullPointerExceptions only by its message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
