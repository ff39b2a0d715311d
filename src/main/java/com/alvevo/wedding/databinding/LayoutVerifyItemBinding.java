/*
 * Binds the layout_verify_item layout, which is added straight into a parent the caller supplies.
 * inflate attaches the layout there, then bind searches the parent for the description, icon,
 * indicator and title views in that order. The parent itself becomes the root returned by getRoot.
 * A missing id stops bind with a NullPointerException that names it.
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

public final class LayoutVerifyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView verifyItemDesc;

  @NonNull
  public final ImageView verifyItemIcon;

  @NonNull
  public final TextView verifyItemIndicator;

  @NonNull
  public final TextView verifyItemTitle;

  private LayoutVerifyItemBinding(@NonNull View rootView, @NonNull TextView verifyItemDesc,
      @NonNull ImageView verifyItemIcon, @NonNull TextView verifyItemIndicator,
      @NonNull TextView verifyItemTitle) {
    this.rootView = rootView;
    this.verifyItemDesc = verifyItemDesc;
    this.verifyItemIcon = verifyItemIcon;
    this.verifyItemIndicator = verifyItemIndicator;
    this.verifyItemTitle = verifyItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before any inflation, since the layout has no root of its
    // own to return.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_verify_item, parent);
    // bind runs on parent rather than on the result of inflate, so each lookup returns the first
    // view with that id anywhere in parent's subtree, including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static LayoutVerifyItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If verify_item_desc is absent, the break comes at once with id on it, and the icon,
    // indicator and title are never searched.
    missingId: {
      id = R.id.verify_item_desc;
      TextView verifyItemDesc = rootView.findViewById(id);
      if (verifyItemDesc == null) {
        break missingId;
      }

      id = R.id.verify_item_icon;
      ImageView verifyItemIcon = rootView.findViewById(id);
      if (verifyItemIcon == null) {
        break missingId;
      }

      id = R.id.verify_item_indicator;
      TextView verifyItemIndicator = rootView.findViewById(id);
      if (verifyItemIndicator == null) {
        break missingId;
      }

      id = R.id.verify_item_title;
      TextView verifyItemTitle = rootView.findViewById(id);
      if (verifyItemTitle == null) {
        break missingId;
      }

      return new LayoutVerifyItemBinding(rootView, verifyItemDesc, verifyItemIcon,
          verifyItemIndicator, verifyItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
