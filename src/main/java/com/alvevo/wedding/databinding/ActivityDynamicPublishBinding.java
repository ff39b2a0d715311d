/*
 * Gives the dynamic publish screen typed access to its views: a top divider, the commit button,
 * the text input with its count text, a location row, a topic row, a scroll view and a top bar,
 * all under a RelativeLayout root. Both inflate overloads inflate
 * R.layout.activity_dynamic_publish and then call bind, which looks up every required ID in a
 * fixed order and builds the holder only when all of them are found. A missing view stops binding
 * with a NullPointerException that names its resource, so a layout edit that drops or renames one
 * of these IDs fails at bind time.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * final and set once by the private constructor, so instances come only from bind.
 */
public final class ActivityDynamicPublishBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with its concrete RelativeLayout type; this is the
     * same object that bind received as rootView.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView commitButton;

    @NonNull
    public final View contentContainer;

    @NonNull
    public final TextView countText;

    /**
     * Looked up under the publish_et ID, not a name matching the field.
     */
    @NonNull
    public final EditText contentInput;

    @NonNull
    public final LinearLayout locationContainer;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView locationRightIcon;

    @NonNull
    public final TextView locationValue;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final TextView topicText;

    @NonNull
    public final LinearLayout topicContainer;

    @NonNull
    public final ImageView topicDelete;

    @NonNull
    public final ImageView topicIcon;

    /**
     * Private so that bind is the only way to get an instance, and bind calls this only after
     * every lookup returned non-null.
     */
    private ActivityDynamicPublishBinding(@NonNull RelativeLayout rootLayout, @NonNull View topDivider,
                                          @NonNull TextView commitButton, @NonNull View contentContainer, @NonNull TextView countText,
                                          @NonNull EditText contentInput, @NonNull LinearLayout locationContainer,
                                          @NonNull ImageView locationIcon, @NonNull ImageView locationRightIcon,
                                          @NonNull TextView locationValue, @NonNull ConstraintLayout mainLayout,
                                          @NonNull ScrollView scrollView, @NonNull TopBar topBar, @NonNull TextView topicText,
                                          @NonNull LinearLayout topicContainer, @NonNull ImageView topicDelete,
                                          @NonNull ImageView topicIcon) {
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.commitButton = commitButton;
        this.contentContainer = contentContainer;
        this.countText = countText;
        this.contentInput = contentInput;
        this.locationContainer = locationContainer;
        this.locationIcon = locationIcon;
        this.locationRightIcon = locationRightIcon;
        this.locationValue = locationValue;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.topicText = topicText;
        this.topicContainer = topicContainer;
        this.topicDelete = topicDelete;
        this.topicIcon = topicIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so the root gets no container-derived layout params and is never
     * attached; the caller places the returned root itself.
     */
    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot false still builds layout params suited
        // to the parent's type, while the returned view is always the layout's own root and not
        // the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_dynamic_publish, parent, false);
        if (attachToParent) {
            // Adding here, after inflation, keeps the layout params computed above.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a view already inflated from this layout and resolves its sixteen child views by ID;
     * rootView itself becomes the binding's root.
     */
    @NonNull
    public static ActivityDynamicPublishBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after an early exit it still holds the failing ID: if
        // publish_et is absent, the first four lookups succeed, id ends as R.id.publish_et and the
        // message names that resource.
        int id;
        // A normal run returns from inside this labeled block; only a break for a missing view
        // falls through to the throw below it.
        missingId: {
            id = R.id.pos_top_divider;
            // findViewById searches rootView and its descendants and returns null when nothing
            // matches; that null is the only failure checked here.
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.publish_commit;
            TextView commitButton = rootView.findViewById(id);
            if (commitButton == null) {
                break missingId;
            }
            id = R.id.publish_content_container;
            View contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.publish_count;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.publish_et;
            EditText contentInput = rootView.findViewById(id);
            if (contentInput == null) {
                break missingId;
            }
            id = R.id.publish_location_container;
            LinearLayout locationContainer = rootView.findViewById(id);
            if (locationContainer == null) {
                break missingId;
            }
            id = R.id.publish_location_icon;
            ImageView locationIcon = rootView.findViewById(id);
            if (locationIcon == null) {
                break missingId;
            }
            id = R.id.publish_location_right_icon;
            ImageView locationRightIcon = rootView.findViewById(id);
            if (locationRightIcon == null) {
                break missingId;
            }
            id = R.id.publish_location_value;
            TextView locationValue = rootView.findViewById(id);
            if (locationValue == null) {
                break missingId;
            }
            id = R.id.publish_main_layout;
            ConstraintLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.publish_scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.publish_topbar;
            TopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.publish_topic;
            TextView topicText = rootView.findViewById(id);
            if (topicText == null) {
                break missingId;
            }
            id = R.id.publish_topic_container;
            LinearLayout topicContainer = rootView.findViewById(id);
            if (topicContainer == null) {
                break missingId;
            }
            id = R.id.publish_topic_delete;
            ImageView topicDelete = rootView.findViewById(id);
            if (topicDelete == null) {
                break missingId;
            }
            id = R.id.publish_topic_icon;
            ImageView topicIcon = rootView.findViewById(id);
            if (topicIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // every child was found.
            return new ActivityDynamicPublishBinding((RelativeLayout) rootView, topDivider,
                    commitButton, contentContainer, countText, contentInput, locationContainer,
                    locationIcon, locationRightIcon, locationValue, mainLayout, scrollView,
                    topBar, topicText, topicContainer, topicDelete, topicIcon);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message shows a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a holder, so no binding ever carries a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
