/*
 * Binds the layout_dazhaohu_item layout, a RelativeLayout root holding two TextViews exposed as
 * dazhaohuItemAction and dazhaohuItemValue. Both inflate and bind funnel into the private
 * constructor. bind looks up the action view before the value view, so a layout lacking both
 * reports dazhaohu_item_action.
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

public final class LayoutDazhaohuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dazhaohuItemAction;

  @NonNull
  public final TextView dazhaohuItemValue;

  private LayoutDazhaohuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dazhaohuItemAction, @NonNull TextView dazhaohuItemValue) {
    this.rootView = rootView;
    this.dazhaohuItemAction = dazhaohuItemAction;
    this.dazhaohuItemValue = dazhaohuItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDazhaohuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root
    // while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.layout_dazhaohu_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDazhaohuItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dazhaohu_item_action;
      TextView dazhaohuItemAction = rootView.findViewById(id);
      if (dazhaohuItemAction == null) {
        break missingId;
      }

      id = R.id.dazhaohu_item_value;
      TextView dazhaohuItemValue = rootView.findViewById(id);
      if (dazhaohuItemValue == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new LayoutDazhaohuItemBinding((RelativeLayout) rootView, dazhaohuItemAction,
          dazhaohuItemValue);
    }
    // Reached only through a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
