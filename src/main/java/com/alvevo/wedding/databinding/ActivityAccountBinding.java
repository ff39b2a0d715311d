/*
 * Binds the views of the activity_account layout to typed final fields, so callers reach them
 * without their own findViewById calls. Both inflate variants inflate the layout, optionally
 * attach it, and then pass the root to bind. The bind method looks up each required id in turn and
 * builds the binding only when all fourteen views exist; otherwise it throws with the name of the
 * first missing id. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot for setContentView or for adding to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView balanceHelp;

  @NonNull
  public final TextView balanceTips;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final TextView dayValue;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView frozenTips;

  @NonNull
  public final TextView frozenValue;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView monthValue;

  @NonNull
  public final TextView tixian;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView weekValue;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView balanceHelp,
      @NonNull TextView balanceTips, @NonNull TextView balanceValue, @NonNull TextView dayTitle,
      @NonNull TextView dayValue, @NonNull View divider, @NonNull TextView frozenTips,
      @NonNull TextView frozenValue, @NonNull TextView monthTitle, @NonNull TextView monthValue,
      @NonNull TextView tixian, @NonNull TopBar topBar, @NonNull TextView weekTitle,
      @NonNull TextView weekValue) {
    this.rootView = rootView;
    this.balanceHelp = balanceHelp;
    this.balanceTips = balanceTips;
    this.balanceValue = balanceValue;
    this.dayTitle = dayTitle;
    this.dayValue = dayValue;
    this.divider = divider;
    this.frozenTips = frozenTips;
    this.frozenValue = frozenValue;
    this.monthTitle = monthTitle;
    this.monthValue = monthValue;
    this.tixian = tixian;
    this.topBar = topBar;
    this.weekTitle = weekTitle;
    this.weekValue = weekValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters from the root tag are not resolved against a
   * container.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent can still supply layout parameters, then
    // adds the root by hand below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id first and breaks on null, so the first absent view in this order is the
    // one reported; for example, with no account_day_title view, id keeps R.id.account_day_title.
    missingId: {
      id = R.id.account_balance_help;
      ImageView balanceHelp = (ImageView) rootView.findViewById(id);
      if (balanceHelp == null) {
        break missingId;
      }

      id = R.id.account_balance_tips;
      TextView balanceTips = (TextView) rootView.findViewById(id);
      if (balanceTips == null) {
        break missingId;
      }

      id = R.id.account_balance_value;
      TextView balanceValue = (TextView) rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.account_day_title;
      TextView dayTitle = (TextView) rootView.findViewById(id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.account_day_value;
      TextView dayValue = (TextView) rootView.findViewById(id);
      if (dayValue == null) {
        break missingId;
      }

      id = R.id.account_divider;
      // Kept as a plain View with no cast, so any view type under this id binds.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.account_frozen_tips;
      TextView frozenTips = (TextView) rootView.findViewById(id);
      if (frozenTips == null) {
        break missingId;
      }

      id = R.id.account_frozen_value;
      TextView frozenValue = (TextView) rootView.findViewById(id);
      if (frozenValue == null) {
        break missingId;
      }

      id = R.id.account_month_title;
      TextView monthTitle = (TextView) rootView.findViewById(id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.account_month_value;
      TextView monthValue = (TextView) rootView.findViewById(id);
      if (monthValue == null) {
        break missingId;
      }

      id = R.id.account_tixian;
      TextView tixian = (TextView) rootView.findViewById(id);
      if (tixian == null) {
        break missingId;
      }

      id = R.id.account_topbar;
      TopBar topBar = (TopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.account_week_title;
      TextView weekTitle = (TextView) rootView.findViewById(id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.account_week_value;
      TextView weekValue = (TextView) rootView.findViewById(id);
      if (weekValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAccountBinding((ConstraintLayout) rootView, balanceHelp, balanceTips,
          balanceValue, dayTitle, dayValue, divider, frozenTips, frozenValue, monthTitle,
          monthValue, tixian, topBar, weekTitle, weekValue);
    }
    // getResourceName gives the full package:id/name form of the failing id, so the message names
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
