/*
 * Wraps an inflated activity_wechat_setting layout so callers can reach its edit field, save
 * button, container and top bar without repeated lookups. The inflate overloads build the view
 * tree and pass it to bind. bind resolves each required child by id and stops at the first one
 * missing. When all are found, it stores them in final fields, and getRoot returns the same
 * RelativeLayout that bind received.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityWechatSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTypeWechat;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final TopBar settingTopBar;

  private ActivityWechatSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTypeWechat, @NonNull TextView saveBtn,
      @NonNull LinearLayout settingContainer, @NonNull TopBar settingTopBar) {
    this.rootView = rootView;
    this.etTypeWechat = etTypeWechat;
    this.saveBtn = saveBtn;
    this.settingContainer = settingContainer;
    this.settingTopBar = settingTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still gets parent with attachToRoot false, so it can build layout params from
    // parent; attaching is left to the addView below. Passing attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wechat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.et_type_wechat;
      EditText etTypeWechat = rootView.findViewById(id);
      if (etTypeWechat == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.setting_container;
      LinearLayout settingContainer = rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_top_bar;
      TopBar settingTopBar = rootView.findViewById(id);
      if (settingTopBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWechatSettingBinding((RelativeLayout) rootView, etTypeWechat, saveBtn,
          settingContainer, settingTopBar);
    }
    // For example, if save_btn is absent, id still holds R.id.save_btn, and the message ends with
    // its full resource name in package:id/save_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
