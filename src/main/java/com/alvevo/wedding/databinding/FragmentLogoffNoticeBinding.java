/*
 * Binds the fragment_logoff_notice layout: a RelativeLayout root with a TextView, a TopBar and a
 * WebView. inflate creates the root without attaching it, adds it to parent on request and passes
 * it to bind. bind looks up the three views and throws with the name of the first missing ID.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class FragmentLogoffNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView logoffBtn;

  @NonNull
  public final TopBar logoffTopbar;

  /**
   * Held by reference only; the binding neither loads content into the WebView nor manages its
   * lifecycle.
   */
  @NonNull
  public final WebView logoffWebview;

  private FragmentLogoffNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView logoffBtn, @NonNull TopBar logoffTopbar, @NonNull WebView logoffWebview) {
    this.rootView = rootView;
    this.logoffBtn = logoffBtn;
    this.logoffTopbar = logoffTopbar;
    this.logoffWebview = logoffWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoffNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, which
    // is what bind needs; a true flag then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_logoff_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoffNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If logoff_topbar is missing, logoff_btn is found, id stays at R.id.logoff_topbar, and the
    // WebView is never looked up.
    missingId: {
      id = R.id.logoff_btn;
      TextView logoffBtn = rootView.findViewById(id);
      if (logoffBtn == null) {
        break missingId;
      }

      id = R.id.logoff_topbar;
      TopBar logoffTopbar = rootView.findViewById(id);
      if (logoffTopbar == null) {
        break missingId;
      }

      id = R.id.logoff_webview;
      WebView logoffWebview = rootView.findViewById(id);
      if (logoffWebview == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root is another
      // class.
      return new FragmentLogoffNoticeBinding((RelativeLayout) rootView, logoffBtn, logoffTopbar,
          logoffWebview);
    }
    // getResourceName turns the ID left by the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
