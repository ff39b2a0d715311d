/*
 * Wraps the layout_video_tab layout: a RelativeLayout root holding a SwipeToLoadLayout, its header
 * view, a ViewPager2, and empty, error and loading views. inflate builds the tree detached, adds
 * it to parent only on request, and passes the root to bind. bind looks up the six ids in a fixed
 * order and returns a new instance only if every one is found. The first missing id is named in a
 * NullPointerException.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.baseui.views.common.ViewEmpty;
import com.bralefen.baseui.views.common.ViewError;
import com.alvevo.wedding.home.ui.VideoTabRefreshHeaderView;
import com.ralratra.laiyu.R;

public final class LayoutVideoTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoTabRefreshHeaderView swipeRefreshHeader;

  /**
   * If the view with id swipe_target is not a ViewPager2, the typed assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ViewPager2 swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final ViewEmpty tabVideoEmpty;

  @NonNull
  public final ViewError tabVideoError;

  @NonNull
  public final RelativeLayout tabVideoLoading;

  private LayoutVideoTabBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoTabRefreshHeaderView swipeRefreshHeader, @NonNull ViewPager2 swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull ViewEmpty tabVideoEmpty,
      @NonNull ViewError tabVideoError, @NonNull RelativeLayout tabVideoLoading) {
    this.rootView = rootView;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tabVideoEmpty = tabVideoEmpty;
    this.tabVideoError = tabVideoError;
    this.tabVideoLoading = tabVideoLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params without
    // attaching it; with attachToParent true and a null parent, the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_video_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.swipe_refresh_header;
      VideoTabRefreshHeaderView swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ViewPager2 swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The resource name is spelled swipe_toLoad_layout, with a capital L, and the lookup only
      // matches that exact id.
      id = R.id.swipe_toLoad_layout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tab_video_empty;
      ViewEmpty tabVideoEmpty = rootView.findViewById(id);
      if (tabVideoEmpty == null) {
        break missingId;
      }

      id = R.id.tab_video_error;
      ViewError tabVideoError = rootView.findViewById(id);
      if (tabVideoError == null) {
        break missingId;
      }

      // The loading view is checked last; for example, if all five earlier ids are found but
      // tab_video_loading is missing, id is left on it and the exception names tab_video_loading.
      id = R.id.tab_video_loading;
      RelativeLayout tabVideoLoading = rootView.findViewById(id);
      if (tabVideoLoading == null) {
        break missingId;
      }

      return new LayoutVideoTabBinding((RelativeLayout) rootView, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tabVideoEmpty, tabVideoError, tabVideoLoading);
    }
    // getResourceName converts the numeric id into its full resource name, so the message shows a
    // readable package:type/entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
