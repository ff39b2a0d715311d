/*
 * Gives typed, non-null access to the views of the base-info editing layout. Each required child
 * is resolved by id once and stored in a final field. A caller gets an instance either from
 * inflate, which adds the layout's views to a given parent and then binds against that parent, or
 * from bind on a tree that already exists. The constructor is private, so bind is the only way to
 * build one. bind throws as soon as any required id is absent, so a returned binding has every
 * field set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.user.ui.ModifyUserItemView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutModifyUserBaseInfoBinding implements ViewBinding {
  /**
   * The view that bind searched. When the binding comes from inflate, this is the parent passed
   * in, not a view made by the inflater, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * hintText, titleText and valueText are found under the modify_jiaoyou_item ids, while the rows
   * below use modify_user_base_item ids.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Each ModifyUserItemView field is found under the modify_user_base_item id with the matching
   * suffix, for example ageItem under modify_user_base_item_age and nicknameItem under
   * modify_user_base_item_nickname.
   */
  @NonNull
  public final ModifyUserItemView ageItem;

  @NonNull
  public final ModifyUserItemView carItem;

  @NonNull
  public final ModifyUserItemView eduItem;

  @NonNull
  public final ModifyUserItemView genderItem;

  @NonNull
  public final ModifyUserItemView heightItem;

  @NonNull
  public final ModifyUserItemView hobbyItem;

  @NonNull
  public final ModifyUserItemView houseItem;

  @NonNull
  public final ModifyUserItemView incomeItem;

  /**
   * Found under modify_user_base_item_jiaoyou. Because the lookup result is assigned to a
   * RelativeLayout, a view of another type under that id fails with a ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final RelativeLayout jiaoyouLayout;

  @NonNull
  public final ModifyUserItemView locationItem;

  @NonNull
  public final ModifyUserItemView marriageItem;

  @NonNull
  public final ModifyUserItemView nicknameItem;

  @NonNull
  public final ModifyUserItemView tagItem;

  @NonNull
  public final ModifyUserItemView weightItem;

  @NonNull
  public final ModifyUserItemView workItem;

  /**
   * hobbyView and tagView are found under the profile_hobby_view and profile_tag_view ids, not
   * under the modify_user_base_item prefix.
   */
  @NonNull
  public final RecyclerView hobbyView;

  @NonNull
  public final RecyclerView tagView;

  /**
   * Only bind calls this, after it has checked every view for null, so the constructor just stores
   * them.
   */
  private LayoutModifyUserBaseInfoBinding(@NonNull View rootView, @NonNull TextView hintText,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull ModifyUserItemView ageItem,
      @NonNull ModifyUserItemView carItem, @NonNull ModifyUserItemView eduItem,
      @NonNull ModifyUserItemView genderItem, @NonNull ModifyUserItemView heightItem,
      @NonNull ModifyUserItemView hobbyItem, @NonNull ModifyUserItemView houseItem,
      @NonNull ModifyUserItemView incomeItem, @NonNull RelativeLayout jiaoyouLayout,
      @NonNull ModifyUserItemView locationItem, @NonNull ModifyUserItemView marriageItem,
      @NonNull ModifyUserItemView nicknameItem, @NonNull ModifyUserItemView tagItem,
      @NonNull ModifyUserItemView weightItem, @NonNull ModifyUserItemView workItem,
      @NonNull RecyclerView hobbyView, @NonNull RecyclerView tagView) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.ageItem = ageItem;
    this.carItem = carItem;
    this.eduItem = eduItem;
    this.genderItem = genderItem;
    this.heightItem = heightItem;
    this.hobbyItem = hobbyItem;
    this.houseItem = houseItem;
    this.incomeItem = incomeItem;
    this.jiaoyouLayout = jiaoyouLayout;
    this.locationItem = locationItem;
    this.marriageItem = marriageItem;
    this.nicknameItem = nicknameItem;
    this.tagItem = tagItem;
    this.weightItem = weightItem;
    this.workItem = workItem;
    this.hobbyView = hobbyView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the new views to parent because parent is
   * non-null, and bind then searches parent itself. requireNonNull makes a null parent fail with a
   * NullPointerException whose message is "parent" before any inflation happens.
   */
  @NonNull
  public static LayoutModifyUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_modify_user_base_info, parent);
    return bind(parent);
  }

  /**
   * Looks up each required view under rootView in a fixed order; findViewById also matches
   * rootView itself. It returns a binding only when every lookup found a view, so the order
   * matters only for which id is reported when several are missing.
   */
  @NonNull
  public static LayoutModifyUserBaseInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before its lookup, so after any break id still names the view that was
    // missing. For example, if only the age row is absent, the three modify_jiaoyou_item lookups
    // pass and the block exits with id holding modify_user_base_item_age.
    missingId: {
      id = R.id.modify_jiaoyou_item_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.modify_jiaoyou_item_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.modify_jiaoyou_item_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_age;
      ModifyUserItemView ageItem = rootView.findViewById(id);
      if (ageItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_car;
      ModifyUserItemView carItem = rootView.findViewById(id);
      if (carItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_edu;
      ModifyUserItemView eduItem = rootView.findViewById(id);
      if (eduItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_gender;
      ModifyUserItemView genderItem = rootView.findViewById(id);
      if (genderItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_height;
      ModifyUserItemView heightItem = rootView.findViewById(id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_hobby;
      ModifyUserItemView hobbyItem = rootView.findViewById(id);
      if (hobbyItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_house;
      ModifyUserItemView houseItem = rootView.findViewById(id);
      if (houseItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_income;
      ModifyUserItemView incomeItem = rootView.findViewById(id);
      if (incomeItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_jiaoyou;
      RelativeLayout jiaoyouLayout = rootView.findViewById(id);
      if (jiaoyouLayout == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_location;
      ModifyUserItemView locationItem = rootView.findViewById(id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_marriage;
      ModifyUserItemView marriageItem = rootView.findViewById(id);
      if (marriageItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_nickname;
      ModifyUserItemView nicknameItem = rootView.findViewById(id);
      if (nicknameItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_tag;
      ModifyUserItemView tagItem = rootView.findViewById(id);
      if (tagItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_weight;
      ModifyUserItemView weightItem = rootView.findViewById(id);
      if (weightItem == null) {
        break missingId;
      }

      id = R.id.modify_user_base_item_work;
      ModifyUserItemView workItem = rootView.findViewById(id);
      if (workItem == null) {
        break missingId;
      }

      id = R.id.profile_hobby_view;
      RecyclerView hobbyView = rootView.findViewById(id);
      if (hobbyView == null) {
        break missingId;
      }

      id = R.id.profile_tag_view;
      RecyclerView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      // Reached only after all lookups above returned non-null.
      return new LayoutModifyUserBaseInfoBinding(rootView, hintText, titleText, valueText, ageItem,
          carItem, eduItem, genderItem, heightItem, hobbyItem, houseItem, incomeItem, jiaoyouLayout,
          locationItem, marriageItem, nicknameItem, tagItem, weightItem, workItem, hobbyView,
          tagView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, such as
    // package:id/modify_user_base_item_age. It throws Resources.NotFoundException if the id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with that resource name. The failure
    // happens at bind time rather than later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
