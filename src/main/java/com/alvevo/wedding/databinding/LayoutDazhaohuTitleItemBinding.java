/*
 * Binds the layout_dazhaohu_title_item layout, a RelativeLayout root with one required TextView
 * exposed as titleItemTv. inflate inflates without attaching, optionally adds the root to parent,
 * then passes it to bind, which throws if title_item_tv is absent.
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

public final class LayoutDazhaohuTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleItemTv;

  private LayoutDazhaohuTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleItemTv) {
    this.rootView = rootView;
    this.titleItemTv = titleItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDazhaohuTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.layout_dazhaohu_title_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDazhaohuTitleItemBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.title_item_tv;
      TextView titleItemTv = rootView.findViewById(id);
      if (titleItemTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new LayoutDazhaohuTitleItemBinding((RelativeLayout) rootView, titleItemTv);
    }
    // With a single lookup, id here can only be title_item_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
