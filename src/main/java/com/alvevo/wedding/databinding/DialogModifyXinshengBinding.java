/*
 * Binds the dialog_modify_xinsheng layout to typed final fields: a LinearLayout root with a
 * TopBar, an EditText and a count TextView. The inflate overloads build the tree and pass its root
 * to bind. Bind resolves the three children by id and throws on the first one absent, so a
 * returned binding has every field set.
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

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class DialogModifyXinshengBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText jiaoyouEditText;

  private DialogModifyXinshengBinding(@NonNull LinearLayout rootView, @NonNull TopBar topBar,
      @NonNull TextView countText, @NonNull EditText jiaoyouEditText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.countText = countText;
    this.jiaoyouEditText = jiaoyouEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyXinshengBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyXinshengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. Attachment happens only through the addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_modify_xinsheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyXinshengBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Check order is the top bar, then the count text, then the edit text; after a break, id holds
    // the one that was reported missing.
    missingId: {
      id = R.id.modify_xinsheng_topbar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_modify_jiaoyou_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.user_modify_jiaoyou_et;
      EditText jiaoyouEditText = rootView.findViewById(id);
      if (jiaoyouEditText == null) {
        break missingId;
      }

      return new DialogModifyXinshengBinding((LinearLayout) rootView, topBar, countText,
          jiaoyouEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
