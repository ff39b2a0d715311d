/*
 * Binds ten children of mine_account into public final fields: arrow ImageViews, title TextViews
 * and plain Views for a left and a right side, two SimpleDraweeView icons and two item TextViews.
 * inflate attaches the layout to a required parent, and bind uses that parent as root. bind checks
 * the ids in a fixed order and throws at the first missing one, so a binding object exists only
 * when all ten are found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class MineAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView leftTitle;

  /**
   * A plain View field: bind accepts any view class under R.id.account_left_view, and the same
   * applies to rightView.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final SimpleDraweeView rightIcon;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final View rightView;

  @NonNull
  public final SimpleDraweeView xitangIcon;

  @NonNull
  public final TextView accountItem;

  @NonNull
  public final TextView xitangItem;

  /**
   * Private, so instances come only from bind, which first checks that every argument was found.
   */
  private MineAccountBinding(@NonNull View rootView, @NonNull ImageView leftArrow,
      @NonNull TextView leftTitle, @NonNull View leftView, @NonNull ImageView rightArrow,
      @NonNull SimpleDraweeView rightIcon, @NonNull TextView rightTitle, @NonNull View rightView,
      @NonNull SimpleDraweeView xitangIcon, @NonNull TextView accountItem,
      @NonNull TextView xitangItem) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.leftTitle = leftTitle;
    this.leftView = leftView;
    this.rightArrow = rightArrow;
    this.rightIcon = rightIcon;
    this.rightTitle = rightTitle;
    this.rightView = rightView;
    this.xitangIcon = xitangIcon;
    this.accountItem = accountItem;
    this.xitangItem = xitangItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent with a message naming it, because the children are added to
    // parent.
    Objects.requireNonNull(parent, "parent");
    // Because the root is non-null, the inflated children are attached to parent.
    inflater.inflate(R.layout.mine_account, parent);
    // The parent becomes the binding's root, and bind's lookups search all of it.
    return bind(parent);
  }

  @NonNull
  public static MineAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_left_arrow;
      ImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.account_left_title;
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.account_left_view;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.account_right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.account_right_icon;
      SimpleDraweeView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.account_right_title;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.account_right_view;
      View rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.account_xitang_icon;
      SimpleDraweeView xitangIcon = rootView.findViewById(id);
      if (xitangIcon == null) {
        break missingId;
      }

      // The last two lookups use mine_item_* ids rather than account_* ids, but they are required
      // in the same way.
      id = R.id.mine_item_account;
      TextView accountItem = rootView.findViewById(id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.mine_item_xitang;
      TextView xitangItem = rootView.findViewById(id);
      if (xitangItem == null) {
        break missingId;
      }

      return new MineAccountBinding(rootView, leftArrow, leftTitle, leftView, rightArrow, rightIcon,
          rightTitle, rightView, xitangIcon, accountItem, xitangItem);
    }
    // For example, if the eight account_* views are found but R.id.mine_item_account is missing,
    // its name is reported and mine_item_xitang is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
