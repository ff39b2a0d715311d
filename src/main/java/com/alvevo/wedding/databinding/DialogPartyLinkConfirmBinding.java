/*
 * Wraps the dialog_party_link_confirm layout in an immutable binding over its RelativeLayout root.
 * bind checks eight child ids in a fixed order: avatar, content, description, role image, title,
 * mid_line, cancel and confirm. It returns a binding only when all eight resolve to views of their
 * declared types, and otherwise throws with the first missing id. The inflate overloads create the
 * tree and pass it to bind, so all three entry points apply the same checks. tv_cancel and tv_sure
 * are ids that other bindings here also use; each lookup searches only the tree under the given
 * root.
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

/**
 * Every field is assigned once by the private constructor, which only bind calls, after each
 * lookup has returned non-null.
 */
public final class DialogPartyLinkConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogLinkConfirmAvatar;

  @NonNull
  public final TextView dialogLinkConfirmContent;

  @NonNull
  public final TextView dialogLinkConfirmDesc;

  @NonNull
  public final ImageView dialogLinkConfirmRole;

  @NonNull
  public final TextView dialogLinkConfirmTitle;

  /**
   * midLine is declared as a plain View, so bind applies no cast and accepts any widget class
   * carrying this id.
   */
  @NonNull
  public final View midLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogPartyLinkConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView dialogLinkConfirmAvatar, @NonNull TextView dialogLinkConfirmContent,
      @NonNull TextView dialogLinkConfirmDesc, @NonNull ImageView dialogLinkConfirmRole,
      @NonNull TextView dialogLinkConfirmTitle, @NonNull View midLine,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogLinkConfirmAvatar = dialogLinkConfirmAvatar;
    this.dialogLinkConfirmContent = dialogLinkConfirmContent;
    this.dialogLinkConfirmDesc = dialogLinkConfirmDesc;
    this.dialogLinkConfirmRole = dialogLinkConfirmRole;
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

  @NonNull
  public static DialogPartyLinkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyLinkConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself. The returned root stays this layout's own
    // view, and the parent, if present, only supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_party_link_confirm, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyLinkConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_link_confirm_avatar;
      // Each cast expects the exact widget type. A view with the right id but an unrelated class
      // stops bind with ClassCastException, not the missing-view exception below.
      SimpleDraweeView dialogLinkConfirmAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (dialogLinkConfirmAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_content;
      TextView dialogLinkConfirmContent = (TextView) rootView.findViewById(id);
      if (dialogLinkConfirmContent == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_desc;
      TextView dialogLinkConfirmDesc = (TextView) rootView.findViewById(id);
      if (dialogLinkConfirmDesc == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_role;
      ImageView dialogLinkConfirmRole = (ImageView) rootView.findViewById(id);
      if (dialogLinkConfirmRole == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_title;
      TextView dialogLinkConfirmTitle = (TextView) rootView.findViewById(id);
      if (dialogLinkConfirmTitle == null) {
        break missingId;
      }

      id = R.id.mid_line;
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

      // The cast requires the inflated root to be a RelativeLayout, matching the return type of
      // getRoot().
      return new DialogPartyLinkConfirmBinding((RelativeLayout) rootView, dialogLinkConfirmAvatar,
          dialogLinkConfirmContent, dialogLinkConfirmDesc, dialogLinkConfirmRole,
          dialogLinkConfirmTitle, midLine, tvCancel, tvSure);
    }
    // Reached only by a break, with id set to the failed lookup. For example, if the role image is
    // absent, id is dialog_link_confirm_role, and title, mid_line and both buttons are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id goes into the message, so the failing layout entry is
    // named, not just a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
