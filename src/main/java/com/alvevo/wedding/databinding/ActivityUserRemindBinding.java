/*
 * Binds the remind screen's layout, rooted at a LinearLayout, to seven typed views. inflate builds
 * the tree and passes its root to bind, which looks up each view by id and hands them to the
 * private constructor. If any id is missing, bind stops with a NullPointerException naming that
 * id, so an existing instance has every field set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.alvevo.wedding.message.ui.UnreadCountTextView;
import com.ralratra.laiyu.R;

public final class ActivityUserRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topBarBack;

  /**
   * The three unread fields share one type, so the constructor and bind must keep them in the
   * order latest, online, other. A swap would compile and bind the views to the wrong fields.
   */
  @NonNull
  public final UnreadCountTextView topUnreadLatest;

  @NonNull
  public final UnreadCountTextView topUnreadOnline;

  @NonNull
  public final UnreadCountTextView topUnreadOther;

  @NonNull
  public final RelativeLayout topbarUserRemind;

  @NonNull
  public final PagerSlidingTabStripEx userRemindTabBar;

  @NonNull
  public final ViewPager userRemindViewPager;

  private ActivityUserRemindBinding(@NonNull LinearLayout rootView, @NonNull TextView topBarBack,
      @NonNull UnreadCountTextView topUnreadLatest,
      @NonNull UnreadCountTextView topUnreadOnline, @NonNull UnreadCountTextView topUnreadOther,
      @NonNull RelativeLayout topbarUserRemind,
      @NonNull PagerSlidingTabStripEx userRemindTabBar,
      @NonNull ViewPager userRemindViewPager) {
    this.rootView = rootView;
    this.topBarBack = topBarBack;
    this.topUnreadLatest = topUnreadLatest;
    this.topUnreadOnline = topUnreadOnline;
    this.topUnreadOther = topUnreadOther;
    this.topbarUserRemind = topbarUserRemind;
    this.userRemindTabBar = userRemindTabBar;
    this.userRemindViewPager = userRemindViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attaching is requested, so that the layout's root
    // rather than the parent reaches bind. The parent only supplies the layout params.
    View root = inflater.inflate(R.layout.activity_user_remind, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.top_bar_back;
      TextView topBarBack = rootView.findViewById(id);
      if (topBarBack == null) {
        break missingId;
      }

      // Example: if top_bar_back resolves but top_unread_latest does not, id holds
      // R.id.top_unread_latest at the break and the remaining five lookups are skipped.
      id = R.id.top_unread_latest;
      UnreadCountTextView topUnreadLatest = rootView.findViewById(id);
      if (topUnreadLatest == null) {
        break missingId;
      }

      id = R.id.top_unread_online;
      UnreadCountTextView topUnreadOnline = rootView.findViewById(id);
      if (topUnreadOnline == null) {
        break missingId;
      }

      id = R.id.top_unread_other;
      UnreadCountTextView topUnreadOther = rootView.findViewById(id);
      if (topUnreadOther == null) {
        break missingId;
      }

      id = R.id.topbar_user_remind;
      RelativeLayout topbarUserRemind = rootView.findViewById(id);
      if (topbarUserRemind == null) {
        break missingId;
      }

      id = R.id.user_remind_tab_bar;
      PagerSlidingTabStripEx userRemindTabBar = rootView.findViewById(id);
      if (userRemindTabBar == null) {
        break missingId;
      }

      id = R.id.user_remind_view_pager;
      ViewPager userRemindViewPager = rootView.findViewById(id);
      if (userRemindViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a LinearLayout,
      // even when all seven views were found.
      return new ActivityUserRemindBinding((LinearLayout) rootView, topBarBack, topUnreadLatest,
          topUnreadOnline, topUnreadOther, topbarUserRemind, userRemindTabBar, userRemindViewPager);
    }
    // Reached only after a break, when id holds the id of the view that failed. It is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
