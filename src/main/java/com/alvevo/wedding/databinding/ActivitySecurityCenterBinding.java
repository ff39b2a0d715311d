/*
 * Binds the security center layout, whose root is a LinearLayout, to its top bar and one setting
 * item. Inflate builds R.layout.activity_security_center and calls bind. Bind requires both child
 * IDs before constructing, so a returned binding has no null fields. A missing ID throws
 * NullPointerException naming it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

public final class ActivitySecurityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's SettingItemView, so R.id.security_center_logoff must map to that class in
   * the layout.
   */
  @NonNull
  public final SettingItemView securityCenterLogoff;

  @NonNull
  public final TopBar securityCenterTopbar;

  private ActivitySecurityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView securityCenterLogoff, @NonNull TopBar securityCenterTopbar) {
    this.rootView = rootView;
    this.securityCenterLogoff = securityCenterLogoff;
    this.securityCenterTopbar = securityCenterTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, typed narrowly so no cast is needed.
    return rootView;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is left to the check below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_security_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCenterBinding bind(@NonNull View rootView) {
    int id;
    // The first missing lookup breaks out with id set to that ID, skipping construction.
    missingId: {
      id = R.id.security_center_logoff;
      SettingItemView securityCenterLogoff = rootView.findViewById(id);
      if (securityCenterLogoff == null) {
        break missingId;
      }

      id = R.id.security_center_topbar;
      TopBar securityCenterTopbar = rootView.findViewById(id);
      if (securityCenterTopbar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivitySecurityCenterBinding((LinearLayout) rootView, securityCenterLogoff,
          securityCenterTopbar);
    }
    // getResourceName turns the failing ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
