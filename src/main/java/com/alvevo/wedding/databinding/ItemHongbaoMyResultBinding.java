/*
 * Binds the item_hongbao_my_result layout, a LinearLayout root with one TextView child. inflate
 * creates the tree and hands it to bind. bind finds the child by ID and returns a binding holding
 * both views, or throws a NullPointerException naming the ID if the child is missing.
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

public final class ItemHongbaoMyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hongbaoMyResultValue;

  private ItemHongbaoMyResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hongbaoMyResultValue) {
    this.rootView = rootView;
    this.hongbaoMyResultValue = hongbaoMyResultValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHongbaoMyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout parameters; the view is added to it below only on request.
    View root = inflater.inflate(R.layout.item_hongbao_my_result, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHongbaoMyResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is checked, so any failure names hongbao_my_result_value.
      id = R.id.hongbao_my_result_value;
      TextView hongbaoMyResultValue = (TextView) rootView.findViewById(id);
      // A null result means no view with this ID exists under rootView; the break jumps past the
      // return to the exception below.
      if (hongbaoMyResultValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemHongbaoMyResultBinding((LinearLayout) rootView, hongbaoMyResultValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
