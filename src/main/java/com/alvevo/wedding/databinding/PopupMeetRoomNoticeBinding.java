/*
 * Gives typed access to a meet-room notice popup whose FrameLayout root contains a notice TextView
 * and a LinearLayout. inflate creates the layout without attaching it, optionally adds it to a
 * parent, and binds the new root. bind requires both ids and casts the root to FrameLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class PopupMeetRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView meetRoomNotice;

  @NonNull
  public final LinearLayout meetRoomRoot;

  private PopupMeetRoomNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView meetRoomNotice, @NonNull LinearLayout meetRoomRoot) {
    this.rootView = rootView;
    this.meetRoomNotice = meetRoomNotice;
    this.meetRoomRoot = meetRoomRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMeetRoomNoticeBinding bind(@NonNull View rootView) {
    // The notice view is checked before the LinearLayout. If both are missing, the message names
    // meet_room_notice.
    int id;
    missingId: {
      id = R.id.meet_room_notice;
      TextView meetRoomNotice = (TextView) rootView.findViewById(id);
      if (meetRoomNotice == null) {
        break missingId;
      }

      id = R.id.meet_room_root;
      LinearLayout meetRoomRoot = (LinearLayout) rootView.findViewById(id);
      if (meetRoomRoot == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both children are found.
      return new PopupMeetRoomNoticeBinding((FrameLayout) rootView, meetRoomNotice, meetRoomRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupMeetRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it; the attachToParent check below decides whether
    // it is added, and parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.popup_meet_room_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
