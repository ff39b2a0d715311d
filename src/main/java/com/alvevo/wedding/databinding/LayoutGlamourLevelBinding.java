/*
 * Binds the glamour level layout's drawee icon and value text by adding the layout to a required
 * parent, which then serves as the root. bind checks glamour_icon before glamour_value and throws
 * NullPointerException naming whichever is missing first.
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

public final class LayoutGlamourLevelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView value;

  private LayoutGlamourLevelBinding(@NonNull View rootView, @NonNull SimpleDraweeView icon,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlamourLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the inflate call attaches the views into
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_glamour_level, parent);
    // The binding wraps parent, so getRoot returns the same view the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static LayoutGlamourLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.glamour_icon;
      SimpleDraweeView icon = (SimpleDraweeView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.glamour_value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new LayoutGlamourLevelBinding(rootView, icon, value);
    }
    // id still holds the lookup that failed. If only the text is absent, for example, the message
    // names glamour_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
