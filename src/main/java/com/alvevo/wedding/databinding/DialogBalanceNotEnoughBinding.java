/*
 * Gives the balance-not-enough dialog's seven child views to callers as typed, non-null fields, so
 * they need no lookups of their own. Both inflate overloads inflate the layout and pass the root
 * to bind, and a caller may also call bind on a root it already holds. bind finds every child
 * under that root in a fixed order and then calls the private constructor. If a child is absent,
 * it stops at the first one and throws, so a binding that exists never holds a null field.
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

public final class DialogBalanceNotEnoughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  private DialogBalanceNotEnoughBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView level, @NonNull TextView time,
      @NonNull TextView title, @NonNull View midLine, @NonNull TextView cancel,
      @NonNull TextView sure) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.level = level;
    this.time = time;
    this.title = title;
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
  public static DialogBalanceNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBalanceNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it, and attaching is
    // done by hand below. A true attachToParent needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_balance_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if avatar, level and time are found but the title is not, id holds
    // dialog_not_enough_title when the block exits.
    missingId: {
      id = R.id.dialog_link_confirm_avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dialog_link_confirm_level;
      ImageView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.dialog_not_enough_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.dialog_not_enough_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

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

      return new DialogBalanceNotEnoughBinding((RelativeLayout) rootView, avatar, level, time,
          title, midLine, cancel, sure);
    }
    // Converts the numeric id into its full resource name, so the exception names the missing view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
