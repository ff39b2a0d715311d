/*
 * Binds the item_biaoqing layout: a FrameLayout root holding one SimpleDraweeView under
 * face_image. inflate builds the tree and calls bind. bind looks up that single view and either
 * returns the binding or throws, naming the missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ItemBiaoqingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView faceImage;

  private ItemBiaoqingBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView faceImage) {
    this.rootView = rootView;
    this.faceImage = faceImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiaoqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_biaoqing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiaoqingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here always reports face_image. A view of another type
      // under that id throws ClassCastException instead.
      id = R.id.face_image;
      SimpleDraweeView faceImage = (SimpleDraweeView) rootView.findViewById(id);
      if (faceImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds, so a missing face_image is
      // reported even when the root has the wrong type.
      return new ItemBiaoqingBinding((FrameLayout) rootView, faceImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
