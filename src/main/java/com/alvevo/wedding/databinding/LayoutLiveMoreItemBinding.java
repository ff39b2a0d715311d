/*
 * Binds an icon image view and a text view from the live_more_item layout. inflate attaches the
 * layout to the given parent and binds that parent, so the parent becomes the root. bind looks up
 * the icon first and then the text, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutLiveMoreItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView text;

  private LayoutLiveMoreItemBinding(@NonNull View rootView, @NonNull SimpleDraweeView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_live_more_item, parent);
    // Because the root is parent, inflating twice into the same parent adds two copies, and this
    // lookup may then bind the views of the first copy.
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_more_item_iv;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.live_more_item_tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutLiveMoreItemBinding(rootView, icon, text);
    }
    // Reached only after a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
