/*
 * Exposes the two TextViews and the one ImageView of a layout that inflate attaches to a given
 * parent. All three fields are final and are set only in the private constructor. bind calls that
 * constructor only after every lookup has succeeded, so a returned binding never holds a null
 * view.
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

public final class LayoutPrivacyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView privacyItemDesc;

  /**
   * Declared as ImageView, so bind's lookup for privacy_item_switch fails with a
   * ClassCastException if the view with that id is of an unrelated class.
   */
  @NonNull
  public final ImageView privacyItemSwitch;

  @NonNull
  public final TextView privacyItemTitle;

  private LayoutPrivacyItemBinding(@NonNull View rootView, @NonNull TextView privacyItemDesc,
      @NonNull ImageView privacyItemSwitch, @NonNull TextView privacyItemTitle) {
    this.rootView = rootView;
    this.privacyItemDesc = privacyItemDesc;
    this.privacyItemSwitch = privacyItemSwitch;
    this.privacyItemTitle = privacyItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_privacy_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrivacyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.privacy_item_desc;
      TextView privacyItemDesc = rootView.findViewById(id);
      if (privacyItemDesc == null) {
        break missingId;
      }

      id = R.id.privacy_item_switch;
      ImageView privacyItemSwitch = rootView.findViewById(id);
      if (privacyItemSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_item_title;
      TextView privacyItemTitle = rootView.findViewById(id);
      if (privacyItemTitle == null) {
        break missingId;
      }

      return new LayoutPrivacyItemBinding(rootView, privacyItemDesc, privacyItemSwitch,
          privacyItemTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It is
    // called only on failure, so the success path does no resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
