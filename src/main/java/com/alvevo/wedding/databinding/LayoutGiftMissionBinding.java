/*
 * Gives typed access to the gift mission layout: two drawee images, their container, a progress
 * view and a tips text. inflate adds the layout's views into a required parent and binds that
 * parent, so getRoot returns the caller's own view. bind looks up five ids in a fixed order and
 * throws NullPointerException naming the first one it cannot find. Each field name drops the
 * gift_mission_ prefix of its id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.mission.ui.GiftMissionProgressView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutGiftMissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up first, under gift_mission_anim_view. icon below is a separate drawee, found under
   * gift_mission_icon.
   */
  @NonNull
  public final SimpleDraweeView animView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final GiftMissionProgressView progress;

  @NonNull
  public final TextView tips;

  private LayoutGiftMissionBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView animView, @NonNull SimpleDraweeView icon,
      @NonNull RelativeLayout iconContainer, @NonNull GiftMissionProgressView progress,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.animView = animView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.progress = progress;
    this.tips = tips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftMissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, because the inflate below attaches into parent and bind
    // then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gift_mission, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftMissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gift_mission_anim_view;
      SimpleDraweeView animView = (SimpleDraweeView) rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.gift_mission_icon;
      SimpleDraweeView icon = (SimpleDraweeView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.gift_mission_icon_container;
      RelativeLayout iconContainer = (RelativeLayout) rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.gift_mission_progress;
      // If the view with this id is not a GiftMissionProgressView, the cast throws
      // ClassCastException rather than the missing-view error.
      GiftMissionProgressView progress = (GiftMissionProgressView) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.gift_mission_tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      return new LayoutGiftMissionBinding(rootView, animView, icon, iconContainer, progress, tips);
    }
    // Reached only through a break, so id is the first missing one of the five. If only the tips
    // view is absent, for example, the message names gift_mission_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
