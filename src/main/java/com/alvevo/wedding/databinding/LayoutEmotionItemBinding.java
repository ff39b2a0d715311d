/*
 * Binds the layout_emotion_item layout, a RelativeLayout root holding a SimpleDraweeView picture
 * and a TextView name, exposed as sdvEmotionPic and tvEmotionName. inflate builds the tree and
 * passes it to bind. bind looks up the picture before the name and throws a NullPointerException
 * naming the first absent ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutEmotionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvEmotionPic;

  @NonNull
  public final TextView tvEmotionName;

  private LayoutEmotionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvEmotionPic, @NonNull TextView tvEmotionName) {
    this.rootView = rootView;
    this.sdvEmotionPic = sdvEmotionPic;
    this.tvEmotionName = tvEmotionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; with false the root is attached, if at all, by the
    // branch below.
    View root = inflater.inflate(R.layout.layout_emotion_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmotionItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sdv_emotion_pic;
      SimpleDraweeView sdvEmotionPic = rootView.findViewById(id);
      if (sdvEmotionPic == null) {
        break missingId;
      }

      id = R.id.tv_emotion_name;
      TextView tvEmotionName = rootView.findViewById(id);
      if (tvEmotionName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new LayoutEmotionItemBinding((RelativeLayout) rootView, sdvEmotionPic, tvEmotionName);
    }
    // If the picture is found but the name is not, id holds tv_emotion_name and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
