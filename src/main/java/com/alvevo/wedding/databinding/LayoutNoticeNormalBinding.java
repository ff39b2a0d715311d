/*
 * Holds typed references to the views of the layout_notice_normal layout: an action text, a
 * UserAvatarView, a background image, a message text and the message frame. inflate attaches the
 * layout to the given parent and binds against the parent, which serves as the root. bind looks up
 * each of the five ids in order. It fails with a NullPointerException naming the first id not
 * present, and it builds the binding only when none is missing.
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
import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutNoticeNormalBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final UserAvatarView avatarView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeNormalBinding(@NonNull View rootView, @NonNull TextView actionText,
      @NonNull UserAvatarView avatarView, @NonNull SimpleDraweeView background,
      @NonNull TextView messageText, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatarView = avatarView;
    this.background = background;
    this.messageText = messageText;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attached to parent with the two-argument inflate; the return value is not used because bind
    // looks the views up from parent directly.
    inflater.inflate(R.layout.layout_notice_normal, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeNormalBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so on a break the error path below names the view that was
    // missing. With notice_bg absent, for example, the message names notice_bg, and notice_msg and
    // notice_msg_container are not checked.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar;
      UserAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.notice_bg;
      SimpleDraweeView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.notice_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.notice_msg_container;
      FrameLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      return new LayoutNoticeNormalBinding(rootView, actionText, avatarView, background, messageText,
          messageContainer);
    }
    // Reached only through a break, so id always holds the id of the first view that findViewById
    // did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
