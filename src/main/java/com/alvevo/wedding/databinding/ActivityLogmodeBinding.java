/*
 * Binds the seven required views of the activity_logmode layout to typed fields. inflate builds
 * the tree and calls bind. bind looks up each ID in order and either throws a NullPointerException
 * naming the first missing view or returns a binding whose final fields and RelativeLayout root
 * never change.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ActivityLogmodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView logChannel;

  @NonNull
  public final LinearLayout logContainer;

  /**
   * Four fields share the SettingItemView type and are told apart only by the IDs bind uses for
   * them.
   */
  @NonNull
  public final SettingItemView logItemDebug;

  @NonNull
  public final SettingItemView logItemH5test;

  @NonNull
  public final SettingItemView logItemHeaderDebug;

  @NonNull
  public final SettingItemView logItemUplogNormal;

  @NonNull
  public final TopBar logTopBar;

  /**
   * bind passes the views in this exact order; swapping two SettingItemView arguments would
   * compile yet bind the wrong rows.
   */
  private ActivityLogmodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView logChannel,
      @NonNull LinearLayout logContainer, @NonNull SettingItemView logItemDebug,
      @NonNull SettingItemView logItemH5test, @NonNull SettingItemView logItemHeaderDebug,
      @NonNull SettingItemView logItemUplogNormal, @NonNull TopBar logTopBar) {
    this.rootView = rootView;
    this.logChannel = logChannel;
    this.logContainer = logContainer;
    this.logItemDebug = logItemDebug;
    this.logItemH5test = logItemH5test;
    this.logItemHeaderDebug = logItemHeaderDebug;
    this.logItemUplogNormal = logItemUplogNormal;
    this.logTopBar = logTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned for bind; parent, if given, still
    // supplies its layout params, and must be non-null when attachToParent is true because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_logmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogmodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks here to the error path with id holding the ID that failed; for
    // example, a missing log_item_h5test stops the checks before log_item_header_debug.
    missingId: {
      id = R.id.log_channel;
      TextView logChannel = rootView.findViewById(id);
      if (logChannel == null) {
        break missingId;
      }

      id = R.id.log_container;
      LinearLayout logContainer = rootView.findViewById(id);
      if (logContainer == null) {
        break missingId;
      }

      id = R.id.log_item_debug;
      SettingItemView logItemDebug = rootView.findViewById(id);
      if (logItemDebug == null) {
        break missingId;
      }

      id = R.id.log_item_h5test;
      SettingItemView logItemH5test = rootView.findViewById(id);
      if (logItemH5test == null) {
        break missingId;
      }

      id = R.id.log_item_header_debug;
      SettingItemView logItemHeaderDebug = rootView.findViewById(id);
      if (logItemHeaderDebug == null) {
        break missingId;
      }

      id = R.id.log_item_uplog_normal;
      SettingItemView logItemUplogNormal = rootView.findViewById(id);
      if (logItemUplogNormal == null) {
        break missingId;
      }

      id = R.id.log_top_bar;
      TopBar logTopBar = rootView.findViewById(id);
      if (logTopBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, even
      // after all seven lookups succeed.
      return new ActivityLogmodeBinding((RelativeLayout) rootView, logChannel, logContainer,
          logItemDebug, logItemH5test, logItemHeaderDebug, logItemUplogNormal, logTopBar);
    }
    // The resource name, in package:id/entry form, makes the message identify the view, for
    // example a name ending in :id/log_top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
