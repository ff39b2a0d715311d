/*
 * Wraps the item_invite_user_gallery layout, whose root is itself the only bound view, a
 * SimpleDraweeView. inflate builds it and passes it to bind, which checks the root for null and
 * casts it without looking up any children.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ItemInviteUserGalleryBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ItemInviteUserGalleryBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteUserGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_user_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteUserGalleryBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else that would fail on a null root, so it is
    // rejected here; the cast below throws ClassCastException if the root is any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInviteUserGalleryBinding((SimpleDraweeView) rootView);
  }
}
