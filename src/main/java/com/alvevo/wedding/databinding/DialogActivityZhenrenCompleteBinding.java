/*
 * Binds the four child views of the dialog_activity_zhenren_complete layout, whose root is a
 * RelativeLayout, to typed final fields. Inflation goes through bind. bind looks each child up by
 * id, throws on the first absent one, and otherwise builds the binding.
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

import com.ralratra.laiyu.R;

public final class DialogActivityZhenrenCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogZrCompleteBg;

  @NonNull
  public final TextView zrCompleteCancel;

  @NonNull
  public final ImageView zrCompleteClose;

  @NonNull
  public final TextView zrCompleteOk;

  /**
   * Private and reached only from bind after all four lookups succeed, so no field here is null.
   */
  private DialogActivityZhenrenCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogZrCompleteBg, @NonNull TextView zrCompleteCancel,
      @NonNull ImageView zrCompleteClose, @NonNull TextView zrCompleteOk) {
    this.rootView = rootView;
    this.dialogZrCompleteBg = dialogZrCompleteBg;
    this.zrCompleteCancel = zrCompleteCancel;
    this.zrCompleteClose = zrCompleteClose;
    this.zrCompleteOk = zrCompleteOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityZhenrenCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityZhenrenCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false to get the layout root back, and passes parent only for its
    // LayoutParams. The root is added by hand when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_activity_zhenren_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityZhenrenCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = R.id.dialog_zr_complete_bg;
      LinearLayout dialogZrCompleteBg = (LinearLayout) rootView.findViewById(id);
      if (dialogZrCompleteBg == null) {
        break missingId;
      }

      id = R.id.zr_complete_cancel;
      TextView zrCompleteCancel = (TextView) rootView.findViewById(id);
      if (zrCompleteCancel == null) {
        break missingId;
      }

      id = R.id.zr_complete_close;
      ImageView zrCompleteClose = (ImageView) rootView.findViewById(id);
      if (zrCompleteClose == null) {
        break missingId;
      }

      id = R.id.zr_complete_ok;
      TextView zrCompleteOk = (TextView) rootView.findViewById(id);
      if (zrCompleteOk == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after the lookups. A different root type throws
      // ClassCastException even when all children exist.
      return new DialogActivityZhenrenCompleteBinding((RelativeLayout) rootView,
          dialogZrCompleteBg, zrCompleteCancel, zrCompleteClose, zrCompleteOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent child in lookup order, by its package:id/entry name. For
    // example, with zr_complete_cancel and zr_complete_ok both gone, it names zr_complete_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
