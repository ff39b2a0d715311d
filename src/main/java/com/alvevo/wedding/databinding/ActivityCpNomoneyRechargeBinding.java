/*
 * Holds typed references to the four child views of the activity_cp_nomoney_recharge layout, under
 * a RelativeLayout root: a title TextView, a SimpleDraweeView, a RecyclerView and a submit
 * TextView. Inflating goes through bind, which finds each child by id and builds the object. If a
 * child is missing, bind throws a NullPointerException naming the first id it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ActivityCpNomoneyRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final SimpleDraweeView rechargeTop;

  /**
   * Bound only: nothing here sets an adapter or layout manager on it, so the caller has to supply
   * both before it shows any rows.
   */
  @NonNull
  public final RecyclerView packageRecycleView;

  @NonNull
  public final TextView rechargeSubmit;

  /**
   * rechargeTitle and rechargeSubmit are both TextViews, so passing them in swapped order would
   * still compile and bind each field to the other view.
   */
  private ActivityCpNomoneyRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rechargeTitle, @NonNull SimpleDraweeView rechargeTop,
      @NonNull RecyclerView packageRecycleView, @NonNull TextView rechargeSubmit) {
    this.rootView = rootView;
    this.rechargeTitle = rechargeTitle;
    this.rechargeTop = rechargeTop;
    this.packageRecycleView = packageRecycleView;
    this.rechargeSubmit = rechargeSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpNomoneyRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpNomoneyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while addView does the attaching, so the inflater
    // returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_cp_nomoney_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpNomoneyRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set for the error message.
    int id;
    // Example: if cp_recharge_title and cp_recharge_top are found but
    // recharge_package_recycle_view is not, id holds that third id when the block is left. The
    // exception names it, and the submit view is never searched.
    missingId: {
      id = R.id.cp_recharge_title;
      TextView rechargeTitle = (TextView) rootView.findViewById(id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.cp_recharge_top;
      SimpleDraweeView rechargeTop = (SimpleDraweeView) rootView.findViewById(id);
      if (rechargeTop == null) {
        break missingId;
      }

      id = R.id.recharge_package_recycle_view;
      RecyclerView packageRecycleView = (RecyclerView) rootView.findViewById(id);
      if (packageRecycleView == null) {
        break missingId;
      }

      id = R.id.recharge_submit;
      TextView rechargeSubmit = (TextView) rootView.findViewById(id);
      if (rechargeSubmit == null) {
        break missingId;
      }

      return new ActivityCpNomoneyRechargeBinding((RelativeLayout) rootView, rechargeTitle,
          rechargeTop, packageRecycleView, rechargeSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
