/*
 * Binds the views of layout_cp_income, which are inflated directly into the given parent. inflate
 * attaches the layout to that parent and binds the parent itself, so getRoot returns the container
 * the caller passed in. bind resolves four views in a fixed order (a ViewFlipper, a TextView, an
 * ImageView and another TextView) and throws with the resource name of the first one it cannot
 * find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpIncomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewFlipper cpIncomeFlip;

  @NonNull
  public final TextView cpIncomeValue;

  @NonNull
  public final ImageView cpIncomeWallet;

  @NonNull
  public final TextView cpIncomeYuan;

  private LayoutCpIncomeBinding(@NonNull View rootView, @NonNull ViewFlipper cpIncomeFlip,
      @NonNull TextView cpIncomeValue, @NonNull ImageView cpIncomeWallet,
      @NonNull TextView cpIncomeYuan) {
    this.rootView = rootView;
    this.cpIncomeFlip = cpIncomeFlip;
    this.cpIncomeValue = cpIncomeValue;
    this.cpIncomeWallet = cpIncomeWallet;
    this.cpIncomeYuan = cpIncomeYuan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent, so the new views become its
    // children and the returned view is ignored; bind then searches from the parent.
    inflater.inflate(R.layout.layout_cp_income, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCpIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cp_income_flip;
      ViewFlipper cpIncomeFlip = rootView.findViewById(id);
      if (cpIncomeFlip == null) {
        break missingId;
      }

      id = R.id.cp_income_value;
      TextView cpIncomeValue = rootView.findViewById(id);
      if (cpIncomeValue == null) {
        break missingId;
      }

      id = R.id.cp_income_wallet;
      ImageView cpIncomeWallet = rootView.findViewById(id);
      if (cpIncomeWallet == null) {
        break missingId;
      }

      id = R.id.cp_income_yuan;
      TextView cpIncomeYuan = rootView.findViewById(id);
      if (cpIncomeYuan == null) {
        break missingId;
      }

      // bind only checks that each id resolves, so it accepts any existing view tree containing
      // these four ids, not just one built by inflate.
      return new LayoutCpIncomeBinding(rootView, cpIncomeFlip, cpIncomeValue, cpIncomeWallet,
          cpIncomeYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
