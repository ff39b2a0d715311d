/*
 * Binds the layout_emotion_effect layout after it has been inflated into a caller-supplied parent.
 * It exposes one SimpleDraweeView named emotionEffect and three more named emotionResult1 to
 * emotionResult3. Unlike the item bindings, its root is the parent itself, typed as View, so no
 * root cast is needed. bind checks the four children in order and throws on the first one missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutEmotionEffectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView emotionEffect;

  @NonNull
  public final SimpleDraweeView emotionResult1;

  @NonNull
  public final SimpleDraweeView emotionResult2;

  @NonNull
  public final SimpleDraweeView emotionResult3;

  private LayoutEmotionEffectBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView emotionEffect, @NonNull SimpleDraweeView emotionResult1,
      @NonNull SimpleDraweeView emotionResult2, @NonNull SimpleDraweeView emotionResult3) {
    this.rootView = rootView;
    this.emotionEffect = emotionEffect;
    this.emotionResult1 = emotionResult1;
    this.emotionResult2 = emotionResult2;
    this.emotionResult3 = emotionResult3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionEffectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent and the binding's root is parent, not a newly created view.
    inflater.inflate(R.layout.layout_emotion_effect, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmotionEffectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emotion_effect;
      SimpleDraweeView emotionEffect = rootView.findViewById(id);
      if (emotionEffect == null) {
        break missingId;
      }

      id = R.id.emotion_result_1;
      SimpleDraweeView emotionResult1 = rootView.findViewById(id);
      if (emotionResult1 == null) {
        break missingId;
      }

      id = R.id.emotion_result_2;
      SimpleDraweeView emotionResult2 = rootView.findViewById(id);
      if (emotionResult2 == null) {
        break missingId;
      }

      id = R.id.emotion_result_3;
      SimpleDraweeView emotionResult3 = rootView.findViewById(id);
      if (emotionResult3 == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View works as long as all four children are found under
      // it.
      return new LayoutEmotionEffectBinding(rootView, emotionEffect, emotionResult1, emotionResult2,
          emotionResult3);
    }
    // For example, if emotion_result_2 is absent, the two views already found are discarded and
    // the message names emotion_result_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
