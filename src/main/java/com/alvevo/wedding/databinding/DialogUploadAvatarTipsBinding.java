/*
 * Gives typed access to the views of the dialog_upload_avatar_tips layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up tips_text, tv_sure and
 * upload_avatar_close in that order and wraps them with the root LinearLayout. The lookups stop at
 * the first view that is absent, so the exception names only that ID.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogUploadAvatarTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final ImageView uploadAvatarClose;

  private DialogUploadAvatarTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tipsText,
      @NonNull TextView tvSure, @NonNull ImageView uploadAvatarClose) {
    this.rootView = rootView;
    this.tipsText = tipsText;
    this.tvSure = tvSure;
    this.uploadAvatarClose = uploadAvatarClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach set to false and added to the parent by hand only when
   * attachToParent is true, so the parent still supplies layout params while attaching stays the
   * caller's choice. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static DialogUploadAvatarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_avatar_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all three lookups succeed, so a root of another
   * type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static DialogUploadAvatarTipsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tips_text;
      TextView tipsText = (TextView) rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.upload_avatar_close;
      ImageView uploadAvatarClose = (ImageView) rootView.findViewById(id);
      if (uploadAvatarClose == null) {
        break missingId;
      }

      return new DialogUploadAvatarTipsBinding((LinearLayout) rootView, tipsText, tvSure,
          uploadAvatarClose);
    }
    // This line is reached only through break missingId, and id still holds the ID of the first
    // view not found. For example, if tv_sure is absent, id is R.id.tv_sure and getResourceName
    // turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
