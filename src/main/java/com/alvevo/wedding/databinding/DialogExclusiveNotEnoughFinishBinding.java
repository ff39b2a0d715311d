/*
 * Binds the dialog_exclusive_not_enough_finish layout: a LinearLayout root with a plain divider
 * View and five TextViews. The inflate overloads build the tree from the layout resource and call
 * bind. bind finds all six children before building the binding, so callers get either every view
 * or a NullPointerException naming the first absent id. Ids such as tv_cancel and tv_sure also
 * appear in other dialog layouts; lookups start from this root, so only this layout's views are
 * found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogExclusiveNotEnoughFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView linkCost;

  @NonNull
  public final TextView linkTime;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogExclusiveNotEnoughFinishBinding(@NonNull LinearLayout rootView,
      @NonNull View midLine, @NonNull TextView cancel, @NonNull TextView linkCost,
      @NonNull TextView linkTime, @NonNull TextView sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.midLine = midLine;
    this.cancel = cancel;
    this.linkCost = linkCost;
    this.linkTime = linkTime;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveNotEnoughFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveNotEnoughFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_exclusive_not_enough_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveNotEnoughFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mid_line;
      // midLine is typed as View, so a view of any class with id mid_line satisfies this lookup.
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_link_cost;
      TextView linkCost = rootView.findViewById(id);
      if (linkCost == null) {
        break missingId;
      }

      id = R.id.tv_linke_time;
      TextView linkTime = rootView.findViewById(id);
      if (linkTime == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new DialogExclusiveNotEnoughFinishBinding((LinearLayout) rootView, midLine, cancel,
          linkCost, linkTime, sure, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
