/*
 * Gives typed access to the dialog_zhenren_verify_tips layout. That layout uses the same three IDs
 * as the upload-avatar tips dialog: tips_text, tv_sure and upload_avatar_close. inflate builds the
 * view tree and passes its root to bind. bind resolves the IDs in that order and throws on the
 * first one that is absent. Because the IDs are shared, a change to either layout's IDs has to be
 * matched in both bind methods.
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

public final class DialogZhenrenVerifyTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final ImageView uploadAvatarClose;

  private DialogZhenrenVerifyTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipsText, @NonNull TextView tvSure, @NonNull ImageView uploadAvatarClose) {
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
   * No parent-less overload exists here, so callers always supply parent and attachToParent. The
   * root is added to the parent only when that flag is true.
   */
  @NonNull
  public static DialogZhenrenVerifyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zhenren_verify_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout after the three lookups succeed, so a mismatched root type
   * surfaces as a ClassCastException.
   */
  @NonNull
  public static DialogZhenrenVerifyTipsBinding bind(@NonNull View rootView) {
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

      return new DialogZhenrenVerifyTipsBinding((LinearLayout) rootView, tipsText, tvSure,
          uploadAvatarClose);
    }
    // id holds the ID of the lookup that broke out of the block. For example, if
    // upload_avatar_close is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
