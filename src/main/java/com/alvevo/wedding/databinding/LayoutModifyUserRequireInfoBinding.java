/*
 * Binds the seven requirement rows of the modify-user requirements layout as non-null
 * ModifyUserItemView fields. inflate adds the layout's views to a parent and binds that parent;
 * bind resolves each row by id in turn. bind fails fast on the first absent id, so a returned
 * binding has all seven rows.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.user.ui.ModifyUserItemView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutModifyUserRequireInfoBinding implements ViewBinding {
  /**
   * The searched tree; it is the parent argument when the binding was made by inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ModifyUserItemView heightItem;

  /**
   * ageItem through minEduItem are found under modify_user_require_item ids with matching
   * suffixes, with minEduItem under modify_user_require_item_min_edu.
   */
  @NonNull
  public final ModifyUserItemView ageItem;

  @NonNull
  public final ModifyUserItemView carItem;

  @NonNull
  public final ModifyUserItemView houseItem;

  @NonNull
  public final ModifyUserItemView incomeItem;

  @NonNull
  public final ModifyUserItemView locationItem;

  @NonNull
  public final ModifyUserItemView minEduItem;

  /**
   * Private, so bind is the only caller, and it passes only views that are already non-null.
   */
  private LayoutModifyUserRequireInfoBinding(@NonNull View rootView,
      @NonNull ModifyUserItemView heightItem, @NonNull ModifyUserItemView ageItem,
      @NonNull ModifyUserItemView carItem, @NonNull ModifyUserItemView houseItem,
      @NonNull ModifyUserItemView incomeItem, @NonNull ModifyUserItemView locationItem,
      @NonNull ModifyUserItemView minEduItem) {
    this.rootView = rootView;
    this.heightItem = heightItem;
    this.ageItem = ageItem;
    this.carItem = carItem;
    this.houseItem = houseItem;
    this.incomeItem = incomeItem;
    this.locationItem = locationItem;
    this.minEduItem = minEduItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Two-argument inflate attaches the views to parent because parent is non-null, so the returned
   * binding's root is parent. A null parent throws NullPointerException("parent") before
   * inflating.
   */
  @NonNull
  public static LayoutModifyUserRequireInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_modify_user_require_info, parent);
    return bind(parent);
  }

  /**
   * Each lookup assigns to a ModifyUserItemView, so a view of another class under one of these ids
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutModifyUserRequireInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On break, id holds the last id tried, which is the missing one. For example, if only the
    // income row is absent, the height, age, car and house lookups pass and the error names
    // modify_user_require_item_income.
    missingId: {
      id = R.id.modify_user_base_item_height;
      ModifyUserItemView heightItem = rootView.findViewById(id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.modify_user_require_item_age;
      ModifyUserItemView ageItem = rootView.findViewById(id);
      if (ageItem == null) {
        break missingId;
      }

      id = R.id.modify_user_require_item_car;
      ModifyUserItemView carItem = rootView.findViewById(id);
      if (carItem == null) {
        break missingId;
      }

      id = R.id.modify_user_require_item_house;
      ModifyUserItemView houseItem = rootView.findViewById(id);
      if (houseItem == null) {
        break missingId;
      }

      id = R.id.modify_user_require_item_income;
      ModifyUserItemView incomeItem = rootView.findViewById(id);
      if (incomeItem == null) {
        break missingId;
      }

      id = R.id.modify_user_require_item_location;
      ModifyUserItemView locationItem = rootView.findViewById(id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.modify_user_require_item_min_edu;
      ModifyUserItemView minEduItem = rootView.findViewById(id);
      if (minEduItem == null) {
        break missingId;
      }

      return new LayoutModifyUserRequireInfoBinding(rootView, heightItem, ageItem, carItem,
          houseItem, incomeItem, locationItem, minEduItem);
    }
    // getResourceName gives the package:type/entry name, and it throws Resources.NotFoundException
    // for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
