/*
 * Binds the sweet upgrade layout, whose children are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires that parent, adds the layout's
 * children to it, and then binds parent itself. The binding's root is therefore the parent, and
 * getRoot returns a general View. bind finds six views in order and throws with the first missing
 * ID's name.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutSweetUpgradeBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container the children were added to, not a
   * layout-declared root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final SimpleDraweeView leftAvatar;

  @NonNull
  public final SimpleDraweeView rightAvatar;

  @NonNull
  public final SimpleDraweeView heartIcon;

  @NonNull
  public final TextView titleText;

  private LayoutSweetUpgradeBinding(@NonNull View rootView,
      @NonNull LinearLayout avatarContainer, @NonNull SimpleDraweeView background,
      @NonNull SimpleDraweeView leftAvatar, @NonNull SimpleDraweeView rightAvatar,
      @NonNull SimpleDraweeView heartIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.background = background;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.heartIcon = heartIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSweetUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException named "parent"
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated children to parent. No
    // separate addView step is needed.
    inflater.inflate(R.layout.layout_sweet_upgrade, parent);
    // Binding parent means lookups search every view under it. IDs must be unique within parent
    // for the fields to reach the newly added children.
    return bind(parent);
  }

  @NonNull
  public static LayoutSweetUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks to the shared error path below.
    missingId: {
      LinearLayout avatarContainer = rootView.findViewById(R.id.avatar_container);
      if (avatarContainer == null) {
        id = R.id.avatar_container;
        break missingId;
      }
      SimpleDraweeView background = rootView.findViewById(R.id.sweet_upgrade_bg);
      if (background == null) {
        id = R.id.sweet_upgrade_bg;
        break missingId;
      }
      SimpleDraweeView leftAvatar = rootView.findViewById(R.id.upgrade_avatar_left);
      if (leftAvatar == null) {
        id = R.id.upgrade_avatar_left;
        break missingId;
      }
      SimpleDraweeView rightAvatar = rootView.findViewById(R.id.upgrade_avatar_right);
      if (rightAvatar == null) {
        id = R.id.upgrade_avatar_right;
        break missingId;
      }
      SimpleDraweeView heartIcon = rootView.findViewById(R.id.upgrade_heart);
      if (heartIcon == null) {
        id = R.id.upgrade_heart;
        break missingId;
      }
      TextView titleText = rootView.findViewById(R.id.upgrade_sweet_title);
      if (titleText == null) {
        id = R.id.upgrade_sweet_title;
        break missingId;
      }
      // No cast is needed; rootView is stored as given, matching the View-typed root field.
      return new LayoutSweetUpgradeBinding(rootView, avatarContainer, background, leftAvatar,
          rightAvatar, heartIcon, titleText);
    }
    // The exception names the first absent view; for example, a missing upgrade_heart is reported
    // even if upgrade_sweet_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
