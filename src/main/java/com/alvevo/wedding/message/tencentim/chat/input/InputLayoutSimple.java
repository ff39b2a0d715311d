/*
 * Chat input bar that switches between the soft keyboard and an emoji panel and passes trimmed
 * text out through a MessageHandler. The base class inflates the views and calls setListeners.
 * After that, taps on the face button flip currentState between 0 (keyboard) and 2 (emoji panel),
 * and resetInput sets it to -1. Showing the panel hides the keyboard, then 200 ms later puts a
 * reused FaceFragment into more_groups through the parent fragment's child FragmentManager, so
 * setParentFragment must be called first. Each edit that changes the text is re-rendered by
 * FaceManager.showEmoji.
 */
package com.alvevo.wedding.message.tencentim.chat.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.env.AppEnv;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.StringUtils;
import com.bralefen.utils.ThreadUtils;
import com.bralefen.utils.ToastUtils;
import com.alvevo.wedding.message.tencentim.face.Emoji;
import com.alvevo.wedding.message.tencentim.face.FaceFragment;
import com.alvevo.wedding.message.tencentim.face.FaceManager;
import com.ralratra.laiyu.R;

public class InputLayoutSimple extends InputLayoutUISimple implements View.OnClickListener, TextWatcher {
    private static final String TAG3 = InputLayoutSimple.class.getSimpleName();

    private int lineCount;
    /**
     * Input mode: 0 is the keyboard, 2 is the emoji panel and -1 follows resetInput. The delayed
     * panel post checks it, so a later switch cancels a pending panel.
     */
    private int currentState;
    private Fragment parentFragment;
    /**
     * Taken from parentFragment the first time the panel is requested, then reused.
     */
    private FragmentManager fragmentManager;
    /**
     * Created once and reused for every panel show; showFacePanel replaces its click listener each
     * time.
     */
    private FaceFragment faceFragment;
    private MessageHandler messageHandler;
    /**
     * Text as it was before the current edit, set in beforeTextChanged and compared in
     * afterTextChanged.
     */
    private String lastText;

    public InputLayoutSimple(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayoutSimple(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base-class constructor after the views are found, so only the base-class views
     * are ready here.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setListeners() {
        faceButton.setOnClickListener(this);
        messageInput.addTextChangedListener(this);

        // Touching the field closes the emoji panel and brings back the keyboard. Returning false
        // lets the EditText still handle the touch, such as placing the cursor.
        messageInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInput2();
                currentState = 0;
                return false;
            }
        });

