/*
 * Binds the blind date history layout, a frame container, a top bar and a line view, under a
 * RelativeLayout root. Only the three-argument inflate is offered; it inflates, optionally
 * attaches and calls bind, which checks the ids in order and throws on the first absent one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityBlindDateHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final View line;

  private ActivityBlindDateHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull TopBar topBar, @NonNull View line) {
    this.rootView = rootView;
    this.container = container;
    this.topBar = topBar;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindDateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout parameters apply; the root is
    // added below only on request.
    View root = inflater.inflate(R.layout.activity_blind_date_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindDateHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.topbar_blind_date_history;
      TopBar topBar = (TopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast, so any View subclass under view_line binds without error.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new ActivityBlindDateHistoryBinding((RelativeLayout) rootView, container, topBar,
          line);
    }
    // If topbar_blind_date_history is absent, the earlier container lookup has passed, so id holds
    // that top bar id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
