/*
 * Binds the layout_beauty_view layout, which is inflated straight into a caller-supplied parent,
 * so the binding's root is that parent rather than a view of its own. bind then finds
 * beauty_recyclerview and beauty_seek_bar within the given root and builds the binding only when
 * both exist.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.baseui.BeautyProgressBar;
import com.ralratra.laiyu.R;

public final class LayoutBeautyViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind. It is typed only as View
   * because no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView beautyRecyclerview;

  @NonNull
  public final BeautyProgressBar beautySeekBar;

  private LayoutBeautyViewBinding(@NonNull View rootView,
      @NonNull RecyclerView beautyRecyclerview, @NonNull BeautyProgressBar beautySeekBar) {
    this.rootView = rootView;
    this.beautyRecyclerview = beautyRecyclerview;
    this.beautySeekBar = beautySeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so this method has no attach flag
    // and parent is required. bind is given parent because the new views now sit under it.
    inflater.inflate(R.layout.layout_beauty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBeautyViewBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.beauty_recyclerview;
      RecyclerView beautyRecyclerview = rootView.findViewById(id);
      if (beautyRecyclerview == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      BeautyProgressBar beautySeekBar = rootView.findViewById(id);
      if (beautySeekBar == null) {
        break missingId;
      }

      return new LayoutBeautyViewBinding(rootView, beautyRecyclerview, beautySeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
