/*
 * Binds a layout holding a Fresco SimpleDraweeView and a TextView, which inflate attaches into a
 * parent. bind finds both views by id, the image first, and throws a NullPointerException naming
 * the first one that is absent.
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

import java.util.Objects;

public final class LayoutProomInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so the view found under
   * proom_info_img must be of that class.
   */
  @NonNull
  public final SimpleDraweeView proomInfoImg;

  @NonNull
  public final TextView proomInfoText;

  private LayoutProomInfoBinding(@NonNull View rootView, @NonNull SimpleDraweeView proomInfoImg,
      @NonNull TextView proomInfoText) {
    this.rootView = rootView;
    this.proomInfoImg = proomInfoImg;
    this.proomInfoText = proomInfoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_proom_info, parent);
    // Because bind runs on parent rather than on a view returned by inflate, getRoot of the result
    // is the parent. The lookups also cover every child of the parent, not only the newly inflated
    // ones.
    return bind(parent);
  }

  @NonNull
  public static LayoutProomInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.proom_info_img;
      SimpleDraweeView proomInfoImg = rootView.findViewById(id);
      if (proomInfoImg == null) {
        break missingId;
      }

      id = R.id.proom_info_text;
      TextView proomInfoText = rootView.findViewById(id);
      if (proomInfoText == null) {
        break missingId;
      }

      return new LayoutProomInfoBinding(rootView, proomInfoImg, proomInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
