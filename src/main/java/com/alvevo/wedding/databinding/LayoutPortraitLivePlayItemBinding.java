/*
 * Wraps a layout whose root is a RelativeLayout and holds its two required ImageViews, which bind
 * looks up once by id and then keeps as final fields. Unlike the other bindings here, it offers no
 * inflate method, so callers must inflate the layout themselves and pass the resulting root view
 * to bind.
 */
package com.alvevo.wedding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutPortraitLivePlayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView playIvBack;

  private LayoutPortraitLivePlayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ImageView playIvBack) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.playIvBack = playIvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast to RelativeLayout happens only after both lookups succeed. A root of another class
   * therefore passes both null checks and then fails with a ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public static LayoutPortraitLivePlayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.play_iv_back;
      ImageView playIvBack = rootView.findViewById(id);
      if (playIvBack == null) {
        break missingId;
      }

      return new LayoutPortraitLivePlayItemBinding((RelativeLayout) rootView, ivLoading,
          playIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
