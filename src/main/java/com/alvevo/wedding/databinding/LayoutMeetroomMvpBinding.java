/*
 * Gives typed access to the meet room's MVP seat: an avatar, a nickname and an income text.
 * inflate adds the layout directly into the given parent and binds that parent, which becomes the
 * root. bind finds the three views in order, and either all are present or it throws with the
 * first missing id.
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

/**
 * The meet room's MVP seat.
 */
public final class LayoutMeetroomMvpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarView mvpAvatarView;

  @NonNull
  public final TextView meetroomMvpNickname;

  @NonNull
  public final TextView meetroomMvpIncome;

  /**
   * Called only from bind after all three lookups succeed, so the fields are never null.
   */
  private LayoutMeetroomMvpBinding(@NonNull View rootView, @NonNull UserAvatarView mvpAvatarView, @NonNull TextView meetroomMvpNickname, @NonNull TextView meetroomMvpIncome) {
    this.rootView = rootView;
    this.mvpAvatarView = mvpAvatarView;
    this.meetroomMvpNickname = meetroomMvpNickname;
    this.meetroomMvpIncome = meetroomMvpIncome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomMvpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_meetroom_mvp, parent);
    return bind(parent);
  }

  /**
   * Lookups run in the order avatar, nickname, income, and that order decides which id is reported
   * when more than one is missing.
   */
  @NonNull
  public static LayoutMeetroomMvpBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.mvp_avatar_view;
      UserAvatarView mvpAvatarView = rootView.findViewById(id);
      if (mvpAvatarView == null) {
        break missingId;
      }

      id = R.id.meetroom_mvp_nickname;
      TextView meetroomMvpNickname = rootView.findViewById(id);
      if (meetroomMvpNickname == null) {
        break missingId;
      }

      id = R.id.meetroom_mvp_income;
      TextView meetroomMvpIncome = rootView.findViewById(id);
      if (meetroomMvpIncome == null) {
        break missingId;
      }

      return new LayoutMeetroomMvpBinding(rootView, mvpAvatarView, meetroomMvpNickname, meetroomMvpIncome);
    }
    // For example, a layout without meetroom_mvp_income fails on that last lookup, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
