/*
 * Gives typed access to the four views of layout_cp_verify_item: two ImageViews and two TextViews.
 * inflate requires a non-null parent, inflates the layout into it and passes the parent to bind,
 * which makes the parent the root. bind finds the views in the order icon, indicator, title,
 * value. It builds the binding only if all four are present, and otherwise throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpVerifyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found through verify_item_icon. The other three fields map to verify_item_indicator,
   * verify_item_title and verify_item_value.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private LayoutCpVerifyItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpVerifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_verify_item, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds the four verify_item ids, whether or not it came from
   * inflate.
   */
  @NonNull
  public static LayoutCpVerifyItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    // The search stops at the first null. If, say, both title and value are absent, only
    // verify_item_title appears in the error.
    missingId: {
      id = R.id.verify_item_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.verify_item_indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.verify_item_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_item_value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new LayoutCpVerifyItemBinding(rootView, icon, indicator, title, value);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
