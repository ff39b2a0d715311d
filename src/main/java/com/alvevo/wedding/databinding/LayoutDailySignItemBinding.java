/*
 * Binds one daily sign item layout, whose root is a RelativeLayout, to typed references for its
 * five child views. bind checks each required id under the given root and throws naming the first
 * one missing. inflate creates the item without attaching it, adds it to the parent only if asked,
 * and binds the item's own root rather than the parent.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutDailySignItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that class, so getRoot can return
   * the narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dailySignItemBg;

  @NonNull
  public final TextView dailySignItemCount;

  @NonNull
  public final TextView dailySignItemDay;

  @NonNull
  public final SimpleDraweeView dailySignItemIcon;

  @NonNull
  public final TextView dailySignItemTitle;

  /**
   * Called only from bind after all five lookups succeed, so no field is ever null.
   */
  private LayoutDailySignItemBinding(@NonNull RelativeLayout rootView, @NonNull View dailySignItemBg,
      @NonNull TextView dailySignItemCount, @NonNull TextView dailySignItemDay,
      @NonNull SimpleDraweeView dailySignItemIcon, @NonNull TextView dailySignItemTitle) {
    this.rootView = rootView;
    this.dailySignItemBg = dailySignItemBg;
    this.dailySignItemCount = dailySignItemCount;
    this.dailySignItemDay = dailySignItemDay;
    this.dailySignItemIcon = dailySignItemIcon;
    this.dailySignItemTitle = dailySignItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailySignItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.daily_sign_item_bg;
      View dailySignItemBg = rootView.findViewById(R.id.daily_sign_item_bg);
      if (dailySignItemBg == null) {
        break missingId;
      }

      id = R.id.daily_sign_item_count;
      TextView dailySignItemCount = rootView.findViewById(R.id.daily_sign_item_count);
      if (dailySignItemCount == null) {
        break missingId;
      }

      id = R.id.daily_sign_item_day;
      TextView dailySignItemDay = rootView.findViewById(R.id.daily_sign_item_day);
      if (dailySignItemDay == null) {
        break missingId;
      }

      id = R.id.daily_sign_item_icon;
      SimpleDraweeView dailySignItemIcon = rootView.findViewById(R.id.daily_sign_item_icon);
      if (dailySignItemIcon == null) {
        break missingId;
      }

      id = R.id.daily_sign_item_title;
      TextView dailySignItemTitle = rootView.findViewById(R.id.daily_sign_item_title);
      if (dailySignItemTitle == null) {
        break missingId;
      }

      // The cast happens only here, after every child was found, so a missing child is reported
      // before a wrong root type is.
      return new LayoutDailySignItemBinding((RelativeLayout) rootView, dailySignItemBg,
          dailySignItemCount, dailySignItemDay, dailySignItemIcon, dailySignItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDailySignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the item
    // from the parent. With a null parent, none are built.
    View root = inflater.inflate(R.layout.layout_daily_sign_item, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the layout params from the previous step. The view ends up as
      // parent's last child.
      parent.addView(root);
    }
    // Binds the inflated item itself, so lookups cannot reach views elsewhere in the parent.
    return bind(root);
  }
}
