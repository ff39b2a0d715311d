/*
 * Holds typed references to the tab strip, view pager and back control of the
 * fragment_related_pager layout. inflate builds the tree from that layout and passes its root to
 * bind, which looks up three ids in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.ralratra.laiyu.R;

public final class FragmentRelatedPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final PagerSlidingTabStripEx relatedIndicator;

  @NonNull
  public final ViewPager relatedViewpager;

  @NonNull
  public final TextView topbarBack;

  private FragmentRelatedPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull PagerSlidingTabStripEx relatedIndicator,
      @NonNull ViewPager relatedViewpager, @NonNull TextView topbarBack) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.relatedIndicator = relatedIndicator;
    this.relatedViewpager = relatedViewpager;
    this.topbarBack = topbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_related_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootContainer is the root cast to LinearLayout, so it is the same object getRoot returns.
      // A root of any other type fails here with ClassCastException before any id check.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.related_indicator;
      PagerSlidingTabStripEx relatedIndicator = rootView.findViewById(id);
      if (relatedIndicator == null) {
        break missingId;
      }

      id = R.id.related_viewpager;
      ViewPager relatedViewpager = rootView.findViewById(id);
      if (relatedViewpager == null) {
        break missingId;
      }

      id = R.id.topbar_back;
      TextView topbarBack = rootView.findViewById(id);
      if (topbarBack == null) {
        break missingId;
      }

      return new FragmentRelatedPagerBinding((LinearLayout) rootView, rootContainer,
          relatedIndicator, relatedViewpager, topbarBack);
    }
    // id still holds the id of the failed lookup; for example, it is R.id.related_viewpager when
    // the pager is absent, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
