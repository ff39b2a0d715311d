/*
 * Binds the gender-age layout's image and text views by adding the layout's views to a required
 * parent. The parent itself then becomes the root, so getRoot returns the caller's view rather
 * than a new one. bind checks gender_age_img before gender_age_value and throws
 * NullPointerException naming the first absent id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutGenderAgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView genderAgeImg;

  @NonNull
  public final TextView genderAgeValue;

  private LayoutGenderAgeViewBinding(@NonNull View rootView, @NonNull ImageView genderAgeImg,
      @NonNull TextView genderAgeValue) {
    this.rootView = rootView;
    this.genderAgeImg = genderAgeImg;
    this.genderAgeValue = genderAgeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenderAgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches into parent, so a null parent is rejected here with the
    // message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gender_age_view, parent);
    // Attaching returns parent, so the lookups search parent's whole subtree, including any views
    // it already held.
    return bind(parent);
  }

  @NonNull
  public static LayoutGenderAgeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gender_age_img;
      ImageView genderAgeImg = (ImageView) rootView.findViewById(id);
      if (genderAgeImg == null) {
        break missingId;
      }

      id = R.id.gender_age_value;
      TextView genderAgeValue = (TextView) rootView.findViewById(id);
      if (genderAgeValue == null) {
        break missingId;
      }

      return new LayoutGenderAgeViewBinding(rootView, genderAgeImg, genderAgeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
