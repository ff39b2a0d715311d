/*
 * Binds the item_msg_gift layout, exposing a SimpleDraweeView and an EmojiTextView as final
 * fields. inflate builds the tree, attaches it to parent only when requested, and calls bind. bind
 * finds both ids and throws a NullPointerException naming the first missing one. It requires the
 * root to be a RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemMsgGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView gift;

  @NonNull
  public final EmojiTextView content;

  private ItemMsgGiftBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView gift,
      @NonNull EmojiTextView content) {
    this.rootView = rootView;
    this.gift = gift;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, while parent still
    // supplies layout params; attaching is left to addView.
    View root = inflater.inflate(R.layout.item_msg_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a missing sdv_gift ends the block immediately and the
    // message names sdv_gift without tv_content ever being searched.
    missingId: {
      id = R.id.sdv_gift;
      SimpleDraweeView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMsgGiftBinding((RelativeLayout) rootView, gift, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
