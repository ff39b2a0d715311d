/*
 * Binds the single image view of the gender layout after adding the layout's views to a required
 * parent, and treats that parent as the root.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutGenderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView genderImg;

  private LayoutGenderViewBinding(@NonNull View rootView, @NonNull ImageView genderImg) {
    this.rootView = rootView;
    this.genderImg = genderImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gender_view, parent);
    // bind receives parent, so getRoot returns the view the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static LayoutGenderViewBinding bind(@NonNull View rootView) {
    // The lookup uses gender_age_img, the same id LayoutGenderAgeViewBinding reads, so genderImg
    // is whichever view under rootView carries that id.
    ImageView genderImg = (ImageView) rootView.findViewById(R.id.gender_age_img);
    if (genderImg == null) {
      // With only one view there is no labeled block; the id is read again only to build the
      // message.
      int id = R.id.gender_age_img;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutGenderViewBinding(rootView, genderImg);
  }
}
