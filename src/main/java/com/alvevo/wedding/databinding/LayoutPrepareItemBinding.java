/*
 * Binds a layout that inflate attaches directly into a caller's parent, so the parent itself
 * becomes the root of the binding. inflate must run before bind so that the four required views
 * exist in the parent's tree. bind then finds each view by id in a fixed order and either returns
 * a binding that holds all four or throws, naming the first view it could not find.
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

public final class LayoutPrepareItemBinding implements ViewBinding {
  /**
   * Holds the view given to bind; a binding created through inflate holds the caller's parent
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView prepareDesc;

  @NonNull
  public final ImageView prepareImg;

  @NonNull
  public final ImageView prepareTag;

  @NonNull
  public final TextView prepareTitle;

  private LayoutPrepareItemBinding(@NonNull View rootView, @NonNull TextView prepareDesc,
      @NonNull ImageView prepareImg, @NonNull ImageView prepareTag,
      @NonNull TextView prepareTitle) {
    this.rootView = rootView;
    this.prepareDesc = prepareDesc;
    this.prepareImg = prepareImg;
    this.prepareTag = prepareTag;
    this.prepareTitle = prepareTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrepareItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which lets the findViewById
    // calls in bind reach them from parent.
    inflater.inflate(R.layout.layout_prepare_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrepareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.prepare_desc;
      TextView prepareDesc = rootView.findViewById(id);
      if (prepareDesc == null) {
        break missingId;
      }

      id = R.id.prepare_img;
      ImageView prepareImg = rootView.findViewById(id);
      if (prepareImg == null) {
        break missingId;
      }

      id = R.id.prepare_tag;
      ImageView prepareTag = rootView.findViewById(id);
      if (prepareTag == null) {
        break missingId;
      }

      id = R.id.prepare_title;
      TextView prepareTitle = rootView.findViewById(id);
      if (prepareTitle == null) {
        break missingId;
      }

      return new LayoutPrepareItemBinding(rootView, prepareDesc, prepareImg, prepareTag,
          prepareTitle);
    }
    // Reached only through a break. At that point id holds the last id assigned, which belongs to
    // the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
