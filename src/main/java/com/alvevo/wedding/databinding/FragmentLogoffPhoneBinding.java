/*
 * Gives typed access to the views of the fragment_logoff_phone layout, so callers do not have to
 * look each one up again. inflate builds the view tree from the layout and hands it to bind. bind
 * finds each required child by id and passes them all to the private constructor, and it can also
 * be called directly on a tree that is already inflated. Every field is set once at construction,
 * so one instance stays tied to the single tree that bind received.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.login.VerifyCodeInputView;
import com.ralratra.laiyu.R;

public final class FragmentLogoffPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final VerifyCodeInputView authCode;

    @NonNull
    public final TextView logoffPhoneBtn;

    @NonNull
    public final CheckBox logoffPhoneCheckbox;

    @NonNull
    public final ImageView logoffPhoneClear;

    @NonNull
    public final EditText logoffPhoneEt;

    @NonNull
    public final TextView logoffPhoneNotice;

    @NonNull
    public final TopBar logoffPhoneTopbar;

    @NonNull
    public final RelativeLayout rlPhoneNum;

    private FragmentLogoffPhoneBinding(@NonNull LinearLayout rootLayout, @NonNull VerifyCodeInputView authCode,
                                       @NonNull TextView logoffPhoneBtn, @NonNull CheckBox logoffPhoneCheckbox,
                                       @NonNull ImageView logoffPhoneClear, @NonNull EditText logoffPhoneEt,
                                       @NonNull TextView logoffPhoneNotice, @NonNull TopBar logoffPhoneTopbar,
                                       @NonNull RelativeLayout rlPhoneNum) {
        this.rootLayout = rootLayout;
        this.authCode = authCode;
        this.logoffPhoneBtn = logoffPhoneBtn;
        this.logoffPhoneCheckbox = logoffPhoneCheckbox;
        this.logoffPhoneClear = logoffPhoneClear;
        this.logoffPhoneEt = logoffPhoneEt;
        this.logoffPhoneNotice = logoffPhoneNotice;
        this.logoffPhoneTopbar = logoffPhoneTopbar;
        this.rlPhoneNum = rlPhoneNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLogoffPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false because with true the inflater would return parent
        // instead of the layout's own root, and bind would then search the wrong object.
        View root = inflater.inflate(R.layout.fragment_logoff_phone, parent, false);
        // parent is annotated nullable, but this branch calls addView on it directly, so passing
        // true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLogoffPhoneBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id about to be searched. When a null check breaks
        // out of the labelled block, id still names the missing view. Lookups run in the listed
        // order and stop at the first absent view, so only that one is reported.
        int id;
        missingId: {
            id = R.id.auth_code;
            VerifyCodeInputView authCode = rootView.findViewById(id);
            if (authCode == null) {
                break missingId;
            }
            id = R.id.logoff_phone_btn;
            TextView logoffPhoneBtn = rootView.findViewById(id);
            if (logoffPhoneBtn == null) {
                break missingId;
            }
            id = R.id.logoff__phone_checkbox;
            CheckBox logoffPhoneCheckbox = rootView.findViewById(id);
            if (logoffPhoneCheckbox == null) {
                break missingId;
            }
            id = R.id.logoff_phone_clear;
            ImageView logoffPhoneClear = rootView.findViewById(id);
            if (logoffPhoneClear == null) {
                break missingId;
            }
            id = R.id.logoff_phone_et;
            EditText logoffPhoneEt = rootView.findViewById(id);
            if (logoffPhoneEt == null) {
                break missingId;
            }
            id = R.id.logoff_phone_notice;
            TextView logoffPhoneNotice = rootView.findViewById(id);
            if (logoffPhoneNotice == null) {
                break missingId;
            }
            id = R.id.logoff_phone_topbar;
            TopBar logoffPhoneTopbar = rootView.findViewById(id);
            if (logoffPhoneTopbar == null) {
                break missingId;
            }
            id = R.id.rl_phone_num;
            RelativeLayout rlPhoneNum = rootView.findViewById(id);
            if (rlPhoneNum == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other root type raises
            // ClassCastException here, after every lookup has already passed.
            return new FragmentLogoffPhoneBinding((LinearLayout) rootView, authCode, logoffPhoneBtn, logoffPhoneCheckbox,
                    logoffPhoneClear, logoffPhoneEt, logoffPhoneNotice, logoffPhoneTopbar,
                    rlPhoneNum);
        }
        // Reached only through a break. The numeric id is turned into its resource name for the
        // message. For example, if logoff_phone_btn is absent, id equals R.id.logoff_phone_btn,
        // and the message carries that entry's name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
