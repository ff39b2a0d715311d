/*
 * Wraps the user_profile_info_fragment layout, rooted at a NestedScrollView, in a holder of 25
 * final child-view references. inflate builds the tree and always defers to bind, which finds
 * every child by resource ID in alphabetical ID order and passes them, with the root, positionally
 * to the private constructor. Every child is required: the first missing one stops the search and
 * is reported by resource name in a NullPointerException, while a child or root of the wrong type
 * fails with a ClassCastException. The binding only holds references; it sets no text, adapters or
 * listeners.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class UserProfileInfoFragmentBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot as a NestedScrollView, so callers can scroll it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The nine single-value fields age, edu, gender, height, income, location, marriage, profession
   * and weight are all plain TextView; the layout may use any TextView subclass, but a
   * non-TextView under one of these IDs throws ClassCastException in bind.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final TextView edu;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView height;

  /**
   * The hobby, jiaoyou and tag groups share one field shape: a RelativeLayout ending in Layout, a
   * LinearLayout ending in Add, a title TextView and an edit-indicator TextView; hobby and tag add
   * a RecyclerView, while jiaoyou has profileJiaoyouText in that place.
   */
  @NonNull
  public final TextView hobbyEditIndicator;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView jiaoyouEditIndicator;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView marriage;

  @NonNull
  public final TextView profession;

  /**
   * A RelativeLayout with no Add, title or indicator fields beside it in the binding, unlike the
   * three groups that follow.
   */
  @NonNull
  public final RelativeLayout profileBaseContact;

  @NonNull
  public final LinearLayout profileHobbyAdd;

  @NonNull
  public final RelativeLayout profileHobbyLayout;

  /**
   * Bound as-is with no adapter or layout manager attached, so it shows nothing until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView profileHobbyView;

  @NonNull
  public final TextView profileInfoHobbyTitle;

  @NonNull
  public final TextView profileInfoJiaoyouTitle;

  @NonNull
  public final TextView profileInfoTagTitle;

  @NonNull
  public final LinearLayout profileJiaoyouAdd;

  @NonNull
  public final RelativeLayout profileJiaoyouLayout;

  @NonNull
  public final TextView profileJiaoyouText;

  @NonNull
  public final LinearLayout profileTagAdd;

  @NonNull
  public final RelativeLayout profileTagLayout;

  @NonNull
  public final RecyclerView profileTagView;

  @NonNull
  public final TextView tagEditIndicator;

  @NonNull
  public final TextView weight;

  /**
   * All 26 parameters are positional and most share the TextView type, so swapping two in the call
   * from bind still compiles yet wires the wrong views; keep this order and that call in step.
   */
  private UserProfileInfoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView age, @NonNull TextView edu, @NonNull TextView gender,
      @NonNull TextView height, @NonNull TextView hobbyEditIndicator, @NonNull TextView income,
      @NonNull TextView jiaoyouEditIndicator, @NonNull TextView location,
      @NonNull TextView marriage, @NonNull TextView profession,
      @NonNull RelativeLayout profileBaseContact, @NonNull LinearLayout profileHobbyAdd,
      @NonNull RelativeLayout profileHobbyLayout, @NonNull RecyclerView profileHobbyView,
      @NonNull TextView profileInfoHobbyTitle, @NonNull TextView profileInfoJiaoyouTitle,
      @NonNull TextView profileInfoTagTitle, @NonNull LinearLayout profileJiaoyouAdd,
      @NonNull RelativeLayout profileJiaoyouLayout, @NonNull TextView profileJiaoyouText,
      @NonNull LinearLayout profileTagAdd, @NonNull RelativeLayout profileTagLayout,
      @NonNull RecyclerView profileTagView, @NonNull TextView tagEditIndicator,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.age = age;
    this.edu = edu;
    this.gender = gender;
    this.height = height;
    this.hobbyEditIndicator = hobbyEditIndicator;
    this.income = income;
    this.jiaoyouEditIndicator = jiaoyouEditIndicator;
    this.location = location;
    this.marriage = marriage;
    this.profession = profession;
    this.profileBaseContact = profileBaseContact;
    this.profileHobbyAdd = profileHobbyAdd;
    this.profileHobbyLayout = profileHobbyLayout;
    this.profileHobbyView = profileHobbyView;
    this.profileInfoHobbyTitle = profileInfoHobbyTitle;
    this.profileInfoJiaoyouTitle = profileInfoJiaoyouTitle;
    this.profileInfoTagTitle = profileInfoTagTitle;
    this.profileJiaoyouAdd = profileJiaoyouAdd;
    this.profileJiaoyouLayout = profileJiaoyouLayout;
    this.profileJiaoyouText = profileJiaoyouText;
    this.profileTagAdd = profileTagAdd;
    this.profileTagLayout = profileTagLayout;
    this.profileTagView = profileTagView;
    this.tagEditIndicator = tagEditIndicator;
    this.weight = weight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the root is
    // attached below on request.
    View root = inflater.inflate(R.layout.user_profile_info_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileInfoFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is written before every lookup, so a break leaves the failing ID in it. Since lookups run
    // alphabetically, a layout lacking both edu and weight is reported as missing edu, and weight
    // is never searched.
    missingId: {
      id = R.id.age;
      // findViewById checks rootView and its descendants and returns the first match; an ID
      // present with an incompatible type throws ClassCastException on assignment, before the null
      // check.
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.edu;
      TextView edu = rootView.findViewById(id);
      if (edu == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.hobby_edit_indicator;
      TextView hobbyEditIndicator = rootView.findViewById(id);
      if (hobbyEditIndicator == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.jiaoyou_edit_indicator;
      TextView jiaoyouEditIndicator = rootView.findViewById(id);
      if (jiaoyouEditIndicator == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.marriage;
      TextView marriage = rootView.findViewById(id);
      if (marriage == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = rootView.findViewById(id);
      if (profession == null) {
        break missingId;
      }

      id = R.id.profile_base_contact;
      RelativeLayout profileBaseContact = rootView.findViewById(id);
      if (profileBaseContact == null) {
        break missingId;
      }

      id = R.id.profile_hobby_add;
      LinearLayout profileHobbyAdd = rootView.findViewById(id);
      if (profileHobbyAdd == null) {
        break missingId;
      }

      id = R.id.profile_hobby_layout;
      RelativeLayout profileHobbyLayout = rootView.findViewById(id);
      if (profileHobbyLayout == null) {
        break missingId;
      }

      id = R.id.profile_hobby_view;
      RecyclerView profileHobbyView = rootView.findViewById(id);
      if (profileHobbyView == null) {
        break missingId;
      }

      id = R.id.profile_info_hobby_title;
      TextView profileInfoHobbyTitle = rootView.findViewById(id);
      if (profileInfoHobbyTitle == null) {
        break missingId;
      }

      id = R.id.profile_info_jiaoyou_title;
      TextView profileInfoJiaoyouTitle = rootView.findViewById(id);
      if (profileInfoJiaoyouTitle == null) {
        break missingId;
      }

      id = R.id.profile_info_tag_title;
      TextView profileInfoTagTitle = rootView.findViewById(id);
      if (profileInfoTagTitle == null) {
        break missingId;
      }

      id = R.id.profile_jiaoyou_add;
      LinearLayout profileJiaoyouAdd = rootView.findViewById(id);
      if (profileJiaoyouAdd == null) {
        break missingId;
      }

      id = R.id.profile_jiaoyou_layout;
      RelativeLayout profileJiaoyouLayout = rootView.findViewById(id);
      if (profileJiaoyouLayout == null) {
        break missingId;
      }

      id = R.id.profile_jiaoyou_text;
      TextView profileJiaoyouText = rootView.findViewById(id);
      if (profileJiaoyouText == null) {
        break missingId;
      }

      id = R.id.profile_tag_add;
      LinearLayout profileTagAdd = rootView.findViewById(id);
      if (profileTagAdd == null) {
        break missingId;
      }

      id = R.id.profile_tag_layout;
      RelativeLayout profileTagLayout = rootView.findViewById(id);
      if (profileTagLayout == null) {
        break missingId;
      }

      id = R.id.profile_tag_view;
      RecyclerView profileTagView = rootView.findViewById(id);
      if (profileTagView == null) {
        break missingId;
      }

      // tag_edit_indicator sorts after every profile_ ID, so it is checked near the end even
      // though it belongs with the tag group's fields.
      id = R.id.tag_edit_indicator;
      TextView tagEditIndicator = rootView.findViewById(id);
      if (tagEditIndicator == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      // The NestedScrollView cast comes only after all 25 lookups succeed, so a wrong root type is
      // detected last.
      return new UserProfileInfoFragmentBinding((NestedScrollView) rootView, age, edu, gender,
          height, hobbyEditIndicator, income, jiaoyouEditIndicator, location, marriage, profession,
          profileBaseContact, profileHobbyAdd, profileHobbyLayout, profileHobbyView,
          profileInfoHobbyTitle, profileInfoJiaoyouTitle, profileInfoTagTitle, profileJiaoyouAdd,
          profileJiaoyouLayout, profileJiaoyouText, profileTagAdd, profileTagLayout,
          profileTagView, tagEditIndicator, weight);
    }
    // Reached only by a break; getResourceName turns the int ID into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
