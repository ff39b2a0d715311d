/*
 * Binds a bar of seven ImageViews, a plain View and an UnreadCountTextView, attaching the layout
 * into a caller's parent. inflate inflates into the parent and passes the parent to bind. bind
 * checks nine ids in a fixed order and either builds the binding from all nine views or throws a
 * NullPointerException naming the first missing id. The constructor only stores what bind found,
 * so every field is non-null for the binding's lifetime.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.message.ui.UnreadCountTextView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutProomBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnMessageInput;

  @NonNull
  public final ImageView liveBottomEmotion;

  @NonNull
  public final ImageView liveBottomFirstcharge;

  @NonNull
  public final ImageView liveBottomGift;

  @NonNull
  public final ImageView liveBottomMore;

  @NonNull
  public final ImageView liveBottomShare;

  @NonNull
  public final ImageView liveBottomSixin;

  /**
   * Typed as a plain View, so a view of any class with the id live_bottom_unread_holder passes the
   * lookup; bind checks only that it is present.
   */
  @NonNull
  public final View liveBottomUnreadHolder;

  /**
   * Typed as UnreadCountTextView, so the view with the id live_bottom_unread_im must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final UnreadCountTextView liveBottomUnreadIm;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private LayoutProomBottomBinding(@NonNull View rootView, @NonNull ImageView btnMessageInput,
      @NonNull ImageView liveBottomEmotion, @NonNull ImageView liveBottomFirstcharge,
      @NonNull ImageView liveBottomGift, @NonNull ImageView liveBottomMore,
      @NonNull ImageView liveBottomShare, @NonNull ImageView liveBottomSixin,
      @NonNull View liveBottomUnreadHolder, @NonNull UnreadCountTextView liveBottomUnreadIm) {
    this.rootView = rootView;
    this.btnMessageInput = btnMessageInput;
    this.liveBottomEmotion = liveBottomEmotion;
    this.liveBottomFirstcharge = liveBottomFirstcharge;
    this.liveBottomGift = liveBottomGift;
    this.liveBottomMore = liveBottomMore;
    this.liveBottomShare = liveBottomShare;
    this.liveBottomSixin = liveBottomSixin;
    this.liveBottomUnreadHolder = liveBottomUnreadHolder;
    this.liveBottomUnreadIm = liveBottomUnreadIm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating; without a parent, bind would have nothing to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_proom_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProomBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and the reported id depends on it. If live_bottom_gift and
      // live_bottom_sixin are both missing, the exception names live_bottom_gift, because its null
      // check breaks out first and id is not reassigned afterwards.
      id = R.id.btn_message_input;
      ImageView btnMessageInput = rootView.findViewById(id);
      if (btnMessageInput == null) {
        break missingId;
      }

      id = R.id.live_bottom_emotion;
      ImageView liveBottomEmotion = rootView.findViewById(id);
      if (liveBottomEmotion == null) {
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

      id = R.id.live_bottom_more;
      ImageView liveBottomMore = rootView.findViewById(id);
      if (liveBottomMore == null) {
        break missingId;
      }

      id = R.id.live_bottom_share;
      ImageView liveBottomShare = rootView.findViewById(id);
      if (liveBottomShare == null) {
        break missingId;
      }

      id = R.id.live_bottom_sixin;
      ImageView liveBottomSixin = rootView.findViewById(id);
      if (liveBottomSixin == null) {
        break missingId;
      }

      id = R.id.live_bottom_unread_holder;
      View liveBottomUnreadHolder = rootView.findViewById(id);
      if (liveBottomUnreadHolder == null) {
        break missingId;
      }

      id = R.id.live_bottom_unread_im;
      UnreadCountTextView liveBottomUnreadIm = rootView.findViewById(id);
      if (liveBottomUnreadIm == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new LayoutProomBottomBinding(rootView, btnMessageInput, liveBottomEmotion,
          liveBottomFirstcharge, liveBottomGift, liveBottomMore, liveBottomShare, liveBottomSixin,
          liveBottomUnreadHolder, liveBottomUnreadIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
