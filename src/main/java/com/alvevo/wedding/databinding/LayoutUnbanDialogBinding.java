/*
 * Holds the four views of the layout_unban_dialog layout, one image and three text views, found by
 * id under a RelativeLayout root. Each inflate overload ends in bind. bind checks the ids in a
 * fixed order and either builds the instance or throws a NullPointerException naming the first id
 * it could not find.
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

import com.ralratra.laiyu.R;

public final class LayoutUnbanDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView unbanBack;

  @NonNull
  public final TextView unbanId;

  @NonNull
  public final TextView unbanName;

  @NonNull
  public final TextView unbanSubmit;

  private LayoutUnbanDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView unbanBack,
      @NonNull TextView unbanId, @NonNull TextView unbanName, @NonNull TextView unbanSubmit) {
    this.rootView = rootView;
    this.unbanBack = unbanBack;
    this.unbanId = unbanId;
    this.unbanName = unbanName;
    this.unbanSubmit = unbanSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnbanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated without parent layout params and stays detached,
    // so getRoot() has to be added to a window or container elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnbanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_unban_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnbanDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run unban_back, unban_id, unban_name, unban_submit. If unban_back and unban_id exist
    // but unban_name does not, the block is left with id set to unban_name, and unban_submit is
    // never searched.
    missingId: {
      id = R.id.unban_back;
      ImageView unbanBack = rootView.findViewById(id);
      if (unbanBack == null) {
        break missingId;
      }

      id = R.id.unban_id;
      TextView unbanId = rootView.findViewById(id);
      if (unbanId == null) {
        break missingId;
      }

      id = R.id.unban_name;
      TextView unbanName = rootView.findViewById(id);
      if (unbanName == null) {
        break missingId;
      }

      id = R.id.unban_submit;
      TextView unbanSubmit = rootView.findViewById(id);
      if (unbanSubmit == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with another root type throws
      // ClassCastException here even when all four ids are found.
      return new LayoutUnbanDialogBinding((RelativeLayout) rootView, unbanBack, unbanId, unbanName,
          unbanSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
