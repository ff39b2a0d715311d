/*
 * Holds typed references to the five views of the activity_modify_dazhaohu layout, whose root is a
 * LinearLayout. Both inflate methods build the layout and hand its root to bind. bind looks up
 * each required view by id, then either returns a binding holding all of them or throws, naming
 * the first id it could not find. The fields are final, so callers read them directly instead of
 * searching the view tree again.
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

public final class ActivityModifyDazhaohuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifyDazhaohuBtn;

  @NonNull
  public final RelativeLayout modifyDazhaohuContainer;

  @NonNull
  public final TextView modifyDazhaohuCount;

  @NonNull
  public final EditText modifyDazhaohuEt;

  @NonNull
  public final TopBar modifyDazhaohuTopbar;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityModifyDazhaohuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modifyDazhaohuBtn, @NonNull RelativeLayout modifyDazhaohuContainer,
      @NonNull TextView modifyDazhaohuCount, @NonNull EditText modifyDazhaohuEt,
      @NonNull TopBar modifyDazhaohuTopbar) {
    this.rootView = rootView;
    this.modifyDazhaohuBtn = modifyDazhaohuBtn;
    this.modifyDazhaohuContainer = modifyDazhaohuContainer;
    this.modifyDazhaohuCount = modifyDazhaohuCount;
    this.modifyDazhaohuEt = modifyDazhaohuEt;
    this.modifyDazhaohuTopbar = modifyDazhaohuTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDazhaohuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout params are not resolved against any
    // parent, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDazhaohuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the new layout root. The parent still supplies layout params, and
    // attachToParent set to true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_modify_dazhaohu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDazhaohuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.modify_dazhaohu_btn;
      TextView modifyDazhaohuBtn = rootView.findViewById(id);
      if (modifyDazhaohuBtn == null) {
        break missingId;
      }

      id = R.id.modify_dazhaohu_container;
      RelativeLayout modifyDazhaohuContainer = rootView.findViewById(id);
      if (modifyDazhaohuContainer == null) {
        break missingId;
      }

      id = R.id.modify_dazhaohu_count;
      TextView modifyDazhaohuCount = rootView.findViewById(id);
      if (modifyDazhaohuCount == null) {
        break missingId;
      }

      id = R.id.modify_dazhaohu_et;
      EditText modifyDazhaohuEt = rootView.findViewById(id);
      if (modifyDazhaohuEt == null) {
        break missingId;
      }

      id = R.id.modify_dazhaohu_topbar;
      TopBar modifyDazhaohuTopbar = rootView.findViewById(id);
      if (modifyDazhaohuTopbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of any other type
      // throws ClassCastException here.
      return new ActivityModifyDazhaohuBinding((LinearLayout) rootView, modifyDazhaohuBtn,
          modifyDazhaohuContainer, modifyDazhaohuCount, modifyDazhaohuEt, modifyDazhaohuTopbar);
    }
    // For example, if the button and container are found but the count view is not, id still holds
    // R.id.modify_dazhaohu_count, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
