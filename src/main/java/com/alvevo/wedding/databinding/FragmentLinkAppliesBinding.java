/*
 * Binds the fragment_link_applies layout: a LinearLayout root with a ViewError, a
 * PagerSlidingTabStripEx, a ViewLoading and a ViewPager. inflate creates the root detached,
 * attaches it when attachToParent is true and delegates to bind. bind finds the four views by ID
 * in order and throws with the name of the first one missing. The layout must declare all four
 * IDs, error and loading views included, or no binding can be made.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.common.ViewLoading;
import com.ralratra.laiyu.R;

public final class FragmentLinkAppliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewError fragmentLinkApplyErrorView;

  @NonNull
  public final PagerSlidingTabStripEx fragmentLinkApplyIndicator;

  @NonNull
  public final ViewLoading fragmentLinkApplyLoadingView;

  @NonNull
  public final ViewPager fragmentLinkApplyViewpager;

  /**
   * Receives views bind has already checked; bind is its only caller, so no null checks are
   * repeated here.
   */
  private FragmentLinkAppliesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewError fragmentLinkApplyErrorView,
      @NonNull PagerSlidingTabStripEx fragmentLinkApplyIndicator,
      @NonNull ViewLoading fragmentLinkApplyLoadingView,
      @NonNull ViewPager fragmentLinkApplyViewpager) {
    this.rootView = rootView;
    this.fragmentLinkApplyErrorView = fragmentLinkApplyErrorView;
    this.fragmentLinkApplyIndicator = fragmentLinkApplyIndicator;
    this.fragmentLinkApplyLoadingView = fragmentLinkApplyLoadingView;
    this.fragmentLinkApplyViewpager = fragmentLinkApplyViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkAppliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout's own root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_link_applies, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkAppliesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If fragment_link_apply_loading_view is missing, the error view and indicator are found
    // first, id is left at R.id.fragment_link_apply_loading_view, and the ViewPager lookup is
    // skipped.
    missingId: {
      id = R.id.fragment_link_apply_error_view;
      ViewError fragmentLinkApplyErrorView = rootView.findViewById(id);
      if (fragmentLinkApplyErrorView == null) {
        break missingId;
      }

      id = R.id.fragment_link_apply_indicator;
      // Assigning to PagerSlidingTabStripEx throws ClassCastException if the view with this ID is
      // another class, and the null check does not catch that case.
      PagerSlidingTabStripEx fragmentLinkApplyIndicator = rootView.findViewById(id);
      if (fragmentLinkApplyIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_link_apply_loading_view;
      ViewLoading fragmentLinkApplyLoadingView = rootView.findViewById(id);
      if (fragmentLinkApplyLoadingView == null) {
        break missingId;
      }

      id = R.id.fragment_link_apply_viewpager;
      ViewPager fragmentLinkApplyViewpager = rootView.findViewById(id);
      if (fragmentLinkApplyViewpager == null) {
        break missingId;
      }

      // The LinearLayout cast must agree with the layout's root class, or it throws
      // ClassCastException.
      return new FragmentLinkAppliesBinding((LinearLayout) rootView, fragmentLinkApplyErrorView,
          fragmentLinkApplyIndicator, fragmentLinkApplyLoadingView, fragmentLinkApplyViewpager);
    }
    // The name comes from the ID held at the break, so it always names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
