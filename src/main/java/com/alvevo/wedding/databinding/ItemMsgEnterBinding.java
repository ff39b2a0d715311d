/*
 * Binds the item_msg_enter layout, exposing its welcome TextView and content EmojiTextView.
 * inflate builds the tree, optionally attaches it to parent, and calls bind. bind finds both views
 * and throws a NullPointerException naming the first missing id. It returns the binding only when
 * the root is a LinearLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemMsgEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final EmojiTextView content;

  private ItemMsgEnterBinding(@NonNull LinearLayout rootView, @NonNull TextView welcome,
      @NonNull EmojiTextView content) {
    this.rootView = rootView;
    this.welcome = welcome;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value while parent still shapes its layout params;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_msg_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgEnterBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup, so if enter_welcome is missing the block exits at once and
    // the error names enter_welcome rather than tv_content.
    missingId: {
      id = R.id.enter_welcome;
      TextView welcome = rootView.findViewById(id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMsgEnterBinding((LinearLayout) rootView, welcome, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
