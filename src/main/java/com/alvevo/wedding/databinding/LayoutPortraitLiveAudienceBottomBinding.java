/*
 * Binds the views of a portrait live-audience bottom bar layout to typed final fields. The static
 * bind method looks up each child under the given root by resource ID, in a fixed order. Only if
 * all nine are found does it build the binding through the private constructor, and getRoot then
 * returns that root as a ConstraintLayout. If any child is absent, bind throws a
 * NullPointerException naming the first ID that was not found.
 */
package com.alvevo.wedding.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.message.ui.UnreadCountTextView;
import com.ralratra.laiyu.R;

public final class LayoutPortraitLiveAudienceBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final View liveBottomUnreadHolder;

  @NonNull
  public final UnreadCountTextView liveBottomUnreadIm;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LayoutPortraitLiveAudienceBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMessageInput, @NonNull ImageView liveBottomEmotion,
      @NonNull ImageView liveBottomFirstcharge, @NonNull ImageView liveBottomGift,
      @NonNull ImageView liveBottomMore, @NonNull ImageView liveBottomShare,
      @NonNull ImageView liveBottomSixin, @NonNull View liveBottomUnreadHolder,
      @NonNull UnreadCountTextView liveBottomUnreadIm) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitLiveAudienceBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing ID. A successful run returns from inside the block, so the code after it
    // runs only on failure. For example, if live_bottom_gift is absent, the first three lookups
    // succeed, id becomes R.id.live_bottom_gift, the break skips the rest, and that name is
    // reported.
    missingId: {
      id = R.id.btn_message_input;
      // The cast throws ClassCastException if a view exists under this ID but is not an ImageView;
      // only a null result takes the missing-ID path.
      ImageView btnMessageInput = (ImageView) rootView.findViewById(id);
      if (btnMessageInput == null) {
        break missingId;
      }

      id = R.id.live_bottom_emotion;
      ImageView liveBottomEmotion = (ImageView) rootView.findViewById(id);
      if (liveBottomEmotion == null) {
        break missingId;
      }

      id = R.id.live_bottom_firstcharge;
      ImageView liveBottomFirstcharge = (ImageView) rootView.findViewById(id);
      if (liveBottomFirstcharge == null) {
        break missingId;
      }

      id = R.id.live_bottom_gift;
      ImageView liveBottomGift = (ImageView) rootView.findViewById(id);
      if (liveBottomGift == null) {
        break missingId;
      }

      id = R.id.live_bottom_more;
      ImageView liveBottomMore = (ImageView) rootView.findViewById(id);
      if (liveBottomMore == null) {
        break missingId;
      }

      id = R.id.live_bottom_share;
      ImageView liveBottomShare = (ImageView) rootView.findViewById(id);
      if (liveBottomShare == null) {
        break missingId;
      }

      id = R.id.live_bottom_sixin;
      ImageView liveBottomSixin = (ImageView) rootView.findViewById(id);
      if (liveBottomSixin == null) {
        break missingId;
      }

      id = R.id.live_bottom_unread_holder;
      // Looked up as a plain View with no cast, so any view type under this ID satisfies the
      // check.
      View liveBottomUnreadHolder = rootView.findViewById(id);
      if (liveBottomUnreadHolder == null) {
        break missingId;
      }

      id = R.id.live_bottom_unread_im;
      UnreadCountTextView liveBottomUnreadIm = (UnreadCountTextView) rootView.findViewById(id);
      if (liveBottomUnreadIm == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      return new LayoutPortraitLiveAudienceBottomBinding((ConstraintLayout) rootView, btnMessageInput,
          liveBottomEmotion, liveBottomFirstcharge, liveBottomGift, liveBottomMore, liveBottomShare,
          liveBottomSixin, liveBottomUnreadHolder, liveBottomUnreadIm);
    }
    // Turns the int ID into its full resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
