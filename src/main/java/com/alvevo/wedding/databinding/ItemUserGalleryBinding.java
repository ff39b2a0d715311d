/*
 * Binds the item_user_gallery layout, a RelativeLayout root holding a Fresco SimpleDraweeView and
 * a plain View, to final fields. inflate builds the tree and defers to bind, which checks
 * gallery_image and then gallery_item_mask before constructing the binding.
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

public final class ItemUserGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView galleryImage;

  /**
   * Typed as a plain View; bind requires it to exist but imposes no narrower type.
   */
  @NonNull
  public final View galleryItemMask;

  private ItemUserGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView galleryImage, @NonNull View galleryItemMask) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
    this.galleryItemMask = galleryItemMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only provides layout parameters. Attaching happens below when
    // requested, which requires parent not to be null.
    View root = inflater.inflate(R.layout.item_user_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGalleryBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gallery_image;
      SimpleDraweeView galleryImage = rootView.findViewById(id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.gallery_item_mask;
      View galleryItemMask = rootView.findViewById(id);
      if (galleryItemMask == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast requires a RelativeLayout root or throws
      // ClassCastException.
      return new ItemUserGalleryBinding((RelativeLayout) rootView, galleryImage, galleryItemMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
