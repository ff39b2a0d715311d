/*
 * Binds three views of the guard plate layout: a background view, a drawee icon and a text.
 * inflate adds the layout into a required parent and treats that parent as the root. bind resolves
 * guard_plate_bg, guard_plate_icon and guard_plate_txt in that order and names the first missing
 * id in a NullPointerException.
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

public final class LayoutGuardPlateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so bind applies no cast and a widget of any class with guard_plate_bg
   * fits.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView txt;

  private LayoutGuardPlateBinding(@NonNull View rootView, @NonNull View bg,
      @NonNull SimpleDraweeView icon, @NonNull TextView txt) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.txt = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardPlateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_guard_plate, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGuardPlateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guard_plate_bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.guard_plate_icon;
      SimpleDraweeView icon = (SimpleDraweeView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.guard_plate_txt;
      TextView txt = (TextView) rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      return new LayoutGuardPlateBinding(rootView, bg, icon, txt);
    }
    // Reached only through a break. If icon and txt are both absent, the message names
    // guard_plate_icon, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
