/*
 * Abstract base for a simple chat input bar. It inflates chat_input_layout_simple into itself,
 * binds the emoji panel container, face button and text field, then calls setListeners from the
 * constructor. Subclasses wire their behavior in setListeners, which runs before their own field
 * initializers.
 */
package com.alvevo.wedding.message.tencentim.chat.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralratra.laiyu.R;

abstract class InputLayoutUISimple extends LinearLayout {
    private static String TAG = InputLayoutUISimple.class.getSimpleName();

    public InputLayoutUISimple(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputLayoutUISimple(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void setListeners();

    protected View moreGroups;
    protected TIMMentionEditText messageInput;
    protected ImageView faceButton;

    private void initView() {
        inflate(getContext(), R.layout.chat_input_layout_simple, this);
        moreGroups = findViewById(R.id.more_groups);
        faceButton = findViewById(R.id.face_btn);
        messageInput = findViewById(R.id.chat_message_input);
        setListeners();
    }

    /**
     * Exposes the bound text field, typed as EditText for callers.
     */
    public EditText getMessageInput() {
        return messageInput;
    }
}
