/*
 * Binds layout_watch_input_dialog, a RelativeLayout root holding an EditText, a TextView and two
 * LinearLayout containers. inflate builds the tree detached and optionally adds it to a parent.
 * bind then resolves all four children by ID and either returns a filled binding or throws, naming
 * the first absent one.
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

public final class LayoutWatchInputDialogBinding implements ViewBinding {
    @NonNull
    public final EditText chatMessageInput;
    @NonNull
    public final TextView chatMessageSend;
    @NonNull
    public final LinearLayout dialogContainer;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parameter order is root, input, send, dialog container, input container. The two
     * LinearLayouts share a type, so swapping them would compile and silently bind the wrong
     * container.
     */
    private LayoutWatchInputDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull EditText editText, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = relativeLayout;
        this.chatMessageInput = editText;
        this.chatMessageSend = textView;
        this.dialogContainer = linearLayout;
        this.inputContainer = linearLayout2;
    }

    @NonNull
    public static LayoutWatchInputDialogBinding bind(@NonNull View view) {
        // The lookups run input, send, dialog container, input container, and i is updated before
        // each; for example, if only input_container is missing, the error names
        // R.id.input_container.
        int i = R.id.chat_message_input;
        EditText editText = (EditText) view.findViewById(R.id.chat_message_input);
        if (editText != null) {
            i = R.id.chat_message_send;
            TextView textView = (TextView) view.findViewById(R.id.chat_message_send);
            if (textView != null) {
                i = R.id.dialog_container;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dialog_container);
                if (linearLayout != null) {
                    i = R.id.input_container;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.input_container);
                    if (linearLayout2 != null) {
                        return new LayoutWatchInputDialogBinding((RelativeLayout) view, editText, textView, linearLayout, linearLayout2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutWatchInputDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the dialog root itself rather than viewGroup. That root is
        // what bind needs, and addView below attaches it only when z is true.
        View inflate = layoutInflater.inflate(R.layout.layout_watch_input_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
