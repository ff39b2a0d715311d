/*
 * Binds the dialog_share layout: a LinearLayout root holding a title and three TextViews for share
 * targets. bind checks all four ids in order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.ralratra.laiyu.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView wxView;

  @NonNull
  public final TextView wxGroupView;

  /**
   * Bound from R.id.dialog_share_zhannei, the fourth and last lookup in bind.
   */
  @NonNull
  public final TextView inAppView;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView wxView, @NonNull TextView wxGroupView, @NonNull TextView inAppView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.wxView = wxView;
    this.wxGroupView = wxGroupView;
    this.inAppView = inAppView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false gives the root layout params without adding it. When
    // attachToParent is false, parent may be null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the title view is absent, the search stops there, so later missing views are not reported
    // in the same error.
    missingId: {
      id = R.id.dialog_share_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dialog_share_wx;
      TextView wxView = (TextView) rootView.findViewById(id);
      if (wxView == null) {
        break missingId;
      }

      id = R.id.dialog_share_wx_group;
      TextView wxGroupView = (TextView) rootView.findViewById(id);
      if (wxGroupView == null) {
        break missingId;
      }

      id = R.id.dialog_share_zhannei;
      TextView inAppView = (TextView) rootView.findViewById(id);
      if (inAppView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a ClassCastException from it means all four
      // children were found.
      return new DialogShareBinding((LinearLayout) rootView, titleView, wxView, wxGroupView,
          inAppView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
