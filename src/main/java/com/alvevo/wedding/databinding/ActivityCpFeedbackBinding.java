/*
 * Gathers the twelve views of the activity_cp_feedback layout into final fields; the layout has a
 * RelativeLayout root with a RecyclerView and two ConstraintLayout groups. inflate creates the
 * tree without attaching it, adds it to the given parent on request and then calls bind, which
 * resolves each ID in order. Binding either yields every view or stops at the first missing ID
 * with a NullPointerException carrying its resource name.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

/**
 * Fields mirror the layout IDs one to one, and the binding only points at the views, so their
 * state lives in the views themselves.
 */
public final class ActivityCpFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cpFeedbackClose;

  @NonNull
  public final RecyclerView cpFeedbackImpression;

  @NonNull
  public final TextView cpFeedbackSecondTitle;

  @NonNull
  public final TextView cpFeedbackSubmit;

  /**
   * Each ConstraintLayout is bound separately from its icons and text, which have their own IDs;
   * bind never checks that those views sit inside it.
   */
  @NonNull
  public final ConstraintLayout feedbackSatisfy;

  @NonNull
  public final ImageView feedbackSatisfyBigIcon;

  @NonNull
  public final ImageView feedbackSatisfyIcon;

  @NonNull
  public final TextView feedbackSatisfyText;

  @NonNull
  public final ConstraintLayout feedbackUnsatisfy;

  @NonNull
  public final ImageView feedbackUnsatisfyBigIcon;

  @NonNull
  public final ImageView feedbackUnsatisfyIcon;

  @NonNull
  public final TextView feedbackUnsatisfyText;

  /**
   * Stores the root and the twelve references in the order bind passes them; no checks happen
   * here.
   */
  private ActivityCpFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cpFeedbackClose, @NonNull RecyclerView cpFeedbackImpression,
      @NonNull TextView cpFeedbackSecondTitle, @NonNull TextView cpFeedbackSubmit,
      @NonNull ConstraintLayout feedbackSatisfy, @NonNull ImageView feedbackSatisfyBigIcon,
      @NonNull ImageView feedbackSatisfyIcon, @NonNull TextView feedbackSatisfyText,
      @NonNull ConstraintLayout feedbackUnsatisfy, @NonNull ImageView feedbackUnsatisfyBigIcon,
      @NonNull ImageView feedbackUnsatisfyIcon, @NonNull TextView feedbackUnsatisfyText) {
    this.rootView = rootView;
    this.cpFeedbackClose = cpFeedbackClose;
    this.cpFeedbackImpression = cpFeedbackImpression;
    this.cpFeedbackSecondTitle = cpFeedbackSecondTitle;
    this.cpFeedbackSubmit = cpFeedbackSubmit;
    this.feedbackSatisfy = feedbackSatisfy;
    this.feedbackSatisfyBigIcon = feedbackSatisfyBigIcon;
    this.feedbackSatisfyIcon = feedbackSatisfyIcon;
    this.feedbackSatisfyText = feedbackSatisfyText;
    this.feedbackUnsatisfy = feedbackUnsatisfy;
    this.feedbackUnsatisfyBigIcon = feedbackUnsatisfyBigIcon;
    this.feedbackUnsatisfyIcon = feedbackUnsatisfyIcon;
    this.feedbackUnsatisfyText = feedbackUnsatisfyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters while the call still returns
    // the inflated root, which bind needs as a RelativeLayout.
    View root = inflater.inflate(R.layout.activity_cp_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its resource name is reported.
    int id;
    // The order below decides which ID is reported when several are missing: a layout lacking both
    // cp_feedback_close and feedback_unsatisfy_text names only cp_feedback_close.
    missingId: {
      id = R.id.cp_feedback_close;
      ImageView cpFeedbackClose = rootView.findViewById(id);
      if (cpFeedbackClose == null) {
        break missingId;
      }

      id = R.id.cp_feedback_impression;
      // The RecyclerView is bound as found; no adapter or layout manager is set here.
      RecyclerView cpFeedbackImpression = rootView.findViewById(id);
      if (cpFeedbackImpression == null) {
        break missingId;
      }

      id = R.id.cp_feedback_second_title;
      TextView cpFeedbackSecondTitle = rootView.findViewById(id);
      if (cpFeedbackSecondTitle == null) {
        break missingId;
      }

      id = R.id.cp_feedback_submit;
      TextView cpFeedbackSubmit = rootView.findViewById(id);
      if (cpFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_satisfy;
      ConstraintLayout feedbackSatisfy = rootView.findViewById(id);
      if (feedbackSatisfy == null) {
        break missingId;
      }

      id = R.id.feedback_satisfy_big_icon;
      ImageView feedbackSatisfyBigIcon = rootView.findViewById(id);
      if (feedbackSatisfyBigIcon == null) {
        break missingId;
      }

      id = R.id.feedback_satisfy_icon;
      ImageView feedbackSatisfyIcon = rootView.findViewById(id);
      if (feedbackSatisfyIcon == null) {
        break missingId;
      }

      id = R.id.feedback_satisfy_text;
      TextView feedbackSatisfyText = rootView.findViewById(id);
      if (feedbackSatisfyText == null) {
        break missingId;
      }

      id = R.id.feedback_unsatisfy;
      ConstraintLayout feedbackUnsatisfy = rootView.findViewById(id);
      if (feedbackUnsatisfy == null) {
        break missingId;
      }

      id = R.id.feedback_unsatisfy_big_icon;
      ImageView feedbackUnsatisfyBigIcon = rootView.findViewById(id);
      if (feedbackUnsatisfyBigIcon == null) {
        break missingId;
      }

      id = R.id.feedback_unsatisfy_icon;
      ImageView feedbackUnsatisfyIcon = rootView.findViewById(id);
      if (feedbackUnsatisfyIcon == null) {
        break missingId;
      }

      id = R.id.feedback_unsatisfy_text;
      TextView feedbackUnsatisfyText = rootView.findViewById(id);
      if (feedbackUnsatisfyText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all twelve lookups, so a wrong root type shows
      // up only after a successful search.
      return new ActivityCpFeedbackBinding((RelativeLayout) rootView, cpFeedbackClose,
          cpFeedbackImpression, cpFeedbackSecondTitle, cpFeedbackSubmit, feedbackSatisfy,
          feedbackSatisfyBigIcon, feedbackSatisfyIcon, feedbackSatisfyText, feedbackUnsatisfy,
          feedbackUnsatisfyBigIcon, feedbackUnsatisfyIcon, feedbackUnsatisfyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding whose fields might be
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
