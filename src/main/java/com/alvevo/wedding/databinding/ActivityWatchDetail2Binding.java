/*
 * Binds the activity_watch_detail2 layout: a RelativeLayout root containing a LiveGuideView and a
 * ViewPager2. inflate creates the layout and passes its root to bind, which finds both views by id
 * and throws if either is missing.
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

import com.alvevo.wedding.watch.ui.LiveGuideView;
import com.ralratra.laiyu.R;

public final class ActivityWatchDetail2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveGuideView guideView;

  @NonNull
  public final ViewPager2 watchViewPager;

  private ActivityWatchDetail2Binding(@NonNull RelativeLayout rootView,
      @NonNull LiveGuideView guideView, @NonNull ViewPager2 watchViewPager) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.watchViewPager = watchViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root rather than the parent is what bind receives.
    // A true attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchDetail2Binding bind(@NonNull View rootView) {
    int id;
    // Only two lookups: a missing guide_view is reported before watch_view_pager is searched, and
    // the constructor runs only if both are found.
    missingId: {
      id = R.id.guide_view;
      LiveGuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.watch_view_pager;
      ViewPager2 watchViewPager = rootView.findViewById(id);
      if (watchViewPager == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, or a ClassCastException is thrown here.
      return new ActivityWatchDetail2Binding((RelativeLayout) rootView, guideView, watchViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
