/*
 * Binds a layout whose root is a FrameLayout holding one bubble view. inflate creates the layout
 * with its own root, adds that root to parent only when asked, and then binds the root. bind
 * requires that root to be a FrameLayout and the bubble view to be present inside it, and throws
 * otherwise.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.base.WDBubbleView;
import com.ralratra.laiyu.R;

/**
 * Binds layout_popup_bubble: one WDBubbleView inside a FrameLayout root.
 */
public final class LayoutPopupBubbleBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout so getRoot can return the narrower type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WDBubbleView popupBubbleView;

  private LayoutPopupBubbleBinding(@NonNull FrameLayout rootView, @NonNull WDBubbleView popupBubbleView) {
    this.rootView = rootView;
    this.popupBubbleView = popupBubbleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBubbleBinding bind(@NonNull View rootView) {
    int id = R.id.popup_bubble_view;
    // A null result means the id is not in this tree, which is handled just below by throwing with
    // the resource name.
    WDBubbleView popupBubbleView = (WDBubbleView) rootView.findViewById(id);
    if (popupBubbleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the view passed to bind to be a FrameLayout; any other view type fails
    // here with a ClassCastException.
    return new LayoutPopupBubbleBinding((FrameLayout) rootView, popupBubbleView);
  }

  @NonNull
  public static LayoutPopupBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from parent without
    // being added yet.
    View root = inflater.inflate(R.layout.layout_popup_bubble, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
