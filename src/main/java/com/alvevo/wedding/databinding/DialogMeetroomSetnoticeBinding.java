/*
 * Binds the dialog_meetroom_setnotice layout to typed final fields: a LinearLayout root with a
 * notice EditText, a counter TextView and cancel and OK text views. The only inflate overload
 * takes a parent and an attach flag and then calls bind. Bind can also be used on an existing
 * root, and it looks up all four views before building the binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogMeetroomSetnoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText noticeEditText;

  private DialogMeetroomSetnoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView okButton, @NonNull TextView countText,
      @NonNull EditText noticeEditText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.countText = countText;
    this.noticeEditText = noticeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetroomSetnoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the value handed to bind is always
    // the layout's own root, never the parent. Parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.dialog_meetroom_setnotice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetroomSetnoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go btn_cancel, btn_ok, set_notice_count, set_notice_et. For example, a tree missing
    // both btn_ok and set_notice_et reports btn_ok, since the search stops there.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.set_notice_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.set_notice_et;
      EditText noticeEditText = rootView.findViewById(id);
      if (noticeEditText == null) {
        break missingId;
      }

      return new DialogMeetroomSetnoticeBinding((LinearLayout) rootView, cancelButton, okButton,
          countText, noticeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
