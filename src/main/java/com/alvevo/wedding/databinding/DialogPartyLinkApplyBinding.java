/*
 * Turns the dialog_party_link_apply layout into one typed object that holds its RelativeLayout
 * root and five child views: an avatar image, two texts and two buttons. Both inflate overloads
 * build the view tree and then call bind. bind finds each child by id in a fixed order. It either
 * returns a fully filled binding or throws with the first id it could not find. The fields never
 * change after construction, so callers read them directly and pass getRoot() to whatever shows
 * the dialog.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * Only bind can create an instance, because the constructor is private, and bind calls it only
 * after all five lookups succeed, so every field is non-null.
 */
public final class DialogPartyLinkApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogLinkApplyAvatar;

  @NonNull
  public final TextView dialogLinkApplyContent;

  @NonNull
  public final TextView dialogLinkApplyTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogPartyLinkApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView dialogLinkApplyAvatar, @NonNull TextView dialogLinkApplyContent,
      @NonNull TextView dialogLinkApplyTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogLinkApplyAvatar = dialogLinkApplyAvatar;
    this.dialogLinkApplyContent = dialogLinkApplyContent;
    this.dialogLinkApplyTitle = dialogLinkApplyTitle;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyLinkApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // a container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyLinkApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned view is this layout's own root rather
    // than the parent. When a parent is given, it is still used to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_party_link_apply, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyLinkApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_link_apply_avatar;
      SimpleDraweeView dialogLinkApplyAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (dialogLinkApplyAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_link_apply_content;
      TextView dialogLinkApplyContent = (TextView) rootView.findViewById(id);
      if (dialogLinkApplyContent == null) {
        break missingId;
      }

      id = R.id.dialog_link_apply_title;
      TextView dialogLinkApplyTitle = (TextView) rootView.findViewById(id);
      if (dialogLinkApplyTitle == null) {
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

      // This cast requires the layout's top view to be a RelativeLayout; any other root type fails
      // here with ClassCastException.
      return new DialogPartyLinkApplyBinding((RelativeLayout) rootView, dialogLinkApplyAvatar,
          dialogLinkApplyContent, dialogLinkApplyTitle, tvCancel, tvSure);
    }
    // id still holds the lookup that failed. For example, if the avatar is found but the content
    // text is missing, id is dialog_link_apply_content, and the title and both buttons are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
