/*
 * Binds a layout with a clear label, a tag view and a title row, attaching it into a required
 * parent and binding that parent as the root. bind finds the three views in order and throws with
 * the resource name of the first missing one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.tag.UnsetTagView;
import com.ralratra.laiyu.R;

public final class LayoutSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final UnsetTagView tagView;

  @NonNull
  public final RelativeLayout titleLayout;

  private LayoutSearchHistoryBinding(@NonNull View rootView, @NonNull TextView clearText,
      @NonNull UnsetTagView tagView, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.tagView = tagView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The order clear label, tag view, title row decides which id is reported when more than one
    // is absent.
    missingId: {
      id = R.id.search_history_clear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.search_history_tag_view;
      UnsetTagView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so unlike the bindings with a typed root, no cast can
      // fail here.
      return new LayoutSearchHistoryBinding(rootView, clearText, tagView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is ignored because, with a parent given, it is the parent
    // itself, which is bound next.
    inflater.inflate(R.layout.layout_search_history, parent);
    return bind(parent);
  }
}
