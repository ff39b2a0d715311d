/*
 * Holds typed references to the three views of the layout_notice_system layout: a background
 * image, a message text and the message frame, with no action text or avatar. inflate attaches the
 * layout to the given parent and binds against that parent. bind requires all three ids in order
 * and throws a NullPointerException naming the first one missing.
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

public final class LayoutNoticeSystemBinding implements ViewBinding {
  /**
   * Root of the binding; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeSystemBinding(@NonNull View rootView, @NonNull SimpleDraweeView background,
      @NonNull TextView messageText, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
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
  public static LayoutNoticeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent before inflating, since a null parent would leave nothing to
    // attach to or bind from.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_notice_system, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeSystemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order notice_bg, notice_msg, notice_msg_container; id keeps the latest
    // one so a break reports the first id that was not found.
    missingId: {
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

      return new LayoutNoticeSystemBinding(rootView, background, messageText, messageContainer);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
