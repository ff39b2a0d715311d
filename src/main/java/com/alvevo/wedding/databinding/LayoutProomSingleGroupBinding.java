/*
 * Binds a layout holding an add label, an avatar view and a number label, whose root is the view
 * the content lives in rather than a view of its own. inflate adds the content to the given parent
 * and binds that parent; bind can also be called directly on a view that already contains these
 * ids.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

public final class LayoutProomSingleGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView num;

  private LayoutProomSingleGroupBinding(@NonNull View rootView, @NonNull TextView add,
      @NonNull UserAvatarView avatar, @NonNull TextView num) {
    this.rootView = rootView;
    this.add = add;
    this.avatar = avatar;
    this.num = num;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProomSingleGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add, avatar, num, so when several are missing the exception names
    // the first of them in that order.
    missingId: {
      id = R.id.single_group_add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.single_group_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.single_group_num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      return new LayoutProomSingleGroupBinding(rootView, add, avatar, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutProomSingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached directly to parent and bind then searches all of parent, so these
    // ids must not also appear elsewhere in it.
    inflater.inflate(R.layout.layout_proom_single_group, parent);
    return bind(parent);
  }
}
