/*
 * Holds typed references to the eight child views of layout_hongbao_send_dialog under its
 * RelativeLayout root, so callers use fields instead of repeated id lookups. There are two ways
 * in: inflate creates the layout and hands its root to bind, or bind can be given a root that
 * already exists. bind resolves every child by id before the private constructor runs. So a
 * returned binding never holds a null field, and a missing view makes it throw instead of
 * returning.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

/**
 * Instances come only from bind, because the constructor is private; each public field is set once
 * there.
 */
public final class LayoutHongbaoSendDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hongbaoMyAmount;

    @NonNull
    public final LinearLayout hongbaoNumContainer;

    @NonNull
    public final EditText hongbaoNumValue;

    @NonNull
    public final TextView hongbaoSendBtn;

    @NonNull
    public final TextView hongbaoTitle;

    @NonNull
    public final EditText hongbaoWish;

    @NonNull
    public final LinearLayout hongbaoXitangContainer;

    @NonNull
    public final EditText hongbaoXitangValue;

    /**
     * Receives views that bind has already found and null-checked; it does no lookups of its own.
     */
    private LayoutHongbaoSendDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView hongbaoMyAmount, @NonNull LinearLayout hongbaoNumContainer,
            @NonNull EditText hongbaoNumValue, @NonNull TextView hongbaoSendBtn,
            @NonNull TextView hongbaoTitle, @NonNull EditText hongbaoWish,
            @NonNull LinearLayout hongbaoXitangContainer, @NonNull EditText hongbaoXitangValue) {
        this.rootView = rootView;
        this.hongbaoMyAmount = hongbaoMyAmount;
        this.hongbaoNumContainer = hongbaoNumContainer;
        this.hongbaoNumValue = hongbaoNumValue;
        this.hongbaoSendBtn = hongbaoSendBtn;
        this.hongbaoTitle = hongbaoTitle;
        this.hongbaoWish = hongbaoWish;
        this.hongbaoXitangContainer = hongbaoXitangContainer;
        this.hongbaoXitangValue = hongbaoXitangValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind was given, typed more narrowly than the View that
        // ViewBinding declares, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static LayoutHongbaoSendDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the new root gets its layout parameters; attaching waits
        // for the explicit addView below. If attachToParent is true, parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_hongbao_send_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHongbaoSendDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.hongbao_my_amount;
            TextView hongbaoMyAmount = (TextView) rootView.findViewById(id);
            if (hongbaoMyAmount == null) {
                break missingId;
            }

            id = R.id.hongbao_num_container;
            LinearLayout hongbaoNumContainer = (LinearLayout) rootView.findViewById(id);
            if (hongbaoNumContainer == null) {
                break missingId;
            }

            id = R.id.hongbao_num_value;
            EditText hongbaoNumValue = (EditText) rootView.findViewById(id);
            if (hongbaoNumValue == null) {
                break missingId;
            }

            id = R.id.hongbao_send_btn;
            TextView hongbaoSendBtn = (TextView) rootView.findViewById(id);
            if (hongbaoSendBtn == null) {
                break missingId;
            }

            id = R.id.hongbao_title;
            TextView hongbaoTitle = (TextView) rootView.findViewById(id);
            if (hongbaoTitle == null) {
                break missingId;
            }

            id = R.id.hongbao_wish;
            EditText hongbaoWish = (EditText) rootView.findViewById(id);
            if (hongbaoWish == null) {
                break missingId;
            }

            id = R.id.hongbao_xitang_container;
            LinearLayout hongbaoXitangContainer = (LinearLayout) rootView.findViewById(id);
            if (hongbaoXitangContainer == null) {
                break missingId;
            }

            id = R.id.hongbao_xitang_value;
            EditText hongbaoXitangValue = (EditText) rootView.findViewById(id);
            if (hongbaoXitangValue == null) {
                break missingId;
            }

            return new LayoutHongbaoSendDialogBinding((RelativeLayout) rootView, hongbaoMyAmount,
                    hongbaoNumContainer, hongbaoNumValue, hongbaoSendBtn, hongbaoTitle, hongbaoWish,
                    hongbaoXitangContainer, hongbaoXitangValue);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/name, so the message names the view itself.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
