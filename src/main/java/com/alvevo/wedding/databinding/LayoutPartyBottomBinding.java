/*
 * Holds typed references to the ten views of the layout_party_bottom layout. These are a
 * SimpleDraweeView, several ImageView icons, two LinearLayout containers and a
 * FadeRightRecycleView. inflate attaches the layout to the given parent and binds against that
 * parent, which becomes the root. bind looks up every id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. When all ten are found, it passes them
 * to the private constructor in that same order.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.input.FadeRightRecycleView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutPartyBottomBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind, returned as is by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView firstChargeIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView hongbaoIcon;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ImageView inputFaceIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout quickContainer;

  @NonNull
  public final ImageView quickCloseIcon;

  @NonNull
  public final FadeRightRecycleView quickRecycleView;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Six of the parameters share the type ImageView, so an argument passed in the wrong position
   * still compiles but wires the wrong view to a field. The order here must match the call at the
   * end of bind.
   */
  private LayoutPartyBottomBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView firstChargeIcon, @NonNull ImageView giftIcon,
      @NonNull ImageView hongbaoIcon, @NonNull LinearLayout inputContainer,
      @NonNull ImageView inputFaceIcon, @NonNull ImageView moreIcon,
      @NonNull LinearLayout quickContainer, @NonNull ImageView quickCloseIcon,
      @NonNull FadeRightRecycleView quickRecycleView, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.firstChargeIcon = firstChargeIcon;
    this.giftIcon = giftIcon;
    this.hongbaoIcon = hongbaoIcon;
    this.inputContainer = inputContainer;
    this.inputFaceIcon = inputFaceIcon;
    this.moreIcon = moreIcon;
    this.quickContainer = quickContainer;
    this.quickCloseIcon = quickCloseIcon;
    this.quickRecycleView = quickRecycleView;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's content to parent. bind then searches the parent's whole subtree, so
    // another view in the parent with one of these ids could be picked up instead.
    inflater.inflate(R.layout.layout_party_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPartyBottomBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. If
    // party_bottom_input is absent, for example, the four lookups before it succeed, the remaining
    // five are skipped and the message names party_bottom_input.
    missingId: {
      id = R.id.party_bottom_firstcharge;
      SimpleDraweeView firstChargeIcon = rootView.findViewById(id);
      if (firstChargeIcon == null) {
        break missingId;
      }

      id = R.id.party_bottom_gift;
      ImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.party_bottom_hongbao;
      ImageView hongbaoIcon = rootView.findViewById(id);
      if (hongbaoIcon == null) {
        break missingId;
      }

      id = R.id.party_bottom_input;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.party_bottom_input_face;
      ImageView inputFaceIcon = rootView.findViewById(id);
      if (inputFaceIcon == null) {
        break missingId;
      }

      id = R.id.party_bottom_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.party_bottom_quick;
      LinearLayout quickContainer = rootView.findViewById(id);
      if (quickContainer == null) {
        break missingId;
      }

      id = R.id.party_bottom_quick_close;
      ImageView quickCloseIcon = rootView.findViewById(id);
      if (quickCloseIcon == null) {
        break missingId;
      }

      id = R.id.party_bottom_quick_recycle_view;
      // A view with this id that is not a FadeRightRecycleView makes this assignment throw a
      // ClassCastException instead of the missing-view error.
      FadeRightRecycleView quickRecycleView = rootView.findViewById(id);
      if (quickRecycleView == null) {
        break missingId;
      }

      id = R.id.party_bottom_share;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Since most of them are ImageView,
      // swapping two would go unnoticed by the compiler.
      return new LayoutPartyBottomBinding(rootView, firstChargeIcon, giftIcon, hongbaoIcon,
          inputContainer, inputFaceIcon, moreIcon, quickContainer, quickCloseIcon, quickRecycleView,
          shareIcon);
    }
    // Reached only through a break, so id holds the first id that findViewById did not find.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
