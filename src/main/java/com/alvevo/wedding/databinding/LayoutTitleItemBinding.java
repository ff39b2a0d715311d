/*
 * Gives typed access to the single text view of a title row. inflate creates the row unattached,
 * adds it to parent when asked, and hands it to bind. bind looks up the text by ID and throws with
 * the ID's resource name when it is absent.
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

import com.ralratra.laiyu.R;

public final class LayoutTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  private LayoutTitleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout parameters only. Attaching is a
    // separate step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view stores its ID and breaks here, skipping construction.
    missingId: {
      TextView titleText = rootView.findViewById(R.id.title_item_tv);
      if (titleText == null) {
        id = R.id.title_item_tv;
        break missingId;
      }

      // The cast depends on the layout's root being a RelativeLayout; any other root throws
      // ClassCastException.
      return new LayoutTitleItemBinding((RelativeLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
