/*
 * Binds the user profile screen's layout to typed references for its views. inflate turns the
 * layout resource into a view tree, and bind looks up each of the 34 child views by id under the
 * root. The private constructor then stores them, along with the root, in final fields. The
 * one-argument inflate delegates to the three-argument one, which always ends in bind, so every
 * path to an instance runs the same lookups. bind either returns a binding whose fields are all
 * set or throws, so an existing instance has no null view field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStripEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.alvevo.wedding.user.ui.ProfileGalleryContainer;
import com.alvevo.wedding.user.ui.UserFortuneLevelView;
import com.alvevo.wedding.user.ui.UserGlamourLevelView;
import com.alvevo.wedding.user.ui.UserHonorLevelView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Holds the views as public final fields, so screen code reads them directly instead of searching
 * the tree again. Instances come only from bind, because the constructor is private.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to this type, so the layout's
   * top-level element must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout userCardLayout;

  @NonNull
  public final UserFortuneLevelView userFortune;

  @NonNull
  public final UserGlamourLevelView userGlamour;

  @NonNull
  public final UserHonorLevelView userHonor;

  @NonNull
  public final RelativeLayout userNextContainer;

  @NonNull
  public final ImageView userNextImage;

  @NonNull
  public final TextView userNextText;

  @NonNull
  public final RelativeLayout userProfileActionFocus;

  @NonNull
  public final RelativeLayout userProfileActionMessage;

  @NonNull
  public final AppBarLayout userProfileAppbarLayout;

  @NonNull
  public final SimpleDraweeView userProfileAvatar;

  /**
   * Typed only as View, so only View methods are available without a cast. The same holds for the
   * edit indicator, placeholder and top background fields.
   */
  @NonNull
  public final View userProfileAvatarTopmask;

  @NonNull
  public final LinearLayout userProfileBottomAction;

  @NonNull
  public final RelativeLayout userProfileBottomHolder;

  @NonNull
  public final TextView userProfileBtnFocus;

  @NonNull
  public final CollapsingToolbarLayout userProfileCollapsingLayout;

  @NonNull
  public final RelativeLayout userProfileEditBtn;

  @NonNull
  public final View userProfileEditIndicator;

  @NonNull
  public final TextView userProfileEditText;

  /**
   * A ViewPager2, while userProfileViewPager below is the older ViewPager. Their adapter APIs
   * differ, so code moving content between the two must change its adapter type as well.
   */
  @NonNull
  public final ViewPager2 userProfileGallery;

  @NonNull
  public final ProfileGalleryContainer userProfileGalleryContainer;

  @NonNull
  public final GenderAgeView userProfileGenderAge;

  @NonNull
  public final TextView userProfileId;

  @NonNull
  public final LinearLayout userProfileIdContainer;

  @NonNull
  public final ImageView userProfileIdCopy;

  @NonNull
  public final CircleIndicator userProfileIndicator;

  @NonNull
  public final TextView userProfileNickname;

  @NonNull
  public final View userProfilePlaceholder;

  @NonNull
  public final PagerSlidingTabStripEx userProfileTabBar;

  @NonNull
  public final TopBar userProfileTopBar;

  @NonNull
  public final View userProfileTopBg;

  @NonNull
  public final TextView userProfileTopEditBtn;

  @NonNull
  public final ViewPager userProfileViewPager;

  @NonNull
  public final UserVerifyView userVerifyView;

  /**
   * Takes views that bind has already resolved and does no checks of its own. Many parameters
   * share a type, such as RelativeLayout and TextView, so a swapped argument in bind's call would
   * still compile and would silently bind a view to the wrong field.
   */
  private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout userCardLayout, @NonNull UserFortuneLevelView userFortune,
      @NonNull UserGlamourLevelView userGlamour, @NonNull UserHonorLevelView userHonor,
      @NonNull RelativeLayout userNextContainer, @NonNull ImageView userNextImage,
      @NonNull TextView userNextText, @NonNull RelativeLayout userProfileActionFocus,
      @NonNull RelativeLayout userProfileActionMessage,
      @NonNull AppBarLayout userProfileAppbarLayout, @NonNull SimpleDraweeView userProfileAvatar,
      @NonNull View userProfileAvatarTopmask, @NonNull LinearLayout userProfileBottomAction,
      @NonNull RelativeLayout userProfileBottomHolder, @NonNull TextView userProfileBtnFocus,
      @NonNull CollapsingToolbarLayout userProfileCollapsingLayout,
      @NonNull RelativeLayout userProfileEditBtn, @NonNull View userProfileEditIndicator,
      @NonNull TextView userProfileEditText, @NonNull ViewPager2 userProfileGallery,
      @NonNull ProfileGalleryContainer userProfileGalleryContainer,
      @NonNull GenderAgeView userProfileGenderAge, @NonNull TextView userProfileId,
      @NonNull LinearLayout userProfileIdContainer, @NonNull ImageView userProfileIdCopy,
      @NonNull CircleIndicator userProfileIndicator, @NonNull TextView userProfileNickname,
      @NonNull View userProfilePlaceholder, @NonNull PagerSlidingTabStripEx userProfileTabBar,
      @NonNull TopBar userProfileTopBar, @NonNull View userProfileTopBg,
      @NonNull TextView userProfileTopEditBtn, @NonNull ViewPager userProfileViewPager,
      @NonNull UserVerifyView userVerifyView) {
    this.rootView = rootView;
    this.userCardLayout = userCardLayout;
    this.userFortune = userFortune;
    this.userGlamour = userGlamour;
    this.userHonor = userHonor;
    this.userNextContainer = userNextContainer;
    this.userNextImage = userNextImage;
    this.userNextText = userNextText;
    this.userProfileActionFocus = userProfileActionFocus;
    this.userProfileActionMessage = userProfileActionMessage;
    this.userProfileAppbarLayout = userProfileAppbarLayout;
    this.userProfileAvatar = userProfileAvatar;
    this.userProfileAvatarTopmask = userProfileAvatarTopmask;
    this.userProfileBottomAction = userProfileBottomAction;
    this.userProfileBottomHolder = userProfileBottomHolder;
    this.userProfileBtnFocus = userProfileBtnFocus;
    this.userProfileCollapsingLayout = userProfileCollapsingLayout;
    this.userProfileEditBtn = userProfileEditBtn;
    this.userProfileEditIndicator = userProfileEditIndicator;
    this.userProfileEditText = userProfileEditText;
    this.userProfileGallery = userProfileGallery;
    this.userProfileGalleryContainer = userProfileGalleryContainer;
    this.userProfileGenderAge = userProfileGenderAge;
    this.userProfileId = userProfileId;
    this.userProfileIdContainer = userProfileIdContainer;
    this.userProfileIdCopy = userProfileIdCopy;
    this.userProfileIndicator = userProfileIndicator;
    this.userProfileNickname = userProfileNickname;
    this.userProfilePlaceholder = userProfilePlaceholder;
    this.userProfileTabBar = userProfileTabBar;
    this.userProfileTopBar = userProfileTopBar;
    this.userProfileTopBg = userProfileTopBg;
    this.userProfileTopEditBtn = userProfileTopEditBtn;
    this.userProfileViewPager = userProfileViewPager;
    this.userVerifyView = userVerifyView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance that bind received. When inflate was called with
    // attachToParent true, this view is already a child of that parent.
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // nothing is attached. The caller must place getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing parent still lets the
    // inflater build layout params of the parent's type. Inflating attached would return the
    // parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // A true flag requires a non-null parent; with a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block sends every failed lookup to one shared error path. The success path
    // returns inside the block, so the code after it runs only on a failure.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      // Adding a view means repeating this set, find and check step in the same style.
      id = R.id.user_card_layout;
      // findViewById searches rootView and its descendants. If an id occurs more than once, the
      // first match the search reaches is the one bound.
      LinearLayout userCardLayout = rootView.findViewById(id);
      if (userCardLayout == null) {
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
        // Example: if user_card_layout, user_fortune and user_glamour resolve but user_honor does
        // not, the break leaves id equal to R.id.user_honor. The message then names that view, and
        // none of the later lookups run.
        break missingId;
      }

      id = R.id.user_next_container;
      RelativeLayout userNextContainer = rootView.findViewById(id);
      if (userNextContainer == null) {
        break missingId;
      }

      id = R.id.user_next_image;
      ImageView userNextImage = rootView.findViewById(id);
      if (userNextImage == null) {
        break missingId;
      }

      id = R.id.user_next_text;
      TextView userNextText = rootView.findViewById(id);
      if (userNextText == null) {
        break missingId;
      }

      id = R.id.user_profile_action_focus;
      RelativeLayout userProfileActionFocus = rootView.findViewById(id);
      if (userProfileActionFocus == null) {
        break missingId;
      }

      id = R.id.user_profile_action_message;
      RelativeLayout userProfileActionMessage = rootView.findViewById(id);
      if (userProfileActionMessage == null) {
        break missingId;
      }

      id = R.id.user_profile_appbar_layout;
      AppBarLayout userProfileAppbarLayout = rootView.findViewById(id);
      if (userProfileAppbarLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_avatar;
      SimpleDraweeView userProfileAvatar = rootView.findViewById(id);
      if (userProfileAvatar == null) {
        break missingId;
      }

      id = R.id.user_profile_avatar_topmask;
      View userProfileAvatarTopmask = rootView.findViewById(id);
      if (userProfileAvatarTopmask == null) {
        break missingId;
      }

      id = R.id.user_profile_bottom_action;
      LinearLayout userProfileBottomAction = rootView.findViewById(id);
      if (userProfileBottomAction == null) {
        break missingId;
      }

      id = R.id.user_profile_bottom_holder;
      RelativeLayout userProfileBottomHolder = rootView.findViewById(id);
      if (userProfileBottomHolder == null) {
        break missingId;
      }

      id = R.id.user_profile_btn_focus;
      TextView userProfileBtnFocus = rootView.findViewById(id);
      if (userProfileBtnFocus == null) {
        break missingId;
      }

      id = R.id.user_profile_collapsing_layout;
      CollapsingToolbarLayout userProfileCollapsingLayout = rootView.findViewById(id);
      if (userProfileCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_edit_btn;
      RelativeLayout userProfileEditBtn = rootView.findViewById(id);
      if (userProfileEditBtn == null) {
        break missingId;
      }

      id = R.id.user_profile_edit_indicator;
      View userProfileEditIndicator = rootView.findViewById(id);
      if (userProfileEditIndicator == null) {
        break missingId;
      }

      id = R.id.user_profile_edit_text;
      TextView userProfileEditText = rootView.findViewById(id);
      if (userProfileEditText == null) {
        break missingId;
      }

      id = R.id.user_profile_gallery;
      // If a view of another type sits under this id, the assignment throws ClassCastException
      // rather than reaching the null check. The same applies to each typed lookup here.
      ViewPager2 userProfileGallery = rootView.findViewById(id);
      if (userProfileGallery == null) {
        break missingId;
      }

      id = R.id.user_profile_gallery_container;
      ProfileGalleryContainer userProfileGalleryContainer = rootView.findViewById(id);
      if (userProfileGalleryContainer == null) {
        break missingId;
      }

      id = R.id.user_profile_gender_age;
      GenderAgeView userProfileGenderAge = rootView.findViewById(id);
      if (userProfileGenderAge == null) {
        break missingId;
      }

      id = R.id.user_profile_id;
      TextView userProfileId = rootView.findViewById(id);
      if (userProfileId == null) {
        break missingId;
      }

      id = R.id.user_profile_id_container;
      LinearLayout userProfileIdContainer = rootView.findViewById(id);
      if (userProfileIdContainer == null) {
        break missingId;
      }

      id = R.id.user_profile_id_copy;
      ImageView userProfileIdCopy = rootView.findViewById(id);
      if (userProfileIdCopy == null) {
        break missingId;
      }

      id = R.id.user_profile_indicator;
      CircleIndicator userProfileIndicator = rootView.findViewById(id);
      if (userProfileIndicator == null) {
        break missingId;
      }

      id = R.id.user_profile_nickname;
      TextView userProfileNickname = rootView.findViewById(id);
      if (userProfileNickname == null) {
        break missingId;
      }

      id = R.id.user_profile_placeholder;
      View userProfilePlaceholder = rootView.findViewById(id);
      if (userProfilePlaceholder == null) {
        break missingId;
      }

      id = R.id.user_profile_tab_bar;
      PagerSlidingTabStripEx userProfileTabBar = rootView.findViewById(id);
      if (userProfileTabBar == null) {
        break missingId;
      }

      id = R.id.user_profile_top_bar;
      TopBar userProfileTopBar = rootView.findViewById(id);
      if (userProfileTopBar == null) {
        break missingId;
      }

      id = R.id.user_profile_top_bg;
      View userProfileTopBg = rootView.findViewById(id);
      if (userProfileTopBg == null) {
        break missingId;
      }

      id = R.id.user_profile_top_edit_btn;
      TextView userProfileTopEditBtn = rootView.findViewById(id);
      if (userProfileTopEditBtn == null) {
        break missingId;
      }

      id = R.id.user_profile_view_pager;
      ViewPager userProfileViewPager = rootView.findViewById(id);
      if (userProfileViewPager == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView userVerifyView = rootView.findViewById(id);
      if (userVerifyView == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast still throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView, userCardLayout,
          userFortune, userGlamour, userHonor, userNextContainer, userNextImage, userNextText,
          userProfileActionFocus, userProfileActionMessage, userProfileAppbarLayout,
          userProfileAvatar, userProfileAvatarTopmask, userProfileBottomAction,
          userProfileBottomHolder, userProfileBtnFocus, userProfileCollapsingLayout,
          userProfileEditBtn, userProfileEditIndicator, userProfileEditText, userProfileGallery,
          userProfileGalleryContainer, userProfileGenderAge, userProfileId, userProfileIdContainer,
          userProfileIdCopy, userProfileIndicator, userProfileNickname, userProfilePlaceholder,
          userProfileTabBar, userProfileTopBar, userProfileTopBg, userProfileTopEditBtn,
          userProfileViewPager, userVerifyView);
    }
    // getResourceName turns the int id into its full package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull return. The message is the fixed
    // prefix joined to the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
