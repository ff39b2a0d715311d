/*
 * Gives typed access to the fragment_contact layout: a ViewPager, a PagerSlidingTabStripEx and a
 * TopBar under a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * looks up contact_main_viewpager, contact_tab_indicator and contact_topbar in that order and
 * throws on the first one that is missing. The first two IDs are the same as in the contact2
 * binding, so only the top bar lookup separates the two.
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
import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStripEx tabIndicator;

  @NonNull
  public final TopBar topBar;

  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull PagerSlidingTabStripEx tabIndicator, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to the parent only when attachToParent is true. Inflating with false keeps
   * the parent's layout params without attaching the view twice.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three views are required, so a layout variant without the top bar cannot be bound with
   * this class.
   */
  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.contact_main_viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.contact_tab_indicator;
      PagerSlidingTabStripEx tabIndicator = (PagerSlidingTabStripEx) rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.contact_topbar;
      TopBar topBar = (TopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentContactBinding((LinearLayout) rootView, viewPager, tabIndicator, topBar);
    }
    // id holds the ID where lookup stopped. For example, if only contact_topbar is absent, the
    // first two lookups succeed and the message names contact_topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
