/*
 * Holds the ConstraintLayout root of the item_hongbao_had_got layout and its one TextView child.
 * inflate builds the tree and calls bind. bind finds the child by ID and builds the instance, or
 * throws a NullPointerException naming the ID when the child is missing. getRoot returns the root
 * that was passed in.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class ItemHongbaoHadGotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hongbaoGotNum;

  private ItemHongbaoHadGotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hongbaoGotNum) {
    this.rootView = rootView;
    this.hongbaoGotNum = hongbaoGotNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHongbaoHadGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so the root keeps layout parameters derived from
    // parent either way.
    View root = inflater.inflate(R.layout.item_hongbao_had_got, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHongbaoHadGotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID checked, so a missing view always produces a message naming
      // hongbao_got_num.
      id = R.id.hongbao_got_num;
      TextView hongbaoGotNum = (TextView) rootView.findViewById(id);
      if (hongbaoGotNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemHongbaoHadGotBinding((ConstraintLayout) rootView, hongbaoGotNum);
    }
    // The message is built only on the failure path, so successful binds never look up resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
