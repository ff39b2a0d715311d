/*
 * Gives typed access to the views of the meet room's pair promotion layout: two avatar frames and
 * a title. inflate adds the layout's views straight into the given parent and then binds that same
 * parent, so the parent becomes the binding's root. bind looks up each view by id in a fixed order
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * The pair a sweet gift promotes in the meet room.
 */
public final class LayoutMeetroomCpPromoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout meetCpPromoteLeft;

  @NonNull
  public final SimpleDraweeView meetCpPromoteLeftAvatar;

  @NonNull
  public final FrameLayout meetCpPromoteRight;

  @NonNull
  public final SimpleDraweeView meetCpPromoteRightAvatar;

  @NonNull
  public final TextView meetroomPromoteTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the public fields is
   * ever null.
   */
  private LayoutMeetroomCpPromoteBinding(@NonNull View rootView, @NonNull FrameLayout meetCpPromoteLeft, @NonNull SimpleDraweeView meetCpPromoteLeftAvatar, @NonNull FrameLayout meetCpPromoteRight, @NonNull SimpleDraweeView meetCpPromoteRightAvatar, @NonNull TextView meetroomPromoteTitle) {
    this.rootView = rootView;
    this.meetCpPromoteLeft = meetCpPromoteLeft;
    this.meetCpPromoteLeftAvatar = meetCpPromoteLeftAvatar;
    this.meetCpPromoteRight = meetCpPromoteRight;
    this.meetCpPromoteRightAvatar = meetCpPromoteRightAvatar;
    this.meetroomPromoteTitle = meetroomPromoteTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomCpPromoteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent, which is why the lookups run
    // on parent rather than on a separate inflated root.
    inflater.inflate(R.layout.layout_meetroom_cp_promote, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeetroomCpPromoteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was missing.
    int id;
    // A null lookup leaves the block early, so reaching the constructor means all five views were
    // found.
    missingId: {
      id = R.id.meet_cp_promote_left;
      FrameLayout meetCpPromoteLeft = rootView.findViewById(id);
      if (meetCpPromoteLeft == null) {
        break missingId;
      }

      id = R.id.meet_cp_promote_left_avatar;
      SimpleDraweeView meetCpPromoteLeftAvatar = rootView.findViewById(id);
      if (meetCpPromoteLeftAvatar == null) {
        break missingId;
      }

      id = R.id.meet_cp_promote_right;
      FrameLayout meetCpPromoteRight = rootView.findViewById(id);
      if (meetCpPromoteRight == null) {
        break missingId;
      }

      id = R.id.meet_cp_promote_right_avatar;
      SimpleDraweeView meetCpPromoteRightAvatar = rootView.findViewById(id);
      if (meetCpPromoteRightAvatar == null) {
        break missingId;
      }

      id = R.id.meetroom_promote_title;
      TextView meetroomPromoteTitle = rootView.findViewById(id);
      if (meetroomPromoteTitle == null) {
        break missingId;
      }

      return new LayoutMeetroomCpPromoteBinding(rootView, meetCpPromoteLeft, meetCpPromoteLeftAvatar, meetCpPromoteRight, meetCpPromoteRightAvatar, meetroomPromoteTitle);
    }
    // Only the first missing view is reported. For example, if the left frame exists but its
    // avatar does not, id holds meet_cp_promote_left_avatar and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
