/*
 * Binds the price row layout, which is inflated straight into a caller's container, so the parent
 * itself is the binding's root. bind finds the content, description and tip text views under
 * whatever view it is given. It throws a NullPointerException naming the first id that is missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutChatItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is the container passed to inflate, not a view made from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceContent;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView priceTip;

  private LayoutChatItemBinding(@NonNull View rootView, @NonNull TextView priceContent,
      @NonNull TextView priceDesc, @NonNull TextView priceTip) {
    this.rootView = rootView;
    this.priceContent = priceContent;
    this.priceDesc = priceDesc;
    this.priceTip = priceTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails early with a clear message instead
    // of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent right away, which is why
    // there is no attach flag.
    inflater.inflate(R.layout.layout_chat_item, parent);
    // Binding against parent works only because the children were just added to it; their ids are
    // looked up among parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static LayoutChatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in the order content, description, tip, and the first one missing decides
      // the error message.
      id = R.id.price_item_content;
      TextView priceContent = rootView.findViewById(id);
      if (priceContent == null) {
        break missingId;
      }

      id = R.id.price_item_desc;
      TextView priceDesc = rootView.findViewById(id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.price_item_tip;
      TextView priceTip = rootView.findViewById(id);
      if (priceTip == null) {
        break missingId;
      }

      return new LayoutChatItemBinding(rootView, priceContent, priceDesc, priceTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
