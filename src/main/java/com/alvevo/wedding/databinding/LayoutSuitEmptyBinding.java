/*
 * Binds an empty-state panel holding an icon, a message and a jump button. inflate creates the
 * panel unattached, adds it to parent when asked, and hands the root to bind. bind finds the three
 * views in order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutSuitEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView jumpButton;

  private LayoutSuitEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull TextView jumpButton) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.jumpButton = jumpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout parameters. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_suit_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuitEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its ID and breaks to the error path, skipping construction.
    missingId: {
      ImageView emptyIcon = rootView.findViewById(R.id.empty_iv);
      if (emptyIcon == null) {
        id = R.id.empty_iv;
        break missingId;
      }
      TextView emptyText = rootView.findViewById(R.id.empty_text);
      if (emptyText == null) {
        id = R.id.empty_text;
        break missingId;
      }
      TextView jumpButton = rootView.findViewById(R.id.jump_btn);
      if (jumpButton == null) {
        id = R.id.jump_btn;
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutSuitEmptyBinding((ConstraintLayout) rootView, emptyIcon, emptyText,
          jumpButton);
    }
    // If empty_iv and jump_btn were both missing, only empty_iv would be reported, because the
    // checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
