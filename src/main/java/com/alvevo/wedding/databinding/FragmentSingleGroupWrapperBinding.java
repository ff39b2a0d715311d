/*
 * Holds typed references to the four children of the single-group wrapper layout: a close icon, a
 * tab strip, a title and a view pager, all under a LinearLayout root. inflate creates the layout
 * and passes it to bind. bind looks up each child by id and either returns a populated holder or
 * fails, naming the first id it could not find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.ralratra.laiyu.R;

public final class FragmentSingleGroupWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogSingleGroupClose;

  @NonNull
  public final PagerSlidingTabStripEx dialogSingleGroupIndicator;

  @NonNull
  public final TextView dialogSingleGroupTitle;

  @NonNull
  public final ViewPager singleGroupViewpager;

  private FragmentSingleGroupWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogSingleGroupClose,
      @NonNull PagerSlidingTabStripEx dialogSingleGroupIndicator,
      @NonNull TextView dialogSingleGroupTitle, @NonNull ViewPager singleGroupViewpager) {
    this.rootView = rootView;
    this.dialogSingleGroupClose = dialogSingleGroupClose;
    this.dialogSingleGroupIndicator = dialogSingleGroupIndicator;
    this.dialogSingleGroupTitle = dialogSingleGroupTitle;
    this.singleGroupViewpager = singleGroupViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleGroupWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterward, so bind gets the layout's own root rather
    // than the parent; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_single_group_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleGroupWrapperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just searched, so
    // the code after the block reports exactly that view.
    missingId: {
      id = R.id.dialog_single_group_close;
      ImageView dialogSingleGroupClose = rootView.findViewById(id);
      if (dialogSingleGroupClose == null) {
        break missingId;
      }

      id = R.id.dialog_single_group_indicator;
      PagerSlidingTabStripEx dialogSingleGroupIndicator = rootView.findViewById(id);
      if (dialogSingleGroupIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_single_group_title;
      TextView dialogSingleGroupTitle = rootView.findViewById(id);
      if (dialogSingleGroupTitle == null) {
        break missingId;
      }

      id = R.id.single_group_viewpager;
      ViewPager singleGroupViewpager = rootView.findViewById(id);
      if (singleGroupViewpager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new FragmentSingleGroupWrapperBinding((LinearLayout) rootView, dialogSingleGroupClose,
          dialogSingleGroupIndicator, dialogSingleGroupTitle, singleGroupViewpager);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
