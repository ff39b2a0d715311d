/*
 * Wraps the layout of the meiyan no-permission screen in an object that holds a top bar and a
 * TextView. Both inflate overloads produce a root and pass it to bind, which looks up the two
 * children by ID in order. bind throws a NullPointerException naming the first ID that is absent.
 * The root is exposed as a RelativeLayout through getRoot.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityMeiyanNopermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopBar meiyanNoperTopBar;

  @NonNull
  public final TextView meiyanPermissionOpenBtn;

  private ActivityMeiyanNopermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TopBar meiyanNoperTopBar, @NonNull TextView meiyanPermissionOpenBtn) {
    this.rootView = rootView;
    this.meiyanNoperTopBar = meiyanNoperTopBar;
    this.meiyanPermissionOpenBtn = meiyanPermissionOpenBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeiyanNopermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeiyanNopermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the new root rather than the parent. Attaching,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meiyan_nopermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeiyanNopermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call. id then identifies which of the two
    // lookups failed, for use in the message below.
    missingId: {
      id = R.id.meiyan_noper_top_bar;
      TopBar meiyanNoperTopBar = (TopBar) rootView.findViewById(id);
      if (meiyanNoperTopBar == null) {
        break missingId;
      }

      id = R.id.meiyan_permission_open_btn;
      TextView meiyanPermissionOpenBtn = (TextView) rootView.findViewById(id);
      if (meiyanPermissionOpenBtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed. A root of any other
      // class therefore fails here with ClassCastException rather than the missing-view error.
      return new ActivityMeiyanNopermissionBinding((RelativeLayout) rootView, meiyanNoperTopBar,
          meiyanPermissionOpenBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
