/*
 * Binds layout_input_dialog, whose RelativeLayout root holds a message input, a face button,
 * containers and a row of quick-top texts with a "more" view. Either inflate creates the root and
 * passes it to bind, or bind takes a root that already exists. bind looks up all eleven children
 * in turn and builds the binding only when every one is found, so no field is ever null. Several
 * field names differ from their ids: messageInput maps to chat_message_input, and the quickTop
 * fields map to ids beginning input_quick_top.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.input.FadeRightScrollView;
import com.alvevo.wedding.message.tencentim.chat.input.TIMMentionEditText;
import com.ralratra.laiyu.R;

public final class LayoutInputDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dialogContainer;

    @NonNull
    public final ImageView faceBtn;

    @NonNull
    public final LinearLayout inputContainer;

    /**
     * Typed as TIMMentionEditText, so the view with id chat_message_input must be that class, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final TIMMentionEditText messageInput;

    @NonNull
    public final RelativeLayout moreGroups;

    /**
     * Found through id input_quick_top, not an id named after the field.
     */
    @NonNull
    public final RelativeLayout quickTop;

    /**
     * Found through id input_quick_top_container and must be a FadeRightScrollView.
     */
    @NonNull
    public final FadeRightScrollView quickTopContainer;

    @NonNull
    public final TextView quickTopMore;

    @NonNull
    public final TextView quickTopText1;

    @NonNull
    public final TextView quickTopText2;

    @NonNull
    public final TextView quickTopText3;

    private LayoutInputDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dialogContainer, @NonNull ImageView faceBtn,
            @NonNull LinearLayout inputContainer, @NonNull TIMMentionEditText messageInput,
            @NonNull RelativeLayout moreGroups, @NonNull RelativeLayout quickTop,
            @NonNull FadeRightScrollView quickTopContainer, @NonNull TextView quickTopMore,
            @NonNull TextView quickTopText1, @NonNull TextView quickTopText2,
            @NonNull TextView quickTopText3) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.faceBtn = faceBtn;
        this.inputContainer = inputContainer;
        this.messageInput = messageInput;
        this.moreGroups = moreGroups;
        this.quickTop = quickTop;
        this.quickTopContainer = quickTopContainer;
        this.quickTopMore = quickTopMore;
        this.quickTopText1 = quickTopText1;
        this.quickTopText2 = quickTopText2;
        this.quickTopText3 = quickTopText3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters without adding
        // the view. addView then adds it only on request, and that path requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInputDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            // Looked up first because its id, chat_message_input, comes first in that order, even
            // though the field sits fourth in the constructor.
            id = R.id.chat_message_input;
            TIMMentionEditText messageInput = (TIMMentionEditText) rootView.findViewById(id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.dialog_container;
            LinearLayout dialogContainer = (LinearLayout) rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.face_btn;
            ImageView faceBtn = (ImageView) rootView.findViewById(id);
            if (faceBtn == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = (LinearLayout) rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.input_quick_top;
            RelativeLayout quickTop = (RelativeLayout) rootView.findViewById(id);
            if (quickTop == null) {
                break missingId;
            }

            id = R.id.input_quick_top_container;
            FadeRightScrollView quickTopContainer = (FadeRightScrollView) rootView.findViewById(id);
            if (quickTopContainer == null) {
                break missingId;
            }

            id = R.id.input_quick_top_more;
            TextView quickTopMore = (TextView) rootView.findViewById(id);
            if (quickTopMore == null) {
                break missingId;
            }

            id = R.id.input_quick_top_text1;
            TextView quickTopText1 = (TextView) rootView.findViewById(id);
            if (quickTopText1 == null) {
                break missingId;
            }

            id = R.id.input_quick_top_text2;
            TextView quickTopText2 = (TextView) rootView.findViewById(id);
            if (quickTopText2 == null) {
                break missingId;
            }

            id = R.id.input_quick_top_text3;
            TextView quickTopText3 = (TextView) rootView.findViewById(id);
            if (quickTopText3 == null) {
                break missingId;
            }

            // more_groups comes last in the lookup order, so it is reported only when every
            // earlier view was found.
            id = R.id.more_groups;
            RelativeLayout moreGroups = (RelativeLayout) rootView.findViewById(id);
            if (moreGroups == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the lookup order above.
            return new LayoutInputDialogBinding((RelativeLayout) rootView, dialogContainer, faceBtn,
                    inputContainer, messageInput, moreGroups, quickTop, quickTopContainer,
                    quickTopMore, quickTopText1, quickTopText2, quickTopText3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
