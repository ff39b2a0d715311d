/*
 * Wraps the violation_pic_item layout, rooted at a RelativeLayout, holding a SimpleDraweeView and
 * two plain View children; inflate builds the tree and always defers to bind, which requires all
 * three children and the root type.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ViolationPicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView pic;

  /**
   * Typed as plain View, as is picDel, so the layout may use any view class under these IDs and
   * their lookups in bind never fail on type.
   */
  @NonNull
  public final View picAdd;

  @NonNull
  public final View picDel;

  private ViolationPicItemBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView pic,
      @NonNull View picAdd, @NonNull View picDel) {
    this.rootView = rootView;
    this.pic = pic;
    this.picAdd = picAdd;
    this.picDel = picDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViolationPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.violation_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationPicItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds each ID before its lookup, so if violation_pic_add is absent the message names it
    // and violation_pic_del is not searched.
    missingId: {
      id = R.id.violation_pic;
      SimpleDraweeView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.violation_pic_add;
      View picAdd = rootView.findViewById(id);
      if (picAdd == null) {
        break missingId;
      }

      id = R.id.violation_pic_del;
      View picDel = rootView.findViewById(id);
      if (picDel == null) {
        break missingId;
      }

      return new ViolationPicItemBinding((RelativeLayout) rootView, pic, picAdd, picDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
