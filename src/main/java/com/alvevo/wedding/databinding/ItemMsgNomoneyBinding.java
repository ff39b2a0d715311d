/*
 * Binds the item_msg_nomoney layout, exposing an EmojiTextView and a recharge TextView as final
 * fields. inflate builds the tree, optionally attaches it to parent, and calls bind. bind looks up
 * both ids and throws a NullPointerException naming the first missing one. It returns the binding
 * only for a RelativeLayout root.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemMsgNomoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final TextView recharge;

  private ItemMsgNomoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiTextView content, @NonNull TextView recharge) {
    this.rootView = rootView;
    this.content = content;
    this.recharge = recharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgNomoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result while parent provides layout params;
    // the addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_msg_nomoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgNomoneyBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup makes the error precise: tv_content present but tv_recharge
    // absent breaks at the second step and names tv_recharge.
    missingId: {
      id = R.id.tv_content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new ItemMsgNomoneyBinding((RelativeLayout) rootView, content, recharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
