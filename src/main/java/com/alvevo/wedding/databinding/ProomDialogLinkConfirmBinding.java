/*
 * Gives typed access to a confirmation dialog layout whose RelativeLayout root holds an avatar
 * image, a level icon, a title, a divider view and cancel and confirm texts. The one-argument
 * inflate produces a detached view. The three-argument form can add the view to a parent. Both end
 * in bind, which requires all six ids in a fixed order and casts the root to RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ProomDialogLinkConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogLinkConfirmAvatar;

  @NonNull
  public final ImageView dialogLinkConfirmLevel;

  @NonNull
  public final TextView dialogLinkConfirmTitle;

  /**
   * midLine is kept as a plain View, so no particular widget type is required for it.
   */
  @NonNull
  public final View midLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private ProomDialogLinkConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView dialogLinkConfirmAvatar, @NonNull ImageView dialogLinkConfirmLevel,
      @NonNull TextView dialogLinkConfirmTitle, @NonNull View midLine, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogLinkConfirmAvatar = dialogLinkConfirmAvatar;
    this.dialogLinkConfirmLevel = dialogLinkConfirmLevel;
    this.dialogLinkConfirmTitle = dialogLinkConfirmTitle;
    this.midLine = midLine;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This delegates with a null parent and no attachment. The result has no parent and gets no
   * layout parameters from one, which suits content set into a dialog.
   */
  @NonNull
  public static ProomDialogLinkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProomDialogLinkConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the view is added to it only through the
    // addView call below.
    View root = inflater.inflate(R.layout.proom_dialog_link_confirm, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProomDialogLinkConfirmBinding bind(@NonNull View rootView) {
    // id keeps the last id that was tried, so the exception names the first view not found in the
    // order avatar, level, title, mid_line, tv_cancel, tv_sure.
    int id;
    missingId: {
      id = R.id.dialog_link_confirm_avatar;
      SimpleDraweeView dialogLinkConfirmAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (dialogLinkConfirmAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_level;
      ImageView dialogLinkConfirmLevel = (ImageView) rootView.findViewById(id);
      if (dialogLinkConfirmLevel == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_title;
      TextView dialogLinkConfirmTitle = (TextView) rootView.findViewById(id);
      if (dialogLinkConfirmTitle == null) {
        break missingId;
      }

      id = R.id.mid_line;
      // This lookup has no cast because the field is a plain View, so only a missing mid_line can
      // fail here, never a type mismatch.
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all six children are found.
      return new ProomDialogLinkConfirmBinding((RelativeLayout) rootView, dialogLinkConfirmAvatar,
          dialogLinkConfirmLevel, dialogLinkConfirmTitle, midLine, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
