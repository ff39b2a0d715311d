/*
 * Binds the views of layout_cp_float_video, whose contents are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the views to the
 * parent and then passes the parent itself to bind, so getRoot returns that parent. bind finds
 * three child views by id and throws if any of them is absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpFloatVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout pubContainer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final SimpleDraweeView videoMask;

  private LayoutCpFloatVideoBinding(@NonNull View rootView, @NonNull FrameLayout pubContainer,
      @NonNull FrameLayout videoContainer, @NonNull SimpleDraweeView videoMask) {
    this.rootView = rootView;
    this.pubContainer = pubContainer;
    this.videoContainer = videoContainer;
    this.videoMask = videoMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpFloatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it directly, and it then
    // serves as the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_float_video, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCpFloatVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pub_container;
      FrameLayout pubContainer = rootView.findViewById(id);
      if (pubContainer == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_mask;
      SimpleDraweeView videoMask = rootView.findViewById(id);
      if (videoMask == null) {
        break missingId;
      }

      // rootView is stored without a cast, since here it is whatever container the views were
      // placed in.
      return new LayoutCpFloatVideoBinding(rootView, pubContainer, videoContainer, videoMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
