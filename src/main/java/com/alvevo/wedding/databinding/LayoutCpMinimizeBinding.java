/*
 * Gives typed access to the two views of layout_cp_minimize, a Button and a FrameLayout. inflate
 * attaches the layout to a non-null parent and binds that parent, so getRoot returns the parent.
 * bind finds increase_btn and then play_container, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpMinimizeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button increaseButton;

  @NonNull
  public final FrameLayout playContainer;

  /**
   * Private, so bind is the only way to get an instance, and both arguments have already passed
   * its null checks.
   */
  private LayoutCpMinimizeBinding(@NonNull View rootView, @NonNull Button increaseButton,
      @NonNull FrameLayout playContainer) {
    this.rootView = rootView;
    this.increaseButton = increaseButton;
    this.playContainer = playContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A second inflate on the same parent makes bind find the views from the first inflate, because
   * the lookup returns the earliest match under parent.
   */
  @NonNull
  public static LayoutCpMinimizeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_minimize, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCpMinimizeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    // If both ids are missing, increase_btn is the one reported, since it is looked up first.
    missingId: {
      id = R.id.increase_btn;
      Button increaseButton = rootView.findViewById(id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.play_container;
      FrameLayout playContainer = rootView.findViewById(id);
      if (playContainer == null) {
        break missingId;
      }

      return new LayoutCpMinimizeBinding(rootView, increaseButton, playContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
