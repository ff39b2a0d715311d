/*
 * Binds the six children of layout_yule_bottom into public final fields: a LinearLayout input
 * button, gift, more, share and unread ImageViews, and a FrameLayout container. The layout is
 * inflated straight into a parent the caller supplies, and bind then searches that parent, so the
 * parent itself becomes the binding's root. bind checks the six ids in a fixed order and throws on
 * the first one absent, so every field of a constructed binding is non-null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutYuleBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout messageInputButton;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final FrameLayout sixinContainer;

  @NonNull
  public final ImageView unreadIcon;

  private LayoutYuleBottomBinding(@NonNull View rootView,
      @NonNull LinearLayout messageInputButton, @NonNull ImageView giftButton,
      @NonNull ImageView moreButton, @NonNull ImageView shareButton,
      @NonNull FrameLayout sixinContainer, @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.messageInputButton = messageInputButton;
    this.giftButton = giftButton;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
    this.sixinContainer = sixinContainer;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For bindings made through inflate, this is the parent passed in, not a view this class
    // created.
    return rootView;
  }

  @NonNull
  public static LayoutYuleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's children are added directly into it; this check
    // fails fast and names "parent", so the failure doesn't surface inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // Because the two-argument inflate gets a non-null root, it attaches the inflated content to
    // parent, so the bound views become descendants of parent.
    inflater.inflate(R.layout.layout_yule_bottom, parent);
    // Binding the parent instead of a separate inflated root means findViewById searches all of
    // parent. If parent already held a view with one of these ids, the first match in its tree is
    // the one bound.
    return bind(parent);
  }

  @NonNull
  public static LayoutYuleBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_message_input;
      LinearLayout messageInputButton = rootView.findViewById(id);
      if (messageInputButton == null) {
        break missingId;
      }

      id = R.id.live_bottom_gift;
      ImageView giftButton = rootView.findViewById(id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.live_bottom_more;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.live_bottom_share;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.live_bottom_sixin;
      FrameLayout sixinContainer = rootView.findViewById(id);
      if (sixinContainer == null) {
        break missingId;
      }

      id = R.id.live_bottom_unread;
      ImageView unreadIcon = rootView.findViewById(id);
      if (unreadIcon == null) {
        break missingId;
      }

      return new LayoutYuleBottomBinding(rootView, messageInputButton, giftButton, moreButton,
          shareButton, sixinContainer, unreadIcon);
    }
    // Reached only through a break, with id holding the first unresolved id; for example,
    // R.id.live_bottom_more when the gift button was found but the more button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
