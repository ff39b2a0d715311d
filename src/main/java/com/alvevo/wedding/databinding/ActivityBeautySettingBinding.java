/*
 * Binds the beauty setting layout, a back image, a face beauty control panel and a render texture
 * view, to typed fields under a RelativeLayout root. The inflate methods inflate the layout and
 * then call bind; bind builds the binding only if all three ids resolve and otherwise throws
 * naming the first missing one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.nama.control.CustomerFaceBeautyControlView;
import com.bralefen.video_render.views.RenderTextureView;
import com.ralratra.laiyu.R;

public final class ActivityBeautySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView beautyBack;

  @NonNull
  public final CustomerFaceBeautyControlView beautyPanel;

  @NonNull
  public final RenderTextureView surfaceView;

  private ActivityBeautySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView beautyBack, @NonNull CustomerFaceBeautyControlView beautyPanel,
      @NonNull RenderTextureView surfaceView) {
    this.rootView = rootView;
    this.beautyBack = beautyBack;
    this.beautyPanel = beautyPanel;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment manual, while the parent still supplies layout parameters;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_beauty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setting_beauty_back;
      ImageView beautyBack = (ImageView) rootView.findViewById(id);
      if (beautyBack == null) {
        break missingId;
      }

      id = R.id.setting_beauty_panel;
      // The cast assumes this id holds the control view; a different widget under the same id
      // fails with ClassCastException.
      CustomerFaceBeautyControlView beautyPanel = (CustomerFaceBeautyControlView) rootView.findViewById(id);
      if (beautyPanel == null) {
        break missingId;
      }

      id = R.id.surface_view;
      RenderTextureView surfaceView = (RenderTextureView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new ActivityBeautySettingBinding((RelativeLayout) rootView, beautyBack, beautyPanel,
          surfaceView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
