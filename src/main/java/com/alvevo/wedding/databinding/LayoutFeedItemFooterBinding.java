/*
 * Binds a layout that inflate adds straight into a caller-supplied parent, then treats that parent
 * as the root. It gives typed access to a divider View, two ImageViews, two TextViews and a
 * LinearLayout. bind checks the six ids in order and throws on the first missing one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutFeedItemFooterBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever view bind received; after inflate it is the caller's
   * parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView footerMore;

  @NonNull
  public final ImageView footerPraiseIcon;

  @NonNull
  public final TextView footerPraiseValue;

  @NonNull
  public final TextView imageLocation;

  @NonNull
  public final LinearLayout locationContainer;

  private LayoutFeedItemFooterBinding(@NonNull View rootView, @NonNull View footerDivider,
      @NonNull ImageView footerMore, @NonNull ImageView footerPraiseIcon,
      @NonNull TextView footerPraiseValue, @NonNull TextView imageLocation,
      @NonNull LinearLayout locationContainer) {
    this.rootView = rootView;
    this.footerDivider = footerDivider;
    this.footerMore = footerMore;
    this.footerPraiseIcon = footerPraiseIcon;
    this.footerPraiseValue = footerPraiseValue;
    this.imageLocation = imageLocation;
    this.locationContainer = locationContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check gives a named failure
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches to it, so the layout's views
    // end up inside the caller's container.
    inflater.inflate(R.layout.layout_feed_item_footer, parent);
    // Binding on parent means lookups search the whole container, so these ids must not also
    // appear elsewhere under it, or findViewById may return that other view.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedItemFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.footer_divider;
      View footerDivider = rootView.findViewById(id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.footer_more;
      ImageView footerMore = rootView.findViewById(id);
      if (footerMore == null) {
        break missingId;
      }

      id = R.id.footer_praise_icon;
      ImageView footerPraiseIcon = rootView.findViewById(id);
      if (footerPraiseIcon == null) {
        break missingId;
      }

      id = R.id.footer_praise_value;
      TextView footerPraiseValue = rootView.findViewById(id);
      if (footerPraiseValue == null) {
        break missingId;
      }

      id = R.id.image_location;
      TextView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as root.
      return new LayoutFeedItemFooterBinding(rootView, footerDivider, footerMore, footerPraiseIcon,
          footerPraiseValue, imageLocation, locationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
