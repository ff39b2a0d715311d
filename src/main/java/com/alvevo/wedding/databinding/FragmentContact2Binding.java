/*
 * Gives typed access to the fragment_contact2 layout: a ViewPager and a PagerSlidingTabStripEx
 * under a LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * contact_main_viewpager and then contact_tab_indicator, throwing on the first one that is absent.
 * These IDs match those used by the contact fragment binding, which also requires a
 * contact_topbar.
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
import com.ralratra.laiyu.R;

public final class FragmentContact2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStripEx tabIndicator;

  private FragmentContact2Binding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull PagerSlidingTabStripEx tabIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Attach is forced to false during inflation, and addView runs only when attachToParent is true.
   * parent must be non-null in that case.
   */
  @NonNull
  public static FragmentContact2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after both lookups succeed.
   */
  @NonNull
  public static FragmentContact2Binding bind(@NonNull View rootView) {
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

      return new FragmentContact2Binding((LinearLayout) rootView, viewPager, tabIndicator);
    }
    // id is whichever of the two IDs broke out of the block. For example, a layout without the tab
    // strip produces a message naming contact_tab_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
