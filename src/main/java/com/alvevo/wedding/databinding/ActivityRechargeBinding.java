/*
 * Binds the recharge screen's layout to typed view references. Inflate builds the tree from
 * R.layout.activity_recharge and hands the root to bind. Bind looks up twenty-seven required child
 * views by ID, and the private constructor stores them in final public fields. Callers can get an
 * instance only through inflate or bind, so every child-view field of a returned binding is
 * non-null. A missing ID stops the lookups and throws NullPointerException naming the first absent
 * ID in lookup order. The root must be a RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, typed as RelativeLayout because bind casts it. getRoot
   * returns this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreementText;

  /**
   * Typed as plain View, so the layout may use any view class under recharge_ali_select_icon
   * without breaking bind. Callers get only View methods without casting.
   */
  @NonNull
  public final View aliSelectIcon;

  /**
   * Bound to R.id.recharge_balance, not an ID named after the field. A search for the field name
   * will not find its layout entry.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerContainer;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final TextView customBi;

  @NonNull
  public final LinearLayout customContainer;

  @NonNull
  public final TextView customRight;

  /**
   * Bound to R.id.recharge_custom_yuan. As an EditText, it exposes the user's typed text through
   * getText.
   */
  @NonNull
  public final EditText customYuanInput;

  @NonNull
  public final TextView freeCard;

  @NonNull
  public final TextView halfValue;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView packageRecycleView;

  @NonNull
  public final TextView submit;

  /**
   * Bound to R.id.recharge_test and kept separate from zeusTestRecharge, which uses a different
   * ID.
   */
  @NonNull
  public final LinearLayout testRecharge;

  @NonNull
  public final TextView testRechargeAli;

  @NonNull
  public final TextView testRechargeWx;

  @NonNull
  public final SimpleDraweeView topBg;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final RelativeLayout typeAli;

  @NonNull
  public final RelativeLayout typeWx;

  @NonNull
  public final RelativeLayout valueContainer;

  @NonNull
  public final View wxSelectIcon;

  /**
   * Bound to R.id.test_recharge_enter, the one ID in this binding without the recharge_ prefix.
   * Renaming that ID in the layout makes bind throw here.
   */
  @NonNull
  public final View zeusTestRecharge;

  /**
   * Private, so bind is the only place instances are created, and it runs only after every lookup
   * returned non-null. Argument order must match the bind call exactly, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull TextView agreementText,
      @NonNull View aliSelectIcon, @NonNull TextView balanceText, @NonNull Banner banner,
      @NonNull CardView bannerContainer, @NonNull TextView bottomTips, @NonNull TextView customBi,
      @NonNull LinearLayout customContainer, @NonNull TextView customRight,
      @NonNull EditText customYuanInput, @NonNull TextView freeCard, @NonNull TextView halfValue,
      @NonNull RelativeLayout more, @NonNull TextView moreText,
      @NonNull RecyclerView packageRecycleView, @NonNull TextView submit,
      @NonNull LinearLayout testRecharge, @NonNull TextView testRechargeAli,
      @NonNull TextView testRechargeWx, @NonNull SimpleDraweeView topBg, @NonNull TopBar topBar,
      @NonNull RelativeLayout typeAli, @NonNull RelativeLayout typeWx,
      @NonNull RelativeLayout valueContainer, @NonNull View wxSelectIcon,
      @NonNull View zeusTestRecharge) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementText = agreementText;
    this.aliSelectIcon = aliSelectIcon;
    this.balanceText = balanceText;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.bottomTips = bottomTips;
    this.customBi = customBi;
    this.customContainer = customContainer;
    this.customRight = customRight;
    this.customYuanInput = customYuanInput;
    this.freeCard = freeCard;
    this.halfValue = halfValue;
    this.more = more;
    this.moreText = moreText;
    this.packageRecycleView = packageRecycleView;
    this.submit = submit;
    this.testRecharge = testRecharge;
    this.testRechargeAli = testRechargeAli;
    this.testRechargeWx = testRechargeWx;
    this.topBg = topBg;
    this.topBar = topBar;
    this.typeAli = typeAli;
    this.typeWx = typeWx;
    this.valueContainer = valueContainer;
    this.wxSelectIcon = wxSelectIcon;
    this.zeusTestRecharge = zeusTestRecharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The root's layout params from the XML are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Three-argument form for inflating into a container. When attachToParent is true, parent must
   * be non-null, or the addView call below fails with NullPointerException.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type.
    // Passing false defers attaching until after inflation, so the optional add below is the only
    // attach step.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and the missing-view check happen in bind, so both inflate paths and direct bind
    // calls share one failure path.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, for example a root inflated elsewhere.
   * It throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Any break leaves the block and skips the constructor call. Only the path where all
    // twenty-seven lookups succeed reaches the return.
    missingId: {
      id = R.id.recharge_agree;
      // findViewById checks rootView and its descendants. If a view with this ID exists but is not
      // a CheckBox, the implicit cast at this assignment throws ClassCastException, not the
      // missing-view error.
      CheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.recharge_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.recharge_ali_select_icon;
      View aliSelectIcon = rootView.findViewById(id);
      if (aliSelectIcon == null) {
        break missingId;
      }

      id = R.id.recharge_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.recharge_banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recharge_banner_container;
      CardView bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.recharge_bottom_tips;
      TextView bottomTips = rootView.findViewById(id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.recharge_custom_bi;
      TextView customBi = rootView.findViewById(id);
      if (customBi == null) {
        break missingId;
      }

      id = R.id.recharge_custom_container;
      LinearLayout customContainer = rootView.findViewById(id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.recharge_custom_right;
      TextView customRight = rootView.findViewById(id);
      if (customRight == null) {
        break missingId;
      }

      id = R.id.recharge_custom_yuan;
      EditText customYuanInput = rootView.findViewById(id);
      if (customYuanInput == null) {
        break missingId;
      }

      id = R.id.recharge_free_card;
      TextView freeCard = rootView.findViewById(id);
      if (freeCard == null) {
        break missingId;
      }

      id = R.id.recharge_half_value;
      TextView halfValue = rootView.findViewById(id);
      if (halfValue == null) {
        break missingId;
      }

      id = R.id.recharge_more;
      RelativeLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recharge_more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.recharge_package_recycle_view;
      RecyclerView packageRecycleView = rootView.findViewById(id);
      if (packageRecycleView == null) {
        break missingId;
      }

      id = R.id.recharge_submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.recharge_test;
      LinearLayout testRecharge = rootView.findViewById(id);
      if (testRecharge == null) {
        break missingId;
      }

      id = R.id.recharge_test_ali;
      TextView testRechargeAli = rootView.findViewById(id);
      if (testRechargeAli == null) {
        break missingId;
      }

      id = R.id.recharge_test_wx;
      TextView testRechargeWx = rootView.findViewById(id);
      if (testRechargeWx == null) {
        break missingId;
      }

      id = R.id.recharge_top_bg;
      SimpleDraweeView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.recharge_topbar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.recharge_type_ali;
      RelativeLayout typeAli = rootView.findViewById(id);
      if (typeAli == null) {
        break missingId;
      }

      id = R.id.recharge_type_wx;
      RelativeLayout typeWx = rootView.findViewById(id);
      if (typeWx == null) {
        break missingId;
      }

      id = R.id.recharge_value_container;
      RelativeLayout valueContainer = rootView.findViewById(id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.recharge_wx_select_icon;
      View wxSelectIcon = rootView.findViewById(id);
      if (wxSelectIcon == null) {
        break missingId;
      }

      id = R.id.test_recharge_enter;
      View zeusTestRecharge = rootView.findViewById(id);
      if (zeusTestRecharge == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a RelativeLayout
      // therefore fails here with ClassCastException even when every child is present.
      return new ActivityRechargeBinding((RelativeLayout) rootView, agreeCheckBox, agreementText,
          aliSelectIcon, balanceText, banner, bannerContainer, bottomTips, customBi,
          customContainer, customRight, customYuanInput, freeCard, halfValue, more, moreText,
          packageRecycleView, submit, testRecharge, testRechargeAli, testRechargeWx, topBg, topBar,
          typeAli, typeWx, valueContainer, wxSelectIcon, zeusTestRecharge);
    }
    // Reached only through a break. If recharge_agree is found but recharge_agreement is not, id
    // still holds R.id.recharge_agreement, and the message ends with a name such as
    // package:id/recharge_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
