/*
 * Binds a layout made of an avatar view and a count label, whose root is the parent they were
 * added to. inflate requires a parent, attaches the layout's content to it and binds that parent,
 * so getRoot returns the caller's own view group.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

public final class LayoutRedPackageBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView count;

  private LayoutRedPackageBannerBinding(@NonNull View rootView,
      @NonNull UserAvatarView avatar, @NonNull TextView count) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPackageBannerBinding bind(@NonNull View rootView) {
    int id;
    // The avatar is looked up before the count, so a layout missing both reports the avatar id.
    missingId: {
      id = R.id.red_package_banner_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.red_package_banner_count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      return new LayoutRedPackageBannerBinding(rootView, avatar, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRedPackageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because the layout is attached into parent, and parent is then the
    // view that bind searches and returns as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_red_package_banner, parent);
    return bind(parent);
  }
}
