/*
 * Wraps the view tree of the layout_dazhaohu_audio_item layout and exposes its five required child
 * views as final fields under a ConstraintLayout root. Callers either call inflate, which builds
 * the tree and hands it to bind, or call bind directly on an already-inflated view. Both paths end
 * in the private constructor, so an instance only exists once every child has been found. bind
 * stops at the first absent child and throws a NullPointerException naming that child's resource,
 * so it never returns a half-filled binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutDazhaohuAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioItemAction;

  @NonNull
  public final SimpleDraweeView audioItemAnim;

  @NonNull
  public final View audioItemBg;

  @NonNull
  public final ImageView audioItemPlay;

  @NonNull
  public final TextView audioItemValue;

  private LayoutDazhaohuAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioItemAction, @NonNull SimpleDraweeView audioItemAnim,
      @NonNull View audioItemBg, @NonNull ImageView audioItemPlay,
      @NonNull TextView audioItemValue) {
    this.rootView = rootView;
    this.audioItemAction = audioItemAction;
    this.audioItemAnim = audioItemAnim;
    this.audioItemBg = audioItemBg;
    this.audioItemPlay = audioItemPlay;
    this.audioItemValue = audioItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDazhaohuAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters to the root without adding it; attaching is done separately in the branch below.
    View root = inflater.inflate(R.layout.layout_dazhaohu_audio_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDazhaohuAudioItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.audio_item_action;
      TextView audioItemAction = rootView.findViewById(id);
      if (audioItemAction == null) {
        break missingId;
      }

      id = R.id.audio_item_anim;
      SimpleDraweeView audioItemAnim = rootView.findViewById(id);
      if (audioItemAnim == null) {
        break missingId;
      }

      id = R.id.audio_item_bg;
      View audioItemBg = rootView.findViewById(id);
      if (audioItemBg == null) {
        break missingId;
      }

      id = R.id.audio_item_play;
      ImageView audioItemPlay = rootView.findViewById(id);
      if (audioItemPlay == null) {
        break missingId;
      }

      id = R.id.audio_item_value;
      TextView audioItemValue = rootView.findViewById(id);
      if (audioItemValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes it
      // fail with a ClassCastException.
      return new LayoutDazhaohuAudioItemBinding((ConstraintLayout) rootView, audioItemAction,
          audioItemAnim, audioItemBg, audioItemPlay, audioItemValue);
    }
    // Here id still holds the lookup that failed: if audio_item_anim is absent, the message names
    // audio_item_anim, and the already-found audioItemAction is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
