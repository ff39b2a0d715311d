/*
 * Gives typed access to the fragment_party_user_admin_wrapper layout: a RelativeLayout root
 * holding a PagerSlidingTabStripEx, a ViewPager, two ImageViews and a RelativeLayout title bar.
 * Callers use inflate to create and bind the tree in one call, or bind to wrap a tree built
 * elsewhere. bind checks each required child in declaration order. It either returns an instance
 * with every field set or throws NullPointerException, naming the first id it could not resolve.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.ralratra.laiyu.R;

public final class FragmentPartyUserAdminWrapperBinding implements ViewBinding {
  /**
   * Root of the bound tree, which getRoot returns unchanged. bind obtains it by casting the view
   * passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStripEx dialogLinkApplyIndicator;

  @NonNull
  public final ViewPager dialogLinkApplyViewpager;

  @NonNull
  public final ImageView dialogUserClose;

  @NonNull
  public final ImageView kickOutList;

  @NonNull
  public final RelativeLayout rlUserTitle;

  private FragmentPartyUserAdminWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStripEx dialogLinkApplyIndicator,
      @NonNull ViewPager dialogLinkApplyViewpager, @NonNull ImageView dialogUserClose,
      @NonNull ImageView kickOutList, @NonNull RelativeLayout rlUserTitle) {
    this.rootView = rootView;
    this.dialogLinkApplyIndicator = dialogLinkApplyIndicator;
    this.dialogLinkApplyViewpager = dialogLinkApplyViewpager;
    this.dialogUserClose = dialogUserClose;
    this.kickOutList = kickOutList;
    this.rlUserTitle = rlUserTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyUserAdminWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the inflated root itself, with layout params taken from the parent.
    // It is then added manually, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_party_user_admin_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyUserAdminWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_link_apply_indicator;
      PagerSlidingTabStripEx dialogLinkApplyIndicator = rootView.findViewById(id);
      if (dialogLinkApplyIndicator == null) {
        // Jumps past the return with id still set to the tab strip's id. The exception message
        // then names dialog_link_apply_indicator. Any later lookup that fails overwrites id in the
        // same way.
        break missingId;
      }

      id = R.id.dialog_link_apply_viewpager;
      ViewPager dialogLinkApplyViewpager = rootView.findViewById(id);
      if (dialogLinkApplyViewpager == null) {
        break missingId;
      }

      id = R.id.dialog_user_close;
      ImageView dialogUserClose = rootView.findViewById(id);
      if (dialogUserClose == null) {
        break missingId;
      }

      id = R.id.kick_out_list;
      ImageView kickOutList = rootView.findViewById(id);
      if (kickOutList == null) {
        break missingId;
      }

      id = R.id.rl_user_title;
      RelativeLayout rlUserTitle = rootView.findViewById(id);
      if (rlUserTitle == null) {
        break missingId;
      }

      // Only reachable once all five views were found. The cast requires the root passed to bind
      // to be a RelativeLayout.
      return new FragmentPartyUserAdminWrapperBinding((RelativeLayout) rootView,
          dialogLinkApplyIndicator, dialogLinkApplyViewpager, dialogUserClose, kickOutList,
          rlUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
