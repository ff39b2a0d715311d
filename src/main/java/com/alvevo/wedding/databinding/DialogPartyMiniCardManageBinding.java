/*
 * Binds the dialog_party_mini_card_manage layout: a LinearLayout root with four TextViews for
 * cancel, kick out of room, mute and temporary kick. Both inflate overloads end in bind. bind
 * looks up the four ids in that order and returns a binding only if all four are found, and
 * otherwise throws with the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

/**
 * The constructor is private and called only from bind after every lookup succeeds, so all four
 * text fields and the root are always non-null.
 */
public final class DialogPartyMiniCardManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvKickOutRoom;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvTempKick;

  private DialogPartyMiniCardManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvKickOutRoom, @NonNull TextView tvMute,
      @NonNull TextView tvTempKick) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvKickOutRoom = tvKickOutRoom;
    this.tvMute = tvMute;
    this.tvTempKick = tvTempKick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyMiniCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no container-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyMiniCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned view even when a parent is given.
    // The parent then only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_party_mini_card_manage, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when asking to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyMiniCardManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in this order: tv_cancel, tv_kick_out_room, tv_mute, tv_temp_kick. So if
    // both tv_mute and tv_temp_kick are absent, the error names tv_mute.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_kick_out_room;
      TextView tvKickOutRoom = (TextView) rootView.findViewById(id);
      if (tvKickOutRoom == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = (TextView) rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_temp_kick;
      TextView tvTempKick = (TextView) rootView.findViewById(id);
      if (tvTempKick == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPartyMiniCardManageBinding((LinearLayout) rootView, tvCancel, tvKickOutRoom,
          tvMute, tvTempKick);
    }
    // Reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
