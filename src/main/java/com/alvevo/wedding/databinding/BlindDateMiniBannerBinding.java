/*
 * Holds typed references to the two image views of the blind_date_mini_banner layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class BlindDateMiniBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView miniBannerLeft;

  @NonNull
  public final SimpleDraweeView miniBannerRight;

  private BlindDateMiniBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView miniBannerLeft, @NonNull SimpleDraweeView miniBannerRight) {
    this.rootView = rootView;
    this.miniBannerLeft = miniBannerLeft;
    this.miniBannerRight = miniBannerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindDateMiniBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attaching happens only below; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.blind_date_mini_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindDateMiniBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mini_banner_left;
      SimpleDraweeView miniBannerLeft = rootView.findViewById(id);
      if (miniBannerLeft == null) {
        break missingId;
      }

      id = R.id.mini_banner_right;
      SimpleDraweeView miniBannerRight = rootView.findViewById(id);
      if (miniBannerRight == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException here
      // even when both children were found.
      return new BlindDateMiniBannerBinding((ConstraintLayout) rootView, miniBannerLeft,
          miniBannerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
