/*
 * Wraps the views of the layout_cp_float_bubble layout. The inflate methods build the view tree
 * and hand its root to bind, which looks up five child views by id and keeps them in final fields
 * together with the FrameLayout root. The binding holds no other state: callers reach the child
 * views through the public fields and the root through getRoot. A layout missing any of the five
 * ids makes bind throw rather than return a partial binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutCpFloatBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cpFloatBottomArrow;

  @NonNull
  public final TextView cpFloatBtn;

  @NonNull
  public final LinearLayout cpFloatContainer;

  @NonNull
  public final View cpFloatTopArrow;

  @NonNull
  public final TextView otherNoMoneyTv;

  private LayoutCpFloatBubbleBinding(@NonNull FrameLayout rootView, @NonNull View cpFloatBottomArrow,
      @NonNull TextView cpFloatBtn, @NonNull LinearLayout cpFloatContainer,
      @NonNull View cpFloatTopArrow, @NonNull TextView otherNoMoneyTv) {
    this.rootView = rootView;
    this.cpFloatBottomArrow = cpFloatBottomArrow;
    this.cpFloatBtn = cpFloatBtn;
    this.cpFloatContainer = cpFloatContainer;
    this.cpFloatTopArrow = cpFloatTopArrow;
    this.otherNoMoneyTv = otherNoMoneyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpFloatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpFloatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is left to the step below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cp_float_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpFloatBubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left by break at the first lookup that returns null, which skips the
    // constructor and falls through to the throw with that lookup's id; if both arrows are
    // missing, only cp_float_bottom_arrow is reported.
    missingId: {
      id = R.id.cp_float_bottom_arrow;
      View cpFloatBottomArrow = rootView.findViewById(id);
      if (cpFloatBottomArrow == null) {
        break missingId;
      }

      id = R.id.cp_float_btn;
      TextView cpFloatBtn = rootView.findViewById(id);
      if (cpFloatBtn == null) {
        break missingId;
      }

      id = R.id.cp_float_container;
      LinearLayout cpFloatContainer = rootView.findViewById(id);
      if (cpFloatContainer == null) {
        break missingId;
      }

      id = R.id.cp_float_top_arrow;
      View cpFloatTopArrow = rootView.findViewById(id);
      if (cpFloatTopArrow == null) {
        break missingId;
      }

      id = R.id.other_no_money_tv;
      TextView otherNoMoneyTv = rootView.findViewById(id);
      if (otherNoMoneyTv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException even after every lookup has succeeded.
      return new LayoutCpFloatBubbleBinding((FrameLayout) rootView, cpFloatBottomArrow,
          cpFloatBtn, cpFloatContainer, cpFloatTopArrow, otherNoMoneyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
