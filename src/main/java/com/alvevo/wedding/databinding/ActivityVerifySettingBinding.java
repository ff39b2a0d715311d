/*
 * Holds the views of the activity_verify_setting layout: a RelativeLayout root with three
 * VerifySettingItemView rows, a TopBar, a SimpleDraweeView and a plain View named immerseTop. The
 * two inflate methods create the layout and delegate to bind, which also serves roots inflated
 * elsewhere. bind either returns a fully populated instance or throws, so there is no partly bound
 * state.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.VerifySettingItemView;
import com.ralratra.laiyu.R;

public final class ActivityVerifySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View immerseTop;

  @NonNull
  public final VerifySettingItemView verifyPhone;

  @NonNull
  public final TopBar verifySettingTopbar;

  @NonNull
  public final VerifySettingItemView verifyShiming;

  @NonNull
  public final SimpleDraweeView verifyTopBg;

  @NonNull
  public final VerifySettingItemView verifyZhenren;

  private ActivityVerifySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull View immerseTop, @NonNull VerifySettingItemView verifyPhone,
      @NonNull TopBar verifySettingTopbar, @NonNull VerifySettingItemView verifyShiming,
      @NonNull SimpleDraweeView verifyTopBg, @NonNull VerifySettingItemView verifyZhenren) {
    this.rootView = rootView;
    this.immerseTop = immerseTop;
    this.verifyPhone = verifyPhone;
    this.verifySettingTopbar = verifySettingTopbar;
    this.verifyShiming = verifyShiming;
    this.verifyTopBg = verifyTopBg;
    this.verifyZhenren = verifyZhenren;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. Adding happens on the next lines so that bind
    // always receives the inflated RelativeLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_verify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives a break and
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.immerse_top;
      // Looked up as a plain View, so a view of any type with this id passes. The typed lookups
      // below instead throw ClassCastException if the found view has another class.
      View immerseTop = rootView.findViewById(id);
      if (immerseTop == null) {
        break missingId;
      }

      id = R.id.verify_phone;
      VerifySettingItemView verifyPhone = rootView.findViewById(id);
      if (verifyPhone == null) {
        break missingId;
      }

      id = R.id.verify_setting_topbar;
      TopBar verifySettingTopbar = rootView.findViewById(id);
      if (verifySettingTopbar == null) {
        break missingId;
      }

      id = R.id.verify_shiming;
      VerifySettingItemView verifyShiming = rootView.findViewById(id);
      if (verifyShiming == null) {
        break missingId;
      }

      id = R.id.verify_top_bg;
      SimpleDraweeView verifyTopBg = rootView.findViewById(id);
      if (verifyTopBg == null) {
        break missingId;
      }

      id = R.id.verify_zhenren;
      VerifySettingItemView verifyZhenren = rootView.findViewById(id);
      if (verifyZhenren == null) {
        break missingId;
      }

      return new ActivityVerifySettingBinding((RelativeLayout) rootView, immerseTop, verifyPhone,
          verifySettingTopbar, verifyShiming, verifyTopBg, verifyZhenren);
    }
    // getResourceName gives the full 'package:type/entry' name, e.g. '<package>:id/verify_shiming'
    // when only that row is absent. The lookups before it succeeded, and those after it were never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
