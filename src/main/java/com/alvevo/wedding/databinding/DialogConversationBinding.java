/*
 * Binds the conversation dialog layout: a ViewPager with its tab strip, a ConstraintLayout top bar
 * holding a close button and a center holder, an unread-count text view and a divider line, all
 * under a RelativeLayout root. inflate creates the view tree and passes it to bind, which searches
 * for each of the seven children in turn. A missing child stops construction with a
 * NullPointerException naming that child's resource id. Otherwise the constructor stores the
 * views, which stay fixed for the binding's life.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.alvevo.wedding.message.ui.UnreadCountTextView;
import com.ralratra.laiyu.R;

public final class DialogConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStripEx indicator;

  @NonNull
  public final View topbarCenterHolder;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final UnreadCountTextView unreadIm;

  @NonNull
  public final View viewLine;

  private DialogConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPager, @NonNull PagerSlidingTabStripEx indicator,
      @NonNull View topbarCenterHolder, @NonNull TextView closeButton,
      @NonNull ConstraintLayout topbar, @NonNull UnreadCountTextView unreadIm,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.topbarCenterHolder = topbarCenterHolder;
    this.closeButton = closeButton;
    this.topbar = topbar;
    this.unreadIm = unreadIm;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversationBinding bind(@NonNull View rootView) {
    int id;
    // The search order is the viewPager, the indicator, the top-bar parts, unreadIm and then
    // viewLine. The first null result breaks out with id still naming that view.
    missingId: {
      id = R.id.fl_dialog_viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.message_main_indicator;
      PagerSlidingTabStripEx indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.topbar_center_holder;
      View topbarCenterHolder = rootView.findViewById(id);
      if (topbarCenterHolder == null) {
        break missingId;
      }

      id = R.id.topbar_close_btn;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.topbar_conversation;
      ConstraintLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.unread_im;
      // The generic lookup casts to UnreadCountTextView, so a view with this id but a different
      // class throws ClassCastException rather than being reported as missing.
      UnreadCountTextView unreadIm = rootView.findViewById(id);
      if (unreadIm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be one.
      return new DialogConversationBinding((RelativeLayout) rootView, viewPager, indicator,
          topbarCenterHolder, closeButton, topbar, unreadIm, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
