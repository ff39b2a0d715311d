/*
 * Binds the nine children of message_adapter_base_item into public final fields: left and right
 * avatar images, read and bottom-tip TextViews, a failure ImageView, a sending ProgressBar, the
 * FrameLayout and LinearLayout that hold message content, and a plain unread-indicator View.
 * inflate adds the layout to a required parent, and bind then uses that parent as root. Lookups
 * follow a fixed order and stop with an exception at the first absent id, so all nine fields of a
 * built binding are non-null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class MessageAdapterBaseItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView isReadTv;

  /**
   * Required together with rightUserIconView: bind fails unless both avatar views exist in the
   * tree.
   */
  @NonNull
  public final SimpleDraweeView leftUserIconView;

  @NonNull
  public final ImageView messageFailedIv;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final TextView msgBottomTips;

  /**
   * Resolved from R.id.msg_content_fl, separately from contentLayout's R.id.msg_content_ll, and
   * both must be present.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SimpleDraweeView rightUserIconView;

  /**
   * Typed as a plain View, so any view class under R.id.sound_unread_indicator satisfies bind.
   */
  @NonNull
  public final View soundUnreadIndicator;

  private MessageAdapterBaseItemBinding(@NonNull View rootView, @NonNull TextView isReadTv,
      @NonNull SimpleDraweeView leftUserIconView, @NonNull ImageView messageFailedIv,
      @NonNull ProgressBar messageSendingPb, @NonNull TextView msgBottomTips,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout contentLayout,
      @NonNull SimpleDraweeView rightUserIconView, @NonNull View soundUnreadIndicator) {
    this.rootView = rootView;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.messageFailedIv = messageFailedIv;
    this.messageSendingPb = messageSendingPb;
    this.msgBottomTips = msgBottomTips;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.rightUserIconView = rightUserIconView;
    this.soundUnreadIndicator = soundUnreadIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null with a message naming "parent", because the layout's children are attached to
    // it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated children to parent.
    inflater.inflate(R.layout.message_adapter_base_item, parent);
    // bind searches from parent, so a view already in parent with one of these ids can be bound in
    // place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static MessageAdapterBaseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.is_read_tv;
      TextView isReadTv = rootView.findViewById(id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view;
      SimpleDraweeView leftUserIconView = rootView.findViewById(id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.message_failed_iv;
      ImageView messageFailedIv = rootView.findViewById(id);
      if (messageFailedIv == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = rootView.findViewById(id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.msg_bottom_tips;
      TextView msgBottomTips = rootView.findViewById(id);
      if (msgBottomTips == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      SimpleDraweeView rightUserIconView = rootView.findViewById(id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.sound_unread_indicator;
      View soundUnreadIndicator = rootView.findViewById(id);
      if (soundUnreadIndicator == null) {
        break missingId;
      }

      return new MessageAdapterBaseItemBinding(rootView, isReadTv, leftUserIconView, messageFailedIv,
          messageSendingPb, msgBottomTips, contentFrame, contentLayout, rightUserIconView,
          soundUnreadIndicator);
    }
    // Builds the message from the id held when the block was left. For example, if is_read_tv and
    // left_user_icon_view resolve but message_failed_iv does not, the name of
    // R.id.message_failed_iv is reported and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
