/*
 * View binding for the meet room's bottom bar. bind looks up eight required views by id under a
 * root. It either wraps them together with that root or throws, naming the first view it could not
 * find. inflate first adds the layout's views to a parent and then binds on that parent. Instances
 * never change after construction.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ralratra.laiyu.R;

/**
 * The meet room's bottom bar.
 */
public final class LayoutMeetroomBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView liveBottomChat;

  @NonNull
  public final ImageView liveBottomVoice;

  @NonNull
  public final ImageView liveBottomFirstcharge;

  @NonNull
  public final ImageView liveBottomGift;

  @NonNull
  public final ImageView liveBottomEmotion;

  @NonNull
  public final ImageView liveBottomSixin;

  @NonNull
  public final TextView liveBottomUnreadCount;

  @NonNull
  public final ImageView liveBottomMore;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private LayoutMeetroomBottomBinding(@NonNull View rootView, @NonNull TextView liveBottomChat, @NonNull ImageView liveBottomVoice, @NonNull ImageView liveBottomFirstcharge, @NonNull ImageView liveBottomGift, @NonNull ImageView liveBottomEmotion, @NonNull ImageView liveBottomSixin, @NonNull TextView liveBottomUnreadCount, @NonNull ImageView liveBottomMore) {
    this.rootView = rootView;
    this.liveBottomChat = liveBottomChat;
    this.liveBottomVoice = liveBottomVoice;
    this.liveBottomFirstcharge = liveBottomFirstcharge;
    this.liveBottomGift = liveBottomGift;
    this.liveBottomEmotion = liveBottomEmotion;
    this.liveBottomSixin = liveBottomSixin;
    this.liveBottomUnreadCount = liveBottomUnreadCount;
    this.liveBottomMore = liveBottomMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomBottomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, the two-argument inflate attaches the inflated views to that parent.
    // bind therefore searches the parent, and getRoot later returns the parent rather than a new
    // view.
    inflater.inflate(R.layout.layout_meetroom_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeetroomBottomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break this variable names the
    // view that was missing.
    int id;
    // A break leaves this labelled block and falls through to the throw below. Reaching the end of
    // the block returns the finished binding instead.
    missingId: {
      id = R.id.live_bottom_chat;
      // findViewById checks rootView itself and then its descendants, so the id may belong to the
      // root.
      TextView liveBottomChat = rootView.findViewById(id);
      if (liveBottomChat == null) {
        break missingId;
      }

      id = R.id.live_bottom_voice;
      ImageView liveBottomVoice = rootView.findViewById(id);
      if (liveBottomVoice == null) {
        break missingId;
      }

      id = R.id.live_bottom_firstcharge;
      ImageView liveBottomFirstcharge = rootView.findViewById(id);
      if (liveBottomFirstcharge == null) {
        break missingId;
      }

      id = R.id.live_bottom_gift;
      ImageView liveBottomGift = rootView.findViewById(id);
      if (liveBottomGift == null) {
        break missingId;
      }

      id = R.id.live_bottom_emotion;
      ImageView liveBottomEmotion = rootView.findViewById(id);
      if (liveBottomEmotion == null) {
        break missingId;
      }

      id = R.id.live_bottom_sixin;
      ImageView liveBottomSixin = rootView.findViewById(id);
      if (liveBottomSixin == null) {
        break missingId;
      }

      id = R.id.live_bottom_unread_count;
      TextView liveBottomUnreadCount = rootView.findViewById(id);
      if (liveBottomUnreadCount == null) {
        break missingId;
      }

      id = R.id.live_bottom_more;
      ImageView liveBottomMore = rootView.findViewById(id);
      if (liveBottomMore == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new LayoutMeetroomBottomBinding(rootView, liveBottomChat, liveBottomVoice, liveBottomFirstcharge, liveBottomGift, liveBottomEmotion, liveBottomSixin, liveBottomUnreadCount, liveBottomMore);
    }
    // getResourceName returns the package:type/entry form. A missing live_bottom_gift, for
    // example, reports the package followed by :id/live_bottom_gift. Lookups stop at the first
    // gap, so later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
