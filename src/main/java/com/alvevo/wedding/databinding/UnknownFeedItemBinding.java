/*
 * Wraps the unknown_feed_item layout, whose binding keeps only its RelativeLayout root and no
 * child views; inflate creates the tree and always hands it to bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class UnknownFeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private UnknownFeedItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnknownFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unknown_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnknownFeedItemBinding bind(@NonNull View rootView) {
    // With no children to find, this is the only check; a null root fails with a
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Any other root type throws ClassCastException here.
    return new UnknownFeedItemBinding((RelativeLayout) rootView);
  }
}
