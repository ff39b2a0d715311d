/*
 * Binds the views of the centered two-avatar notice layout: an action text, two avatars, a
 * background, a message text and its container. The image views are Fresco SimpleDraweeViews.
 * Instances come only from bind, directly or through inflate, which attaches the layout to a
 * parent and binds that parent. bind throws on the first absent id, so all six fields are
 * non-null.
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

public final class LayoutNoticeActiveDoubleCenterBinding implements ViewBinding {
  /**
   * The searched tree; after inflate it is the parent argument, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  /**
   * Found under notice_avatar_1, with avatar2View under notice_avatar_2 and backgroundView under
   * notice_bg. These are the same ids LayoutNoticeActiveCenterdoubleWithgiftBinding uses.
   */
  @NonNull
  public final SimpleDraweeView avatar1View;

  @NonNull
  public final SimpleDraweeView avatar2View;

  @NonNull
  public final SimpleDraweeView backgroundView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeActiveDoubleCenterBinding(@NonNull View rootView,
      @NonNull TextView actionText, @NonNull SimpleDraweeView avatar1View,
      @NonNull SimpleDraweeView avatar2View, @NonNull SimpleDraweeView backgroundView,
      @NonNull TextView messageText, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatar1View = avatar1View;
    this.avatar2View = avatar2View;
    this.backgroundView = backgroundView;
    this.messageText = messageText;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Two-argument inflate attaches the views to the non-null parent, so the binding's root is
   * parent. A null parent fails in requireNonNull with the message "parent".
   */
  @NonNull
  public static LayoutNoticeActiveDoubleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_notice_active_double_center, parent);
    return bind(parent);
  }

  /**
   * Requires six notice ids and does not look up notice_gift_icon, so a tree that also contains a
   * gift icon still binds, and that view stays unbound.
   */
  @NonNull
  public static LayoutNoticeActiveDoubleCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if only
    // notice_msg_container is absent, five lookups pass and the error names notice_msg_container.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar_1;
      SimpleDraweeView avatar1View = rootView.findViewById(id);
      if (avatar1View == null) {
        break missingId;
      }

      id = R.id.notice_avatar_2;
      SimpleDraweeView avatar2View = rootView.findViewById(id);
      if (avatar2View == null) {
        break missingId;
      }

      id = R.id.notice_bg;
      SimpleDraweeView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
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

      return new LayoutNoticeActiveDoubleCenterBinding(rootView, actionText, avatar1View, avatar2View,
          backgroundView, messageText, messageContainer);
    }
    // getResourceName gives the package:type/entry name for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
