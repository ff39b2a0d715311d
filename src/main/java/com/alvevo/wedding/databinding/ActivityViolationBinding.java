/*
 * Binds the activity_violation layout, a RelativeLayout root holding a ScrollView, a
 * ConstraintLayout and three RecyclerViews for the reason, content and pic sections. There are
 * title TextView pairs for the reason, content, pic and detail sections, plus a detail EditText
 * with a background View and a count TextView, a pic count TextView, a submit TextView and a
 * TopBar. bind finds all nineteen views by id wherever they sit below the root and constructs the
 * binding only when every lookup succeeds. The inflate methods are the usual entry points, and
 * bind also accepts a root inflated elsewhere, provided it is a RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityViolationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three RecyclerViews are only located here; this class sets no adapter or layout manager on
   * them, so users of the binding supply both.
   */
  @NonNull
  public final RecyclerView violationContentRecyclerview;

  @NonNull
  public final TextView violationContentTitle;

  @NonNull
  public final TextView violationContentTitle2;

  @NonNull
  public final View violationDetailBg;

  @NonNull
  public final TextView violationDetailCount;

  /**
   * The only editable view. This class sets no text or listener on it or on violationDetailCount,
   * so keeping the two in step is left to the caller.
   */
  @NonNull
  public final EditText violationDetailEt;

  @NonNull
  public final TextView violationDetailTitle;

  @NonNull
  public final TextView violationDetailTitle2;

  @NonNull
  public final ConstraintLayout violationMainLayout;

  @NonNull
  public final TextView violationPicCount;

  @NonNull
  public final RecyclerView violationPicRecyclerview;

  @NonNull
  public final TextView violationPicTitle;

  @NonNull
  public final TextView violationPicTitle2;

  @NonNull
  public final RecyclerView violationReasonRecyclerview;

  @NonNull
  public final TextView violationReasonTitle;

  @NonNull
  public final TextView violationReasonTitle2;

  /**
   * Field for the id violation_scrollView, the only id in this layout spelled in camel case; a
   * missing-view message from bind shows that exact spelling.
   */
  @NonNull
  public final ScrollView violationScrollView;

  @NonNull
  public final TextView violationSubmitBtn;

  @NonNull
  public final TopBar violationTopbar;

  private ActivityViolationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView violationContentRecyclerview, @NonNull TextView violationContentTitle,
      @NonNull TextView violationContentTitle2, @NonNull View violationDetailBg,
      @NonNull TextView violationDetailCount, @NonNull EditText violationDetailEt,
      @NonNull TextView violationDetailTitle, @NonNull TextView violationDetailTitle2,
      @NonNull ConstraintLayout violationMainLayout, @NonNull TextView violationPicCount,
      @NonNull RecyclerView violationPicRecyclerview, @NonNull TextView violationPicTitle,
      @NonNull TextView violationPicTitle2, @NonNull RecyclerView violationReasonRecyclerview,
      @NonNull TextView violationReasonTitle, @NonNull TextView violationReasonTitle2,
      @NonNull ScrollView violationScrollView, @NonNull TextView violationSubmitBtn,
      @NonNull TopBar violationTopbar) {
    this.rootView = rootView;
    this.violationContentRecyclerview = violationContentRecyclerview;
    this.violationContentTitle = violationContentTitle;
    this.violationContentTitle2 = violationContentTitle2;
    this.violationDetailBg = violationDetailBg;
    this.violationDetailCount = violationDetailCount;
    this.violationDetailEt = violationDetailEt;
    this.violationDetailTitle = violationDetailTitle;
    this.violationDetailTitle2 = violationDetailTitle2;
    this.violationMainLayout = violationMainLayout;
    this.violationPicCount = violationPicCount;
    this.violationPicRecyclerview = violationPicRecyclerview;
    this.violationPicTitle = violationPicTitle;
    this.violationPicTitle2 = violationPicTitle2;
    this.violationReasonRecyclerview = violationReasonRecyclerview;
    this.violationReasonTitle = violationReasonTitle;
    this.violationReasonTitle2 = violationReasonTitle2;
    this.violationScrollView = violationScrollView;
    this.violationSubmitBtn = violationSubmitBtn;
    this.violationTopbar = violationTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViolationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no layout params are generated for the root
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view, and the one bind casts, is the layout root
    // rather than the parent. When attachToParent is true the root is added manually, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViolationBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups follow, ordered alphabetically by id. Each null breaks out at once, so
    // later views are never searched and id names the first missing one in that order.
    missingId: {
      id = R.id.violation_content_recyclerview;
      RecyclerView violationContentRecyclerview = rootView.findViewById(id);
      if (violationContentRecyclerview == null) {
        break missingId;
      }

      id = R.id.violation_content_title;
      TextView violationContentTitle = rootView.findViewById(id);
      if (violationContentTitle == null) {
        break missingId;
      }

      id = R.id.violation_content_title2;
      TextView violationContentTitle2 = rootView.findViewById(id);
      if (violationContentTitle2 == null) {
        break missingId;
      }

      id = R.id.violation_detail_bg;
      View violationDetailBg = rootView.findViewById(id);
      if (violationDetailBg == null) {
        break missingId;
      }

      id = R.id.violation_detail_count;
      TextView violationDetailCount = rootView.findViewById(id);
      if (violationDetailCount == null) {
        break missingId;
      }

      id = R.id.violation_detail_et;
      EditText violationDetailEt = rootView.findViewById(id);
      if (violationDetailEt == null) {
        break missingId;
      }

      id = R.id.violation_detail_title;
      TextView violationDetailTitle = rootView.findViewById(id);
      if (violationDetailTitle == null) {
        break missingId;
      }

      id = R.id.violation_detail_title2;
      TextView violationDetailTitle2 = rootView.findViewById(id);
      if (violationDetailTitle2 == null) {
        break missingId;
      }

      id = R.id.violation_main_layout;
      // Typed lookups cast on assignment: if violation_main_layout exists but is not a
      // ConstraintLayout, a ClassCastException is thrown here instead of the missing-id
      // NullPointerException.
      ConstraintLayout violationMainLayout = rootView.findViewById(id);
      if (violationMainLayout == null) {
        break missingId;
      }

      id = R.id.violation_pic_count;
      TextView violationPicCount = rootView.findViewById(id);
      if (violationPicCount == null) {
        break missingId;
      }

      id = R.id.violation_pic_recyclerview;
      RecyclerView violationPicRecyclerview = rootView.findViewById(id);
      if (violationPicRecyclerview == null) {
        break missingId;
      }

      id = R.id.violation_pic_title;
      TextView violationPicTitle = rootView.findViewById(id);
      if (violationPicTitle == null) {
        break missingId;
      }

      id = R.id.violation_pic_title2;
      TextView violationPicTitle2 = rootView.findViewById(id);
      if (violationPicTitle2 == null) {
        break missingId;
      }

      id = R.id.violation_reason_recyclerview;
      RecyclerView violationReasonRecyclerview = rootView.findViewById(id);
      if (violationReasonRecyclerview == null) {
        break missingId;
      }

      id = R.id.violation_reason_title;
      TextView violationReasonTitle = rootView.findViewById(id);
      if (violationReasonTitle == null) {
        break missingId;
      }

      id = R.id.violation_reason_title2;
      TextView violationReasonTitle2 = rootView.findViewById(id);
      if (violationReasonTitle2 == null) {
        break missingId;
      }

      id = R.id.violation_scrollView;
      ScrollView violationScrollView = rootView.findViewById(id);
      if (violationScrollView == null) {
        break missingId;
      }

      id = R.id.violation_submit_btn;
      TextView violationSubmitBtn = rootView.findViewById(id);
      if (violationSubmitBtn == null) {
        break missingId;
      }

      id = R.id.violation_topbar;
      TopBar violationTopbar = rootView.findViewById(id);
      if (violationTopbar == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list. Many neighbours share
      // the type TextView, so a swap here would still compile but store views in the wrong fields.
      return new ActivityViolationBinding((RelativeLayout) rootView, violationContentRecyclerview,
          violationContentTitle, violationContentTitle2, violationDetailBg, violationDetailCount,
          violationDetailEt, violationDetailTitle, violationDetailTitle2, violationMainLayout,
          violationPicCount, violationPicRecyclerview, violationPicTitle, violationPicTitle2,
          violationReasonRecyclerview, violationReasonTitle, violationReasonTitle2,
          violationScrollView, violationSubmitBtn, violationTopbar);
    }
    // Example: a layout lacking violation_pic_count and violation_topbar stops after nine
    // successful lookups at violation_pic_count, producing 'Missing required view with ID:
    // <package>:id/violation_pic_count'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
