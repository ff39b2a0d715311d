/*
 * Wraps an inflated layout whose root is a RelativeLayout and gives typed, final references to ten
 * of its descendant views, among them a ViewPager paired with a CircleIndicator and several image
 * and text views. inflate builds the tree detached from any parent, attaches it only when asked,
 * and then hands it to bind. bind looks up every child by id and either returns a fully populated
 * binding or throws, so no instance ever holds a null view. Nothing changes after construction.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralratra.laiyu.R;
import com.youth.banner.indicator.CircleIndicator;

public final class LayoutEmotionViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return it without a cast; bind produces it by casting
   * the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emotionEmpty;

  @NonNull
  public final LinearLayout emotionError;

  @NonNull
  public final TextView emotionTitleView;

  @NonNull
  public final CircleIndicator emotionViewIndicator;

  @NonNull
  public final ViewPager emotionViewViewpager;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private LayoutEmotionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emotionEmpty, @NonNull LinearLayout emotionError,
      @NonNull TextView emotionTitleView, @NonNull CircleIndicator emotionViewIndicator,
      @NonNull ViewPager emotionViewViewpager, @NonNull ImageView emptyIv,
      @NonNull TextView emptyText, @NonNull ImageView errorIv, @NonNull TextView errorTv,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.emotionEmpty = emotionEmpty;
    this.emotionError = emotionError;
    this.emotionTitleView = emotionTitleView;
    this.emotionViewIndicator = emotionViewIndicator;
    this.emotionViewViewpager = emotionViewViewpager;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.errorIv = errorIv;
    this.errorTv = errorTv;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up layout params from it, while attachToRoot false makes
    // inflate return the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.layout_emotion_view, parent, false);
    // With attachToParent true, parent must be non-null, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmotionViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that, after a break, it still names the view that came back
    // null.
    missingId: {
      id = R.id.emotion_empty;
      LinearLayout emotionEmpty = rootView.findViewById(id);
      if (emotionEmpty == null) {
        break missingId;
      }

      id = R.id.emotion_error;
      LinearLayout emotionError = rootView.findViewById(id);
      if (emotionError == null) {
        break missingId;
      }

      id = R.id.emotion_title_view;
      TextView emotionTitleView = rootView.findViewById(id);
      if (emotionTitleView == null) {
        break missingId;
      }

      id = R.id.emotion_view_indicator;
      CircleIndicator emotionViewIndicator = rootView.findViewById(id);
      if (emotionViewIndicator == null) {
        break missingId;
      }

      id = R.id.emotion_view_viewpager;
      ViewPager emotionViewViewpager = rootView.findViewById(id);
      if (emotionViewViewpager == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups pass; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LayoutEmotionViewBinding((RelativeLayout) rootView, emotionEmpty, emotionError,
          emotionTitleView, emotionViewIndicator, emotionViewViewpager, emptyIv, emptyText, errorIv,
          errorTv, ivLoading);
    }
    // Reached only by a break. If emotion_error and iv_loading are both absent, the message names
    // emotion_error, the first null in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
