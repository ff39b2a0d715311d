/*
 * Binds a layout whose root is a NestedScrollView that contains one tag view. inflate builds a
 * detached root, adds it to the parent only when attachToParent is set, and hands the root to
 * bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.tag.UnsetTagView;
import com.ralratra.laiyu.R;

public final class LayoutQuickSpeakBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UnsetTagView tagView;

  private LayoutQuickSpeakBinding(@NonNull NestedScrollView rootView,
      @NonNull UnsetTagView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickSpeakBinding bind(@NonNull View rootView) {
    int id;
    // If the tag view is absent, the break skips the constructor and the exception names its id.
    // The cast to NestedScrollView happens only after the lookup succeeds.
    missingId: {
      id = R.id.quick_speak_tag_view;
      UnsetTagView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      return new LayoutQuickSpeakBinding((NestedScrollView) rootView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutQuickSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.layout_quick_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
