/*
 * Gives typed access to the fragment_contribute_wrapper layout: a close image, a title text, a
 * FrameLayout container and the title bar, all under a RelativeLayout root. inflate builds the
 * layout and passes its root to bind. bind looks up four IDs in order and throws on the first one
 * that is absent. The field names differ from the IDs they come from: closeButton from
 * dialog_close, titleText from dialog_title, container from fl_container and topTitleBar from
 * rl_top_title.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class FragmentContributeWrapperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout topTitleBar;

  private FragmentContributeWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull FrameLayout container,
      @NonNull RelativeLayout topTitleBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.container = container;
    this.topTitleBar = topTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent decides only whether addView is called after inflation. When it is true, parent
   * has to be non-null.
   */
  @NonNull
  public static FragmentContributeWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contribute_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout, the same type as topTitleBar, and only after all four
   * lookups succeed.
   */
  @NonNull
  public static FragmentContributeWrapperBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The container is typed as FrameLayout, so the view under fl_container must be a
      // FrameLayout or the cast fails.
      id = R.id.fl_container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rl_top_title;
      RelativeLayout topTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (topTitleBar == null) {
        break missingId;
      }

      return new FragmentContributeWrapperBinding((RelativeLayout) rootView, closeButton, titleText,
          container, topTitleBar);
    }
    // id is the first of the four IDs that was not found. For example, if rl_top_title is absent,
    // the message names it even though the other three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
