/*
 * Binds the fragment_friend layout to three typed fields under a LinearLayout root: a
 * PagerSlidingTabStripEx, a TopBar and a ViewPager. inflate creates the tree detached, attaches it
 * to parent only on request, then passes it to bind. bind checks each required view in a fixed
 * order and throws with the name of the first one missing.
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

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStripEx friendTopIndicator;

  @NonNull
  public final TopBar friendTopbar;

  @NonNull
  public final ViewPager friendViewpager;

  private FragmentFriendBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStripEx friendTopIndicator, @NonNull TopBar friendTopbar,
      @NonNull ViewPager friendViewpager) {
    this.rootView = rootView;
    this.friendTopIndicator = friendTopIndicator;
    this.friendTopbar = friendTopbar;
    this.friendViewpager = friendViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind needs;
    // inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which missing ID is reported: if friend_topbar and friend_viewpager are
    // both absent, only friend_topbar appears in the message.
    missingId: {
      id = R.id.friend_top_indicator;
      PagerSlidingTabStripEx friendTopIndicator = rootView.findViewById(id);
      if (friendTopIndicator == null) {
        break missingId;
      }

      id = R.id.friend_topbar;
      TopBar friendTopbar = rootView.findViewById(id);
      if (friendTopbar == null) {
        break missingId;
      }

      id = R.id.friend_viewpager;
      ViewPager friendViewpager = rootView.findViewById(id);
      if (friendViewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the rootView field and
      // getRoot's return type.
      return new FragmentFriendBinding((LinearLayout) rootView, friendTopIndicator, friendTopbar,
          friendViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
