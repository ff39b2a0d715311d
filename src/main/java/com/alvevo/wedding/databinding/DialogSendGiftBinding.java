/*
 * Binds the dialog_send_gift layout to seven typed views under a RelativeLayout root. Inflation
 * and binding work the same way as in the other dialog bindings: bind looks up each child in a
 * fixed order and throws, naming the first missing id, before any instance is created. All fields
 * are final and assigned once, so a binding always refers to one inflated view tree.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogSendGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView levelView;

  /**
   * Found under R.id.mid_line as a plain View with no cast, so any widget class with that id is
   * accepted.
   */
  @NonNull
  public final View midLineView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView sureView;

  private DialogSendGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkboxLayout, @NonNull TextView priceView,
      @NonNull SimpleDraweeView avatarView, @NonNull ImageView levelView,
      @NonNull View midLineView, @NonNull TextView cancelView, @NonNull TextView sureView) {
    this.rootView = rootView;
    this.checkboxLayout = checkboxLayout;
    this.priceView = priceView;
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.midLineView = midLineView;
    this.cancelView = cancelView;
    this.sureView = sureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_gift, parent, false);
    // Adds the root only after inflation with attachToParent false, so the object returned below
    // is always the layout's own root, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. The return inside
    // it is reached only when all seven views are present.
    missingId: {
      id = R.id.dialog_gift_confirm_checkbox;
      LinearLayout checkboxLayout = (LinearLayout) rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.dialog_gift_confirm_price;
      TextView priceView = (TextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_avatar;
      SimpleDraweeView avatarView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_level;
      ImageView levelView = (ImageView) rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLineView = rootView.findViewById(id);
      if (midLineView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelView = (TextView) rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureView = (TextView) rootView.findViewById(id);
      if (sureView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a missing child is
      // reported before a wrong root type would be.
      return new DialogSendGiftBinding((RelativeLayout) rootView, checkboxLayout, priceView,
          avatarView, levelView, midLineView, cancelView, sureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
