/*
 * Binds the dialog_mini_card_manage layout to typed final fields: a LinearLayout root with three
 * text views for cancel, kick-out and mute. Inflation and binding follow one path. Inflate creates
 * the tree, optionally adds it to a parent, then calls bind, which finds each view by id and
 * throws on the first one missing.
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

public final class DialogMiniCardManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView kickOutRoomButton;

  @NonNull
  public final TextView muteButton;

  private DialogMiniCardManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView kickOutRoomButton,
      @NonNull TextView muteButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.kickOutRoomButton = kickOutRoomButton;
    this.muteButton = muteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches the tree; with attachToParent true,
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mini_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniCardManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The three ids are checked in the order tv_cancel, tv_kick_out_room, tv_mute. A layout
    // without tv_mute fails after the other two are found, and the message names tv_mute.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_kick_out_room;
      TextView kickOutRoomButton = rootView.findViewById(id);
      if (kickOutRoomButton == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, so no field is ever null.
      return new DialogMiniCardManageBinding((LinearLayout) rootView, cancelButton,
          kickOutRoomButton, muteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
