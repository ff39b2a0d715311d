/*
 * Binds the dialog_exclusive_finish layout to four TextViews under a LinearLayout root. inflate
 * builds the view tree from the layout resource and hands it to bind. bind resolves tv_link_cost,
 * tv_linke_time, tv_sure and tv_title in that order and only then constructs the binding, so its
 * fields are never null.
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

public final class DialogExclusiveFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkCost;

  @NonNull
  public final TextView linkTime;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogExclusiveFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView linkCost,
      @NonNull TextView linkTime, @NonNull TextView sure, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static DialogExclusiveFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exclusive_finish, parent, false);
    // The root is added by hand after it was inflated detached, so bind works on the layout root;
    // this step needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_link_cost;
      TextView linkCost = rootView.findViewById(id);
      if (linkCost == null) {
        break missingId;
      }

      // The linkTime field is bound from tv_linke_time, so renaming that layout id means changing
      // this constant too.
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

      return new DialogExclusiveFinishBinding((LinearLayout) rootView, linkCost, linkTime, sure,
          title);
    }
    // Reached only through a break, with id naming the failed lookup; for example, tv_sure when
    // cost and time were found but sure was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
