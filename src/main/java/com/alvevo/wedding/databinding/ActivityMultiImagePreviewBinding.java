/*
 * Binds the activity_multi_image_preview layout, a RelativeLayout root with eleven required child
 * views. These include a ViewPager2 pager, a CircleIndicator, a DashanAnimView and several text,
 * image and layout views. The inflate overloads create the view tree and delegate to bind. bind
 * resolves every id in a fixed order and fails fast on the first one absent from the tree. The
 * resulting object is immutable, so it can be kept for the lifetime of the inflated view.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alvevo.wedding.cp.ui.DashanAnimView;
import com.ralratra.laiyu.R;
import com.youth.banner.indicator.CircleIndicator;

public final class ActivityMultiImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageHelloLayout;

  @NonNull
  public final TextView imageHelloTv;

  @NonNull
  public final ImageView imagePraiseIcon;

  @NonNull
  public final LinearLayout imagePraiseLayout;

  @NonNull
  public final TextView imagePraiseTv;

  @NonNull
  public final LinearLayout multiImageBottom;

  @NonNull
  public final TextView multiImageCount;

  @NonNull
  public final CircleIndicator multiImageIndicator;

  /**
   * Pager for the images, typed as the androidx ViewPager2 so no cast is needed by callers.
   */
  @NonNull
  public final ViewPager2 multiImagePager;

  @NonNull
  public final ImageView previewBack;

  @NonNull
  public final DashanAnimView previewDashanAnimView;

  /**
   * Only reachable from bind, so every field is guaranteed non-null once an instance exists.
   */
  private ActivityMultiImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageHelloLayout, @NonNull TextView imageHelloTv,
      @NonNull ImageView imagePraiseIcon, @NonNull LinearLayout imagePraiseLayout,
      @NonNull TextView imagePraiseTv, @NonNull LinearLayout multiImageBottom,
      @NonNull TextView multiImageCount, @NonNull CircleIndicator multiImageIndicator,
      @NonNull ViewPager2 multiImagePager, @NonNull ImageView previewBack,
      @NonNull DashanAnimView previewDashanAnimView) {
    this.rootView = rootView;
    this.imageHelloLayout = imageHelloLayout;
    this.imageHelloTv = imageHelloTv;
    this.imagePraiseIcon = imagePraiseIcon;
    this.imagePraiseLayout = imagePraiseLayout;
    this.imagePraiseTv = imagePraiseTv;
    this.multiImageBottom = multiImageBottom;
    this.multiImageCount = multiImageCount;
    this.multiImageIndicator = multiImageIndicator;
    this.multiImagePager = multiImagePager;
    this.previewBack = previewBack;
    this.previewDashanAnimView = previewDashanAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root keeps no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent. Adding
    // it manually afterwards gives the same result as attaching, provided a parent is given
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order below, so a layout lacking several views reports only the
      // earliest. For example, a layout missing both image_hello_layout and preview_back reports
      // image_hello_layout.
      id = R.id.image_hello_layout;
      RelativeLayout imageHelloLayout = rootView.findViewById(id);
      if (imageHelloLayout == null) {
        break missingId;
      }

      id = R.id.image_hello_tv;
      TextView imageHelloTv = rootView.findViewById(id);
      if (imageHelloTv == null) {
        break missingId;
      }

      id = R.id.image_praise_icon;
      ImageView imagePraiseIcon = rootView.findViewById(id);
      if (imagePraiseIcon == null) {
        break missingId;
      }

      id = R.id.image_praise_layout;
      LinearLayout imagePraiseLayout = rootView.findViewById(id);
      if (imagePraiseLayout == null) {
        break missingId;
      }

      id = R.id.image_praise_tv;
      TextView imagePraiseTv = rootView.findViewById(id);
      if (imagePraiseTv == null) {
        break missingId;
      }

      id = R.id.multi_image_bottom;
      LinearLayout multiImageBottom = rootView.findViewById(id);
      if (multiImageBottom == null) {
        break missingId;
      }

      id = R.id.multi_image_count;
      TextView multiImageCount = rootView.findViewById(id);
      if (multiImageCount == null) {
        break missingId;
      }

      id = R.id.multi_image_indicator;
      // findViewById is generic, so the result is cast to CircleIndicator at this assignment; a
      // view with this id but another type throws ClassCastException instead of returning null.
      CircleIndicator multiImageIndicator = rootView.findViewById(id);
      if (multiImageIndicator == null) {
        break missingId;
      }

      id = R.id.multi_image_pager;
      ViewPager2 multiImagePager = rootView.findViewById(id);
      if (multiImagePager == null) {
        break missingId;
      }

      id = R.id.preview_back;
      ImageView previewBack = rootView.findViewById(id);
      if (previewBack == null) {
        break missingId;
      }

      id = R.id.preview_dashan_anim_view;
      DashanAnimView previewDashanAnimView = rootView.findViewById(id);
      if (previewDashanAnimView == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout requires the bound view to be this layout's root;
      // passing a different view throws ClassCastException.
      return new ActivityMultiImagePreviewBinding((RelativeLayout) rootView, imageHelloLayout,
          imageHelloTv, imagePraiseIcon, imagePraiseLayout, imagePraiseTv, multiImageBottom,
          multiImageCount, multiImageIndicator, multiImagePager, previewBack,
          previewDashanAnimView);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
