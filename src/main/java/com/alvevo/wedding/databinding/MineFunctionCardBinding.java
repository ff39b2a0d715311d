/*
 * Gives typed access to eleven required MineItemView rows that are inflated directly into a
 * caller-supplied parent. inflate attaches the layout's views to the parent and then binds that
 * same parent. bind looks up each row by id in a fixed order, and it builds the binding only when
 * every row is found. The parent passed to inflate is therefore the object that getRoot later
 * returns.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.user.ui.MineItemView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class MineFunctionCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MineItemView helpItem;

  @NonNull
  public final MineItemView honorItem;

  @NonNull
  public final MineItemView meiliItem;

  @NonNull
  public final MineItemView otherItem;

  @NonNull
  public final MineItemView renmaiItem;

  @NonNull
  public final MineItemView securityItem;

  @NonNull
  public final MineItemView settingItem;

  @NonNull
  public final MineItemView shareAwardItem;

  @NonNull
  public final MineItemView taskCenterItem;

  @NonNull
  public final MineItemView verifyItem;

  @NonNull
  public final MineItemView youngItem;

  private MineFunctionCardBinding(@NonNull View rootView, @NonNull MineItemView helpItem,
      @NonNull MineItemView honorItem, @NonNull MineItemView meiliItem,
      @NonNull MineItemView otherItem, @NonNull MineItemView renmaiItem,
      @NonNull MineItemView securityItem, @NonNull MineItemView settingItem,
      @NonNull MineItemView shareAwardItem, @NonNull MineItemView taskCenterItem,
      @NonNull MineItemView verifyItem, @NonNull MineItemView youngItem) {
    this.rootView = rootView;
    this.helpItem = helpItem;
    this.honorItem = honorItem;
    this.meiliItem = meiliItem;
    this.otherItem = otherItem;
    this.renmaiItem = renmaiItem;
    this.securityItem = securityItem;
    this.settingItem = settingItem;
    this.shareAwardItem = shareAwardItem;
    this.taskCenterItem = taskCenterItem;
    this.verifyItem = verifyItem;
    this.youngItem = youngItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each row is cast to MineItemView as it is found. An id that belongs to another kind of view
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static MineFunctionCardBinding bind(@NonNull View rootView) {
    // id always keeps the last id that was tried, so after any break it identifies the view that
    // was not found.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. For example, if mine_item_help
      // is found but mine_item_honor is not, id stays at R.id.mine_item_honor and the remaining
      // nine ids are never checked.
      id = R.id.mine_item_help;
      MineItemView helpItem = (MineItemView) rootView.findViewById(id);
      if (helpItem == null) {
        break missingId;
      }

      id = R.id.mine_item_honor;
      MineItemView honorItem = (MineItemView) rootView.findViewById(id);
      if (honorItem == null) {
        break missingId;
      }

      id = R.id.mine_item_meili;
      MineItemView meiliItem = (MineItemView) rootView.findViewById(id);
      if (meiliItem == null) {
        break missingId;
      }

      id = R.id.mine_item_other;
      MineItemView otherItem = (MineItemView) rootView.findViewById(id);
      if (otherItem == null) {
        break missingId;
      }

      id = R.id.mine_item_renmai;
      MineItemView renmaiItem = (MineItemView) rootView.findViewById(id);
      if (renmaiItem == null) {
        break missingId;
      }

      id = R.id.mine_item_security;
      MineItemView securityItem = (MineItemView) rootView.findViewById(id);
      if (securityItem == null) {
        break missingId;
      }

      id = R.id.mine_item_setting;
      MineItemView settingItem = (MineItemView) rootView.findViewById(id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.mine_item_share_award;
      MineItemView shareAwardItem = (MineItemView) rootView.findViewById(id);
      if (shareAwardItem == null) {
        break missingId;
      }

      id = R.id.mine_item_task_center;
      MineItemView taskCenterItem = (MineItemView) rootView.findViewById(id);
      if (taskCenterItem == null) {
        break missingId;
      }

      id = R.id.mine_item_verify;
      MineItemView verifyItem = (MineItemView) rootView.findViewById(id);
      if (verifyItem == null) {
        break missingId;
      }

      id = R.id.mine_item_young;
      MineItemView youngItem = (MineItemView) rootView.findViewById(id);
      if (youngItem == null) {
        break missingId;
      }

      // The constructor is reached only after all eleven lookups have returned non-null views,
      // which keeps every public field non-null.
      return new MineFunctionCardBinding(rootView, helpItem, honorItem, meiliItem, otherItem,
          renmaiItem, securityItem, settingItem, shareAwardItem, taskCenterItem, verifyItem,
          youngItem);
    }
    // getResourceName turns the numeric id into its resource name, so the error message shows a
    // readable name rather than an integer. The name is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MineFunctionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the layout has nowhere to attach without one.
    Objects.requireNonNull(parent, "parent");
    // This call has no attach flag, so the inflated views are added under parent, and bind then
    // searches parent.
    inflater.inflate(R.layout.mine_function_card, parent);
    return bind(parent);
  }
}
