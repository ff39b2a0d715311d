/*
 * Binds the six children of layout_yule_live_link into public final fields: three SimpleDraweeView
 * slots, a crown image for the first slot, a mute ImageView and a FrameLayout player container.
 * inflate puts the layout's children straight into a required parent, and bind treats that parent
 * as the root. The ids are checked in a fixed order and the first missing one ends binding with an
 * exception, so all fields of a returned binding are non-null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutYuleLiveLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView contribution1;

  /**
   * Has its own id, R.id.link_contribution_1_crown, and is checked separately from contribution1,
   * so the layout must contain both views.
   */
  @NonNull
  public final SimpleDraweeView contribution1Crown;

  @NonNull
  public final SimpleDraweeView contribution2;

  @NonNull
  public final SimpleDraweeView contribution3;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final FrameLayout playerContainer;

  private LayoutYuleLiveLinkBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView contribution1, @NonNull SimpleDraweeView contribution1Crown,
      @NonNull SimpleDraweeView contribution2, @NonNull SimpleDraweeView contribution3,
      @NonNull ImageView muteButton, @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.contribution1 = contribution1;
    this.contribution1Crown = contribution1Crown;
    this.contribution2 = contribution2;
    this.contribution3 = contribution3;
    this.muteButton = muteButton;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view was given to bind; after inflate, that is the caller's parent.
    return rootView;
  }

  @NonNull
  public static LayoutYuleLiveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front and names it in the exception, because the inflated children
    // are attached to parent and searched from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_yule_live_link, parent);
    // bind receives parent, so the search covers all of parent's descendants, not only the ones
    // just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutYuleLiveLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.link_contribution_1;
      SimpleDraweeView contribution1 = rootView.findViewById(id);
      if (contribution1 == null) {
        break missingId;
      }

      id = R.id.link_contribution_1_crown;
      SimpleDraweeView contribution1Crown = rootView.findViewById(id);
      if (contribution1Crown == null) {
        break missingId;
      }

      id = R.id.link_contribution_2;
      SimpleDraweeView contribution2 = rootView.findViewById(id);
      if (contribution2 == null) {
        break missingId;
      }

      id = R.id.link_contribution_3;
      SimpleDraweeView contribution3 = rootView.findViewById(id);
      if (contribution3 == null) {
        break missingId;
      }

      // Uses the same ids as the mute button and player container in LayoutYuleLinkBinding. In a
      // shared parent, findViewById returns the first match in tree order.
      id = R.id.link_mute_btn;
      ImageView muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.live_player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      return new LayoutYuleLiveLinkBinding(rootView, contribution1, contribution1Crown,
          contribution2, contribution3, muteButton, playerContainer);
    }
    // Reached only through a break, with id set to the first view not found, and used to name that
    // view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
