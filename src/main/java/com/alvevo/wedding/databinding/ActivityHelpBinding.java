/*
 * Binds the help screen's layout: a top bar and eight SettingItemView rows under a LinearLayout
 * root. Both inflate overloads inflate R.layout.activity_help and call bind, which looks up the
 * nine child IDs in order, builds the holder when all exist and otherwise throws a
 * NullPointerException with the first missing ID's resource name. Two rows use IDs with a
 * setting_item_ prefix, not help_item_, so the layout mixes both naming schemes.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.setting.view.SettingItemView;
import com.ralratra.laiyu.R;

public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The eight row fields all share the SettingItemView type from the setting.view package and
     * differ only in the ID each was found under.
     */
    @NonNull
    public final SettingItemView faqItem;

    @NonNull
    public final SettingItemView glgfItem;

    @NonNull
    public final SettingItemView kefuEmailItem;

    @NonNull
    public final SettingItemView kefuPhoneItem;

    @NonNull
    public final SettingItemView onlineKefuItem;

    /**
     * Bound from help_item_wmgy; the field name and the ID differ, so search by the ID when
     * tracing this row in the layout.
     */
    @NonNull
    public final SettingItemView aboutItem;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final SettingItemView privacyAgreementItem;

    @NonNull
    public final SettingItemView userAgreementItem;

    /**
     * Parameter order follows the lookup order in bind; a new row must be inserted at the same
     * position in both.
     */
    private ActivityHelpBinding(@NonNull LinearLayout rootLayout, @NonNull SettingItemView faqItem,
                                @NonNull SettingItemView glgfItem, @NonNull SettingItemView kefuEmailItem,
                                @NonNull SettingItemView kefuPhoneItem, @NonNull SettingItemView onlineKefuItem,
                                @NonNull SettingItemView aboutItem, @NonNull TopBar topBar,
                                @NonNull SettingItemView privacyAgreementItem,
                                @NonNull SettingItemView userAgreementItem) {
        this.rootLayout = rootLayout;
        this.faqItem = faqItem;
        this.glgfItem = glgfItem;
        this.kefuEmailItem = kefuEmailItem;
        this.kefuPhoneItem = kefuPhoneItem;
        this.onlineKefuItem = onlineKefuItem;
        this.aboutItem = aboutItem;
        this.topBar = topBar;
        this.privacyAgreementItem = privacyAgreementItem;
        this.userAgreementItem = userAgreementItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params, leaving the attach to
        // the addView call below.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it naming the failed view, e.g.
        // R.id.help_item_kefu_email when the first two rows are found and that one is not.
        int id;
        missingId: {
            id = R.id.help_item_faq;
            SettingItemView faqItem = rootView.findViewById(id);
            if (faqItem == null) {
                break missingId;
            }

            id = R.id.help_item_glgf;
            SettingItemView glgfItem = rootView.findViewById(id);
            if (glgfItem == null) {
                break missingId;
            }

            id = R.id.help_item_kefu_email;
            SettingItemView kefuEmailItem = rootView.findViewById(id);
            if (kefuEmailItem == null) {
                break missingId;
            }

            id = R.id.help_item_kefu_phone;
            SettingItemView kefuPhoneItem = rootView.findViewById(id);
            if (kefuPhoneItem == null) {
                break missingId;
            }

            id = R.id.help_item_online_kefu;
            SettingItemView onlineKefuItem = rootView.findViewById(id);
            if (onlineKefuItem == null) {
                break missingId;
            }

            id = R.id.help_item_wmgy;
            SettingItemView aboutItem = rootView.findViewById(id);
            if (aboutItem == null) {
                break missingId;
            }

            id = R.id.help_top_bar;
            TopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            // These two lookups use setting_item_ IDs, so the help layout must contain views with
            // exactly these IDs for bind to succeed.
            id = R.id.setting_item_privacy_agreement;
            SettingItemView privacyAgreementItem = rootView.findViewById(id);
            if (privacyAgreementItem == null) {
                break missingId;
            }

            id = R.id.setting_item_user_agreement;
            SettingItemView userAgreementItem = rootView.findViewById(id);
            if (userAgreementItem == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; rootView must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new ActivityHelpBinding((LinearLayout) rootView, faqItem, glgfItem, kefuEmailItem,
                    kefuPhoneItem, onlineKefuItem, aboutItem, topBar, privacyAgreementItem,
                    userAgreementItem);
        }
        // getResourceName resolves the failing numeric ID to its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