        // Returning false leaves every key to the EditText's default handling.
        messageInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        // Only the keyboard's send action is consumed; other actions return false and keep their
        // default behavior.
        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendMessage();
                        return true;
                }
                return false;
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text is skipped, such as the empty field left after sendMessage clears it.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            if (messageInput.getLineCount() != lineCount) {
                lineCount = messageInput.getLineCount();
            }
            // Re-rendering is skipped when the text matches what it was before the edit, so a
            // rewrite of the field with an identical string does not run showEmoji again.
            if (!TextUtils.equals(lastText, messageInput.getText().toString())) {
                FaceManager.showEmoji(messageInput, messageInput.getText().toString(), true);
            }
        }
    }

    /**
     * Closes both the keyboard and the panel and sets the state to -1, so a panel post still
     * pending sees a state other than 2 and does nothing.
     */
    public void resetInput() {
        hideSoftInput();
        hideFacePanel();
        if (faceButton != null) {
            faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
        }
        currentState = -1;
    }

    public interface MessageHandler {
        void onSendMessage(String message);
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        LivingLog.e(TAG3, "onClick id:" + view.getId() + "|voice_input_switch:" + R.id.voice_input_switch +
                "|face_btn:" + R.id.face_btn + "|more_btn:" + R.id.more_btn + "|mCurrentState:" + currentState);
        // A tap while the panel is shown (state 2) returns to the keyboard; any other state,
        // including -1, opens the panel.
        if (view.getId() == R.id.face_btn) {
            if (currentState == 2) {
                currentState = 0;
                faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
                messageInput.setVisibility(VISIBLE);
                showSoftInput2();
            } else {
                currentState = 2;
                faceButton.setImageResource(R.drawable.common_icon_chatbox_keyboard);
                showFaceViewGroup();
            }
        }
    }

    /**
     * 隐藏表情面板并弹出软键盘
     */
    private void showSoftInput2() {
        LivingLog.i(TAG3, "showSoftInput");
        hideFacePanel();
        faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
        // showSoftInput acts on the focused view, so focus is requested first.
        messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, 0);
    }

    /**
     * 显示表情UI
     */
    private void showFaceViewGroup() {
        LivingLog.e(TAG3, "showFaceViewGroup");
        // Without a parent fragment there is no FragmentManager to host the panel, so nothing is
        // shown.
        if (parentFragment == null) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = parentFragment.getChildFragmentManager();
        }
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        hideSoftInput();

        // The delay gives the keyboard time to hide first. If the state leaves 2 within those 200
        // ms, the panel is not shown.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentState == 2) {
                    showFacePanel();
                }
            }
        }, 200);
    }

    private void showFacePanel() {
        moreGroups.setVisibility(View.VISIBLE);
        messageInput.requestFocus();
        // Emoji taps insert the code at the cursor, while custom faces go straight to
        // messageHandler as a message of their own.
        faceFragment.setOnEmojiClickListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onCustomFaceClick(int pos, Emoji emoji) {
                messageHandler.onSendMessage(emoji.getCode());
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Example: text "hi" with the cursor at 1 and code "[x]" becomes "h[x]i", and
                // showEmoji then renders it.
                int start = messageInput.getSelectionStart(); //获取光标所在位置
                Editable inputBuilder = messageInput.getText();
                inputBuilder.insert(start, emoji.getCode());
                FaceManager.showEmoji(messageInput, inputBuilder.toString(), true);
            }

            @Override
            public void onDeleteClick() {
                int start = messageInput.getSelectionStart();
                Editable inputBuilder = messageInput.getText();
                // A cursor at 0 has nothing before it to delete.
                if (start <= 0) {
                    return;
                }
                boolean deleteEmoji = false;
                // Emoji codes are bracketed. Example: "ab[x]" with the cursor at 5 finds '[' at 2
                // and removes "[x]" whole, but only if FaceManager.isFaceKey accepts it.
                if (inputBuilder.charAt(start - 1) == ']') {
                    // The scan stops at the first '[' it finds. If that bracketed text is not a
                    // face key, only the single ']' is deleted below.
                    for (int i = start - 2; i >= 0; i--) {
                        if (inputBuilder.charAt(i) == '[') {
                            String emoji = inputBuilder.subSequence(i, start).toString();
                            if (FaceManager.isFaceKey(emoji)) {
                                inputBuilder.delete(i, start);
                                deleteEmoji = true;
                            }
                            break;

                        }
                    }
                }

                if (!deleteEmoji) {
                    inputBuilder.delete(start - 1, start);
                }
            }

            @Override
            public void onSendClick() {
                // The raw length is checked here, so text made only of spaces passes; sendMessage
                // trims it.
                if (messageInput.getText().length() > 0) {
                    sendMessage();
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), AppEnv.getContext().getResources().getString(R.string.input_empty_alert));
                }
            }
        });

        // replace swaps out whatever sits in more_groups, and commitAllowingStateLoss lets the
        // commit go ahead even after the host's state has been saved.
        fragmentManager.beginTransaction().replace(R.id.more_groups, faceFragment)
                .commitAllowingStateLoss();
    }

    private void hideFacePanel() {
        moreGroups.setVisibility(GONE);
    }

    private void hideSoftInput() {
        LivingLog.e(TAG3, "hideSoftInput");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        // The field loses focus while the panel opens; showFacePanel requests focus again.
        messageInput.clearFocus();
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        // The limit counts trimmed characters. With 141 after trimming, the max-characters toast
        // shows and the text stays; with 140 or fewer, the text is sent and the field cleared.
        if (messageInput.getText().toString().trim().length() > 140) {
            ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.max_characters));
        } else {
            if (messageHandler != null) {
                // The field is cleared even when no handler is set.
                messageHandler.onSendMessage(messageInput.getText().toString().trim());
            }
            //清空输入框
            messageInput.setText("");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single registration, since setListeners already added this
        // watcher when the view was built.
        messageInput.removeTextChangedListener(this);
        messageInput.addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the watcher added in setListeners. onAttachedToWindow adds it again when the
        // view is attached again.
        messageInput.removeTextChangedListener(this);
    }

    /**
     * Public way back to the keyboard; setting state 0 means the next face tap opens the panel.
     */
    public void showTextInput() {
        showSoftInput2();
        if (faceButton != null) {
            faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
        }
        currentState = 0;
    }
}
