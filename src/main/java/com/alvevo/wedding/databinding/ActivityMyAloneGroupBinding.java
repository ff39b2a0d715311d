/*
 * Binds the activity_my_alone_group layout, whose LinearLayout root must contain a single TopBar.
 * inflate creates the tree and passes its root to bind, which either returns the binding or throws
 * a NullPointerException naming the missing TopBar id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityMyAloneGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar aloneGroupTopbar;

  private ActivityMyAloneGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TopBar aloneGroupTopbar) {
    this.rootView = rootView;
    this.aloneGroupTopbar = aloneGroupTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAloneGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAloneGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_alone_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAloneGroupBinding bind(@NonNull View rootView) {
    // With only one required view, the labeled block exits early only when the TopBar lookup
    // returns null.
    int id;
    missingId: {
      id = R.id.alone_group_topbar;
      TopBar aloneGroupTopbar = rootView.findViewById(id);
      if (aloneGroupTopbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the root type of this layout.
      return new ActivityMyAloneGroupBinding((LinearLayout) rootView, aloneGroupTopbar);
    }
    // Only reached after the break, so id is always R.id.alone_group_topbar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
