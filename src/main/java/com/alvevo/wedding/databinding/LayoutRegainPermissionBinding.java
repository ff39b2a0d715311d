/*
 * Binds a layout with a single image view, inflated straight into a required parent that then
 * serves as the binding's root.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutRegainPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView icon;

  private LayoutRegainPermissionBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegainPermissionBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a missing regain_icon is the only case that throws, and the exception
    // carries its resource name.
    missingId: {
      id = R.id.regain_icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutRegainPermissionBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRegainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the content to parent, which is why
    // bind is given parent rather than a separate inflated view.
    inflater.inflate(R.layout.layout_regain_permission, parent);
    return bind(parent);
  }
}
