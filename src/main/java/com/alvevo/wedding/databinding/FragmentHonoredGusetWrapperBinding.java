/*
 * Binds the fragment_honored_guset_wrapper layout: a RelativeLayout root holding an ImageView, a
 * PagerSlidingTabStripEx, an inner RelativeLayout and a ViewPager. inflate produces a detached
 * root, adds it to parent only when asked, and hands it to bind, which resolves the four views by
 * ID. The fields are final and set once in the private constructor, so a binding either holds
 * every view or is never created.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStripEx;
import com.ralratra.laiyu.R;

public final class FragmentHonoredGusetWrapperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogHonoredGuestClose;

  @NonNull
  public final PagerSlidingTabStripEx dialogHonoredGuestIndicator;

  @NonNull
  public final RelativeLayout dialogHonoredTop;

  @NonNull
  public final ViewPager honoredGuestViewpager;

  private FragmentHonoredGusetWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogHonoredGuestClose,
      @NonNull PagerSlidingTabStripEx dialogHonoredGuestIndicator,
      @NonNull RelativeLayout dialogHonoredTop, @NonNull ViewPager honoredGuestViewpager) {
    this.rootView = rootView;
    this.dialogHonoredGuestClose = dialogHonoredGuestClose;
    this.dialogHonoredGuestIndicator = dialogHonoredGuestIndicator;
    this.dialogHonoredTop = dialogHonoredTop;
    this.honoredGuestViewpager = honoredGuestViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHonoredGusetWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater set the root's layout parameters
    // from it; parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_honored_guset_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHonoredGusetWrapperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so its last value survives the break and identifies the
    // missing view. With dialog_honored_top absent, the close ImageView and indicator resolve, id
    // becomes R.id.dialog_honored_top, and the ViewPager is never searched.
    missingId: {
      id = R.id.dialog_honored_guest_close;
      ImageView dialogHonoredGuestClose = rootView.findViewById(id);
      if (dialogHonoredGuestClose == null) {
        break missingId;
      }

      id = R.id.dialog_honored_guest_indicator;
      PagerSlidingTabStripEx dialogHonoredGuestIndicator = rootView.findViewById(id);
      if (dialogHonoredGuestIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_honored_top;
      RelativeLayout dialogHonoredTop = rootView.findViewById(id);
      if (dialogHonoredTop == null) {
        break missingId;
      }

      id = R.id.honored_guest_viewpager;
      ViewPager honoredGuestViewpager = rootView.findViewById(id);
      if (honoredGuestViewpager == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new FragmentHonoredGusetWrapperBinding((RelativeLayout) rootView,
          dialogHonoredGuestClose, dialogHonoredGuestIndicator, dialogHonoredTop,
          honoredGuestViewpager);
    }
    // Turns the int ID into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
