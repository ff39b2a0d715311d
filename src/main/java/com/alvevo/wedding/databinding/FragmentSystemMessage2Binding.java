/*
 * Wraps the system-message layout: a swipe-to-load container with its header and recycler view,
 * plus two RelativeLayout rows, all under a RelativeLayout root. The constructor is private, so
 * the static inflate and bind pair are the only way to get an instance. bind resolves each child
 * by id and throws a NullPointerException naming the first one that is absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alvevo.wedding.message2.ui.MessageLoadHeader;
import com.ralratra.laiyu.R;

public final class FragmentSystemMessage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Because the field is typed as MessageLoadHeader, a different view class at that id fails in
   * bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MessageLoadHeader swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final RelativeLayout systemFaq;

  @NonNull
  public final RelativeLayout systemKefu;

  private FragmentSystemMessage2Binding(@NonNull RelativeLayout rootView,
      @NonNull MessageLoadHeader swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull RelativeLayout systemFaq,
      @NonNull RelativeLayout systemKefu) {
    this.rootView = rootView;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.systemFaq = systemFaq;
    this.systemKefu = systemKefu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the result rooted at the layout's own
    // RelativeLayout; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_system_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemMessage2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The lookup order fixes which id is reported when several are missing: header, target, swipe
    // layout, then the two rows.
    missingId: {
      id = R.id.swipe_refresh_header;
      MessageLoadHeader swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_toLoad_layout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.system_faq;
      RelativeLayout systemFaq = rootView.findViewById(id);
      if (systemFaq == null) {
        break missingId;
      }

      id = R.id.system_kefu;
      RelativeLayout systemKefu = rootView.findViewById(id);
      if (systemKefu == null) {
        break missingId;
      }

      // Built only after all five children are found; the root cast requires a RelativeLayout.
      return new FragmentSystemMessage2Binding((RelativeLayout) rootView, swipeRefreshHeader,
          swipeTarget, swipeToLoadLayout, systemFaq, systemKefu);
    }
    // The thrown exception names the resource of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
