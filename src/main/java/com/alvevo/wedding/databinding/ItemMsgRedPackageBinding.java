/*
 * Holds direct, typed references to the views of the item_msg_red_package layout so callers can
 * reach them without repeated lookups. A caller either calls inflate, which builds the layout from
 * resources and passes the result to bind, or calls bind on a view tree it already has. bind
 * requires six children and throws a NullPointerException if any is absent, so a returned binding
 * never holds a null field. The root is cast to LinearLayout, so the layout's top element must be
 * one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ItemMsgRedPackageBinding implements ViewBinding {
  /**
   * The top view of the bound layout, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout redPackageContainer;

  @NonNull
  public final TextView redPackageDesc;

  @NonNull
  public final LinearLayout redPackageTitleLayout;

  @NonNull
  public final TextView redPackageWish;

  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final EmojiTextView tvContent;

  private ItemMsgRedPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout redPackageContainer, @NonNull TextView redPackageDesc,
      @NonNull LinearLayout redPackageTitleLayout, @NonNull TextView redPackageWish,
      @NonNull UserAvatarView sdvAvatar, @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.redPackageContainer = redPackageContainer;
    this.redPackageDesc = redPackageDesc;
    this.redPackageTitleLayout = redPackageTitleLayout;
    this.redPackageWish = redPackageWish;
    this.sdvAvatar = sdvAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the new
    // root. Attaching is done separately below, so a true flag needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.item_msg_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgRedPackageBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block is an early exit: any failed lookup breaks out with id still holding the
    // ID that failed, and only a full set of finds reaches the return.
    missingId: {
      id = R.id.red_package_container;
      LinearLayout redPackageContainer = rootView.findViewById(id);
      if (redPackageContainer == null) {
        break missingId;
      }

      id = R.id.red_package_desc;
      TextView redPackageDesc = rootView.findViewById(id);
      if (redPackageDesc == null) {
        break missingId;
      }

      id = R.id.red_package_title_layout;
      LinearLayout redPackageTitleLayout = rootView.findViewById(id);
      if (redPackageTitleLayout == null) {
        break missingId;
      }

      id = R.id.red_package_wish;
      TextView redPackageWish = rootView.findViewById(id);
      if (redPackageWish == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      UserAvatarView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the given tree is not a
      // LinearLayout.
      return new ItemMsgRedPackageBinding((LinearLayout) rootView, redPackageContainer,
          redPackageDesc, redPackageTitleLayout, redPackageWish, sdvAvatar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
