/*
 * Holds typed references to the views of the layout_party_apply layout: a plain background view, a
 * mute icon, the container around the mute setting, a mute text and a normal text. inflate
 * attaches the layout to the given parent, and bind then looks the views up from that parent. bind
 * checks the five ids in a fixed order and throws a NullPointerException naming the first one not
 * found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutPartyApplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate it is the caller's parent rather than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View applyBackground;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final LinearLayout muteSetting;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView normalText;

  private LayoutPartyApplyBinding(@NonNull View rootView, @NonNull View applyBackground,
      @NonNull ImageView muteIcon, @NonNull LinearLayout muteSetting, @NonNull TextView muteText,
      @NonNull TextView normalText) {
    this.rootView = rootView;
    this.applyBackground = applyBackground;
    this.muteIcon = muteIcon;
    this.muteSetting = muteSetting;
    this.muteText = muteText;
    this.normalText = normalText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this call attaches the content, which is why the parent and not the
    // return value is passed to bind.
    inflater.inflate(R.layout.layout_party_apply, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPartyApplyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // On a missing view, control breaks out of this block with id still set to that lookup. The
    // error below therefore names only the first view that was not found.
    missingId: {
      id = R.id.apply_bg;
      // Typed as plain View, so any view carrying apply_bg is accepted. The later lookups can
      // still fail with a ClassCastException if their ids point to views of another type.
      View applyBackground = rootView.findViewById(id);
      if (applyBackground == null) {
        break missingId;
      }

      id = R.id.apply_mute_ic;
      ImageView muteIcon = rootView.findViewById(id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.apply_mute_setting;
      LinearLayout muteSetting = rootView.findViewById(id);
      if (muteSetting == null) {
        break missingId;
      }

      id = R.id.apply_mute_tv;
      TextView muteText = rootView.findViewById(id);
      if (muteText == null) {
        break missingId;
      }

      id = R.id.apply_normal_tv;
      TextView normalText = rootView.findViewById(id);
      if (normalText == null) {
        break missingId;
      }

      return new LayoutPartyApplyBinding(rootView, applyBackground, muteIcon, muteSetting, muteText,
          normalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
