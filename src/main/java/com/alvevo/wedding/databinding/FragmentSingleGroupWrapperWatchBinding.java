/*
 * Gives typed access to the watch variant of the single-group wrapper: a RelativeLayout root
 * holding a close icon, a title, a top title bar, a join/quit text and a FrameLayout container.
 * bind checks the five children in order and builds the holder only when all of them are present;
 * otherwise it throws a NullPointerException naming the first absent id. inflate inflates the
 * layout and then hands it to bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class FragmentSingleGroupWrapperWatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogSingleGroupClose;

  @NonNull
  public final TextView dialogSingleGroupTitle;

  @NonNull
  public final FrameLayout flSingleGroupContainer;

  @NonNull
  public final RelativeLayout rlSingleTopTitle;

  @NonNull
  public final TextView tvJoinQuit;

  private FragmentSingleGroupWrapperWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogSingleGroupClose, @NonNull TextView dialogSingleGroupTitle,
      @NonNull FrameLayout flSingleGroupContainer, @NonNull RelativeLayout rlSingleTopTitle,
      @NonNull TextView tvJoinQuit) {
    this.rootView = rootView;
    this.dialogSingleGroupClose = dialogSingleGroupClose;
    this.dialogSingleGroupTitle = dialogSingleGroupTitle;
    this.flSingleGroupContainer = flSingleGroupContainer;
    this.rlSingleTopTitle = rlSingleTopTitle;
    this.tvJoinQuit = tvJoinQuit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleGroupWrapperWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView after inflating with false, so the returned
    // binding wraps the inflated root itself; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_group_wrapper_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleGroupWrapperWatchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The ids are checked in the order close, title, container, top bar, join/quit; if several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.dialog_single_group_close;
      ImageView dialogSingleGroupClose = rootView.findViewById(id);
      if (dialogSingleGroupClose == null) {
        break missingId;
      }

      id = R.id.dialog_single_group_title;
      TextView dialogSingleGroupTitle = rootView.findViewById(id);
      if (dialogSingleGroupTitle == null) {
        break missingId;
      }

      id = R.id.fl_single_group_container;
      FrameLayout flSingleGroupContainer = rootView.findViewById(id);
      if (flSingleGroupContainer == null) {
        break missingId;
      }

      id = R.id.rl_single_top_title;
      RelativeLayout rlSingleTopTitle = rootView.findViewById(id);
      if (rlSingleTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_join_quit;
      // A view of another class at this id makes the implicit cast to TextView throw
      // ClassCastException instead of the missing-view error.
      TextView tvJoinQuit = rootView.findViewById(id);
      if (tvJoinQuit == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when it is not a RelativeLayout.
      return new FragmentSingleGroupWrapperWatchBinding((RelativeLayout) rootView,
          dialogSingleGroupClose, dialogSingleGroupTitle, flSingleGroupContainer, rlSingleTopTitle,
          tvJoinQuit);
    }
    // The message carries the resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
