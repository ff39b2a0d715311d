/*
 * Binds a two-view layout, a SimpleDraweeView and a TextView, that inflate adds directly into a
 * non-null parent before binding on that parent, so getRoot returns the caller's container.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutFortuneLevelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView fortuneIcon;

  @NonNull
  public final TextView fortuneValue;

  private LayoutFortuneLevelBinding(@NonNull View rootView, @NonNull SimpleDraweeView fortuneIcon,
      @NonNull TextView fortuneValue) {
    this.rootView = rootView;
    this.fortuneIcon = fortuneIcon;
    this.fortuneValue = fortuneValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortuneLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this call attach the layout's views to it; the returned parent is
    // ignored because bind receives it next.
    inflater.inflate(R.layout.layout_fortune_level, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFortuneLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // fortune_icon is checked before fortune_value, so if both are absent the exception names
    // fortune_icon.
    missingId: {
      id = R.id.fortune_icon;
      SimpleDraweeView fortuneIcon = rootView.findViewById(id);
      if (fortuneIcon == null) {
        break missingId;
      }

      id = R.id.fortune_value;
      TextView fortuneValue = rootView.findViewById(id);
      if (fortuneValue == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View, including the parent from inflate, can serve as
      // root.
      return new LayoutFortuneLevelBinding(rootView, fortuneIcon, fortuneValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
