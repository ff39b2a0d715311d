/*
 * Binds the dialog_link_accept layout, a RelativeLayout root with an avatar SimpleDraweeView, a
 * level ImageView, a divider View and three TextViews. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up all six ids in order and
 * constructs the binding only when none is missing.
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

public final class DialogLinkAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView level;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  private DialogLinkAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView title, @NonNull ImageView level,
      @NonNull View midLine, @NonNull TextView cancel, @NonNull TextView sure) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.level = level;
    this.midLine = midLine;
    this.cancel = cancel;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned with attachToRoot false is the layout's own root, which is what bind
    // needs; attachment follows by hand.
    View root = inflater.inflate(R.layout.dialog_link_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkAcceptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_link_accept_avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dialog_link_accept_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The level field comes from dialog_link_maker_level, not a dialog_link_accept id, so both
      // names must stay in step with the layout.
      id = R.id.dialog_link_maker_level;
      ImageView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      // tv_cancel and tv_sure are ids that other dialog layouts share; since lookup starts at this
      // root, only this layout's views are returned.
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      return new DialogLinkAcceptBinding((RelativeLayout) rootView, avatar, title, level, midLine,
          cancel, sure);
    }
    // For example, with avatar, title and level found but mid_line absent, the exception names
    // mid_line, and the cancel and sure lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
