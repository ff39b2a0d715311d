/*
 * Attaches a layout with two TextViews and one ImageView into a caller's parent and returns a
 * binding whose fields point at those three views. inflate inflates into the parent and hands the
 * parent to bind. bind looks up each view by id and throws a NullPointerException naming the first
 * id it cannot find.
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

public final class LayoutPriceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceItemContent;

  @NonNull
  public final TextView priceItemDesc;

  @NonNull
  public final ImageView priceItemSwitch;

  private LayoutPriceItemBinding(@NonNull View rootView, @NonNull TextView priceItemContent,
      @NonNull TextView priceItemDesc, @NonNull ImageView priceItemSwitch) {
    this.rootView = rootView;
    this.priceItemContent = priceItemContent;
    this.priceItemDesc = priceItemDesc;
    this.priceItemSwitch = priceItemSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before the inflater is used. The
    // layout needs a parent to attach to, because bind searches from that parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_price_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.price_item_content;
      TextView priceItemContent = rootView.findViewById(id);
      if (priceItemContent == null) {
        break missingId;
      }

      id = R.id.price_item_desc;
      TextView priceItemDesc = rootView.findViewById(id);
      if (priceItemDesc == null) {
        break missingId;
      }

      // Checked last. If both price_item_desc and price_item_switch are missing, the message names
      // price_item_desc, because the break happens at the first failed lookup.
      id = R.id.price_item_switch;
      ImageView priceItemSwitch = rootView.findViewById(id);
      if (priceItemSwitch == null) {
        break missingId;
      }

      return new LayoutPriceItemBinding(rootView, priceItemContent, priceItemDesc,
          priceItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
