/*
 * Holds typed references to the views of the layout_notice_active_double_right layout: an action
 * text, two avatar images, a background image, a message text and the frame around that message.
 * inflate adds the layout's content straight into the given parent and then calls bind on that
 * parent, so the parent itself becomes the root. bind searches the root's tree for each id in a
 * fixed order and stops at the first id it cannot find, throwing a NullPointerException that names
 * it. When every view is found, bind passes them all to the private constructor.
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

import java.util.Objects;

public final class LayoutNoticeActiveDoubleRightBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding comes from inflate, this is the parent passed in, not a
   * new view made by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeActiveDoubleRightBinding(@NonNull View rootView,
      @NonNull TextView actionText, @NonNull SimpleDraweeView avatar1,
      @NonNull SimpleDraweeView avatar2, @NonNull SimpleDraweeView background,
      @NonNull TextView messageText, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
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
  public static LayoutNoticeActiveDoubleRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message parent before anything is inflated, because the layout's views are
    // attached to this parent and then looked up from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_notice_active_double_right, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeActiveDoubleRightBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, so the
    // code after the block knows which view was missing. Only the first gap is reported: if
    // notice_avatar_1 is absent, notice_avatar_2 and the later ids are never checked.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar_1;
      SimpleDraweeView avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.notice_avatar_2;
      SimpleDraweeView avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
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

      return new LayoutNoticeActiveDoubleRightBinding(rootView, actionText, avatar1, avatar2,
          background, messageText, messageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
