/*
 * Binds the feedback screen's layout: a text button, two Fresco image views, a feedback text
 * input, a phone input and a top bar under a LinearLayout root. Both inflate overloads inflate
 * R.layout.activity_feedback and hand the result to bind. bind resolves the six child IDs in order
 * and builds the holder only when all are present; the first absent one ends binding with a
 * NullPointerException naming it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

/**
 * All view fields are final and filled once by the private constructor, which bind calls after
 * every lookup has succeeded.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView feedbackButton;

    /**
     * feedbackImage and uploadImage are both SimpleDraweeView from the Fresco library; only their
     * IDs, feedback_image and feedback_upload, tell them apart.
     */
    @NonNull
    public final SimpleDraweeView feedbackImage;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final SimpleDraweeView uploadImage;

    private ActivityFeedbackBinding(@NonNull LinearLayout rootLayout, @NonNull TextView feedbackButton,
                                    @NonNull SimpleDraweeView feedbackImage, @NonNull EditText feedbackInput,
                                    @NonNull EditText phoneInput, @NonNull TopBar topBar,
                                    @NonNull SimpleDraweeView uploadImage) {
        this.rootLayout = rootLayout;
        this.feedbackButton = feedbackButton;
        this.feedbackImage = feedbackImage;
        this.feedbackInput = feedbackInput;
        this.phoneInput = phoneInput;
        this.topBar = topBar;
        this.uploadImage = uploadImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies only layout params here; attaching is left to the
        // addView call below.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // On a break, id still holds the ID that failed, e.g. R.id.feedback_phone when the first
        // three views are found and the phone input is not.
        int id;
        missingId: {
            id = R.id.feedback_btn;
            TextView feedbackButton = rootView.findViewById(id);
            if (feedbackButton == null) {
                break missingId;
            }
            id = R.id.feedback_image;
            SimpleDraweeView feedbackImage = rootView.findViewById(id);
            if (feedbackImage == null) {
                break missingId;
            }
            id = R.id.feedback_input;
            EditText feedbackInput = rootView.findViewById(id);
            if (feedbackInput == null) {
                break missingId;
            }
            id = R.id.feedback_phone;
            EditText phoneInput = rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.feedback_topbar;
            TopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.feedback_upload;
            SimpleDraweeView uploadImage = rootView.findViewById(id);
            if (uploadImage == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackButton, feedbackImage,
                    feedbackInput, phoneInput, topBar, uploadImage);
        }
        // Runs only after a break, turning the failing numeric ID into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
