/*
 * Runs the chat input bar as a state machine over currentState: 0 nothing open, 1 soft keyboard, 2
 * voice input, 3 emoji face panel, 4 gift panel. onClick moves between states through
 * showSoftInputPanel, showFacePanel, showGiftPanel, setVoiceMode and hideInputPanel, and the face
 * and gift panels are fragments swapped into the more_groups container. Typed text passes through
 * the TextWatcher callbacks, which re-render emoji and scroll the chat, and leaves through
 * MessageHandler.sendText. Host decisions and events go through InputLayoutListener, while
 * setCallMode turns on the call, live and meet-room restrictions.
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
import com.bralefen.utils.ToastUtils;
import com.alvevo.wedding.constants.ActivityConstants;
import com.alvevo.wedding.message.im.ui.ImGiftFragment;
import com.alvevo.wedding.message.tencentim.face.Emoji;
import com.alvevo.wedding.message.tencentim.face.FaceFragment;
import com.alvevo.wedding.message.tencentim.face.FaceManager;
import com.alvevo.wedding.statistics.EventManager;
import com.ralratra.laiyu.R;

import java.util.HashMap;
import java.util.Map;

public class InputLayout extends InputLayoutUI implements View.OnClickListener, TextWatcher {
    private static final String TAG2 = InputLayout.class.getSimpleName();
    private Map<String, String> stateMap = new HashMap<>();
    private ChatInputHandler chatInputHandler;
    private MessageHandler messageHandler;
    /**
     * 0 closed, 1 keyboard, 2 voice, 3 face panel, 4 gift panel; starts at 0, and several click
     * branches read it to decide what to toggle.
     */
    private int currentState;
    private FaceFragment faceFragment;
    /**
     * Starts at 0, so the first non-blank text always counts as a line-count change and triggers a
     * scroll.
     */
    private int lastLineCount;
    private InputLayoutListener listener;
    private FragmentManager fragmentManager;
    /**
     * Text as it was just before the latest edit, captured in beforeTextChanged and compared in
     * afterTextChanged.
     */
    private String lastText;
    private Fragment moreFragment;
    /**
     * Mirrored onto freeCardButton's selected state by setFreeCardSelected.
     */
    private boolean freeCardSelected = false;
    /**
     * Set through setCallMode; it gates the layout-change listener and the live and meet-room
     * checks in onClick.
     */
    private boolean inCallMode;
    private boolean voiceEnabled = true;
    /**
     * Both flags start true, and setCallMode sets them to the opposite of inCallMode.
     */
    private boolean videoEnabled = true;
    private boolean isHandled=false;

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs the new and old bottom edge; it is added and removed only when not in call mode.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LivingLog.e(TAG2, "bottom:" + bottom + ", old-bottom:" + oldBottom);
        }
    };

    /**
     * Hides the keyboard, drops focus and collapses the panel area, leaving state 0. It runs first
     * in the face and gift openers, so the previous panel is closed before the new state is set.
     */
    private void hideInputPanel() {
        LivingLog.e(TAG2, "hideSoftInput");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        messageInput.clearFocus();
        // Must run before the state reset below: restoring the gift fragment's selection only
        // applies when the gift panel was the one open.
        if (currentState == 4 && moreFragment != null && moreFragment instanceof ImGiftFragment) {
            ((ImGiftFragment) moreFragment).restoreSelection();
        }
        currentState = 0;
        moreGroups.setVisibility(GONE);
    }

    /**
     * A null listener makes this a no-op.
     */
    private void notifyListener(boolean voice) {
        if (listener != null) {
            listener.onVoiceStateChanged(voice);
        }
    }

    /**
     * Sends the trimmed text when a handler is set.
     */
    private void sendMessage() {
        if (messageHandler != null) {
            String text = messageInput.getText().toString().trim();
            messageHandler.sendText(text);
        }
        // Clears the input even if no handler was set, so the typed text is dropped.
        messageInput.setText("");
    }

    /**
     * Opens the emoji panel as state 3 and moves focus to the input, so emoji insert at the
     * cursor. The face fragment is created once and reused.
     */
    private void showFacePanel() {
        LivingLog.e(TAG2, "showFaceViewGroup");
        // Falls back to the hosting activity's support FragmentManager when none was given through
        // setFragmentManager.
        if (fragmentManager == null){
            fragmentManager = activity.getSupportFragmentManager();
        }
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        // Closing first also restores the gift selection if the gift panel was open, and it resets
        // the state before it becomes 3.
        hideInputPanel();
        currentState = 3;
        moreGroups.setVisibility(VISIBLE);
        messageInput.requestFocus();
        // Each time the panel opens, this replaces the listener on the reused fragment.
        faceFragment.setOnEmojiClickListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onDeleteClick() {
                int start = messageInput.getSelectionStart();
                Editable editable = messageInput.getText();
                // With the cursor at position 0 there is nothing to delete.
                if (start > 0) {
                    // A face key such as "[xx]" before the cursor is removed as a whole
                    boolean isFace = false;
                    if ("]".equals(editable.subSequence(start - 1, start).toString())) {
                        // Only the nearest '[' is checked. For example, with "hi[ab]" and the
                        // cursor at 6, i stops at 2 and "[ab]" is deleted only if FaceManager
                        // recognises it; otherwise the scan ends and only the ']' is removed.
                        for (int i = start - 2; i >= 0; i--) {
                            if (editable.charAt(i) == '[') {
                                String faceKey = editable.subSequence(i, start).toString();
                                if (FaceManager.isFaceKey(faceKey)) {
                                    isFace = true;
                                    editable.delete(i, start);
                                }
                                break;
                            }
                        }
                    }
                    if (!isFace) {
                        editable.delete(start - 1, start);
                    }
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = messageInput.getSelectionStart();
                Editable editable = messageInput.getText();
                // Inserts the emoji code at the cursor, then re-renders the whole text so the new
                // code shows as an image.
                editable.insert(index, emoji.getCode());
                FaceManager.showEmoji(messageInput, editable.toString(), true);
            }

            @Override
            public void onEmojiLongClick(int pos, Emoji emoji) {

            }

            @Override
            public void onSendClick() {
                // Whitespace-only text is not sent; a toast asks for input instead.
                if (messageInput.getText().toString().trim().length() > 0) {
                    sendMessage();
                } else {
                    ToastUtils.show(AppEnv.getContext(), AppEnv.getContext().getResources().getString(R.string.input_empty_alert));
                }
            }
        });
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state.
        fragmentManager.beginTransaction().replace(R.id.more_groups,faceFragment).commitAllowingStateLoss();
        if(chatInputHandler != null){
            // The 100 ms delay lets the panel's visibility change reach layout before the chat
            // scrolls.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputHandler.scrollToBottom();
                }
            },100);
        }
    }

    /**
     * Opens the gift panel as state 4. The listener creates the gift fragment once, and the
     * fragment is then reused; fromPage is passed on to it.
     */
    private void showGiftPanel(String fromPage) {
        hideInputPanel();
        currentState = 4;
        if (moreFragment == null && listener != null) {
            moreFragment = listener.createGiftFragment();
        }
        // The state is already 4 when this returns, so with no fragment the state reads 4 while
        // the panel area stays hidden.
        if (moreFragment == null) {
            return;
        }
        if (fragmentManager == null){
            fragmentManager = activity.getSupportFragmentManager();
        }
        moreGroups.setVisibility(VISIBLE);
        messageInput.requestFocus();
        fragmentManager.beginTransaction().replace(R.id.more_groups,moreFragment).commitAllowingStateLoss();
        // The data is refreshed each time the panel opens, not only when the fragment is first
        // created.
        if (moreFragment instanceof ImGiftFragment) {
            ((ImGiftFragment) moreFragment).refreshData();
            ((ImGiftFragment) moreFragment).setFromPage(fromPage);
        }
        if(chatInputHandler != null){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputHandler.scrollToBottom();
                }
            },100);
        }
        // Runs only when a gift fragment exists, since the early return above skips it.
        if (listener != null) {
            listener.onGiftShown();
        }
    }

    /**
     * Shows the keyboard as state 1: it collapses the panel area, makes sure text input rather
     * than voice is visible, and resets both icons.
     */
    private void showSoftInputPanel() {
        LivingLog.i(TAG2, "showSoftInput");
        moreGroups.setVisibility(GONE);
        voiceInputSwitch.setImageResource(R.drawable.common_icon_chatbox_yuyinxiaoxi);
        messageInput.setVisibility(VISIBLE);
        voiceInputView.setVisibility(GONE);
        currentState = 1;
        voiceInputSwitch.setImageResource(R.drawable.common_icon_chatbox_yuyinxiaoxi);
        faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
        messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, 0);
        if(chatInputHandler != null){
            // This path waits 200 ms before scrolling, which gives the keyboard longer to open
            // than the 100 ms used for the panels.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputHandler.scrollToBottom();
                }
            },200);
        }
    }

    /**
     * Switches only the views and the voice icon; callers set currentState and notify the listener
     * themselves.
     */
    private void setVoiceMode(boolean voice) {
        if (voice) {
            // INVISIBLE rather than GONE keeps the text field's layout space while the voice view
            // shows.
            messageInput.setVisibility(INVISIBLE);
            voiceInputView.setVisibility(VISIBLE);
            voiceInputSwitch.setImageResource(R.drawable.common_icon_chatbox_keyboard);
        } else {
            messageInput.setVisibility(VISIBLE);
            voiceInputView.setVisibility(GONE);
            voiceInputSwitch.setImageResource(R.drawable.common_icon_chatbox_yuyinxiaoxi);
        }
    }

    /**
     * Mirrored by onDetachedFromWindow, which removes the same watcher and, when not in call mode,
     * the layout listener.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps this watcher from being registered twice when setupLayout has
        // already added it or the view is re-attached.
        messageInput.removeTextChangedListener(this);
        messageInput.addTextChangedListener(this);
        if(!inCallMode) {
            addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupLayout() {
        picButton.setOnClickListener(this);
        voiceInputSwitch.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        freeCardButton.setOnClickListener(this);
        messageInput.addTextChangedListener(this);
        // Any touch on the field opens the keyboard state; returning false lets the field still
        // handle the touch for cursor placement.
        messageInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showSoftInputPanel();
                return false;
            }
        });
        // Consumes no keys, so key events keep their default handling.
        messageInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action is handled and consumed; every other action returns
                // false for default handling.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEND:
                        if (messageInput.getText().toString().trim().length() > 0) {
                            sendMessage();
                        } else {
                            ToastUtils.show(AppEnv.getContext(), AppEnv.getContext().getResources().getString(R.string.input_empty_alert));
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        messageInput.removeTextChangedListener(this);
        if(!inCallMode) {
            removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Stores the pre-edit text for the comparison in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        lastText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank or whitespace-only text returns early, which also skips the emoji re-render below.
        if(TextUtils.isEmpty(editable.toString().trim())){
            return;
        } else {
            // Scrolls the chat only when the field gains or loses a line, e.g. when going from 1
            // line to 2, not on every keystroke.
            if (messageInput.getLineCount() != lastLineCount) {
                lastLineCount = messageInput.getLineCount();
                if (chatInputHandler != null) {
                    chatInputHandler.scrollToBottom();
                }
            }
        }

        // Re-renders emoji only when the text differs from the text captured before the edit.
        if (!TextUtils.equals(lastText, messageInput.getText().toString())) {
            FaceManager.showEmoji(messageInput, messageInput.getText().toString(), true);
        }
    }

    public TextView getVoiceHoldView() {
        return voiceInputView;
    }

    /**
     * Closes any panel or keyboard but leaves voice mode (state 2) alone; hideInputPanel would set
     * state 0 while the voice view stayed visible.
     */
    public void resetPanel() {
        if (currentState != 2) {
            hideInputPanel();
        }
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        this.chatInputHandler = handler;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Dispatches each input-bar button by view id and uses currentState to toggle between panels.
     */
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        LivingLog.e(TAG2, "onClick id:" + v.getId() + "|voice_input_switch:" + R.id.voice_input_switch +
                "|face_btn:" + R.id.face_btn + "|more_btn:" + R.id.more_btn + "|mCurrentState:" + currentState + "|mMoreInputEvent:" + moreInputEvent);
        switch (v.getId()) {
            case R.id.chat_gift:
                // A second tap on the gift button closes the panel; otherwise voice mode is left
                // before the panel opens.
                if (currentState == 4) {
                    hideInputPanel();
                } else {
                    EventManager.trackSexEvent("1v1_gift_click");

                    setVoiceMode(false);
                    showGiftPanel("礼物按钮");
                }
                // Voice is always reported off after a gift tap, whether the panel opened or
                // closed.
                notifyListener(false);
                break;
            case R.id.chat_pic:
                if (listener != null) {
                    listener.onPickPhoto();
                }
                break;
            case R.id.chat_shipin:
                // When video is disabled in call mode, live and meet-room modes show a toast and
                // the first-launch check still lets the listener handle the tap; with none of
                // these, nothing happens. Outside call mode a toast says the other side turned
                // video off.
                if (videoEnabled) {
                    if (listener != null) {
                        listener.onVideoClick();
                    }
                } else {
                    if (inCallMode) {
                        if (ActivityConstants.isLiveMode()) {
                            ToastUtils.show(AppEnv.getContext(), "正在直播中无法进行通话");
                        } else if (ActivityConstants.isMeetRoomMode()) {
                            ToastUtils.show(AppEnv.getContext(), "正在上麦中无法进行通话");
                        } else if (ActivityConstants.isFirstLaunch()) {
                            if (listener != null) {
                                listener.onVideoClick();
                            }
                        }
                    } else {
                        ToastUtils.show(AppEnv.getContext(), "对方关闭了视频~");
                    }
                }

                break;
            case R.id.chat_freecard:
                if (listener != null) {
                    listener.onFreeCardClick();
                }
                break;
            case R.id.voice_input_switch:
                // From voice, returns to the keyboard and text input.
                if (currentState == 2) {
                    showSoftInputPanel();
                    setVoiceMode(false);
                    currentState = 1;
                    notifyListener(false);
                    EventManager.trackValueEvent("message_switch_button", "切换文本");
                } else if (currentState == 3) {
                    if (inCallMode) {
                        if (ActivityConstants.isLiveMode()) {
                            ToastUtils.show(AppEnv.getContext(), "正在直播中，无法使用语音功能");
                            return;
                        } else if (ActivityConstants.isMeetRoomMode()) {
                            ToastUtils.show(AppEnv.getContext(), "正在上麦中，无法使用语音功能");
                            return;
                        }
                    }
                    if (listener != null && !listener.canSwitchVoice()) {
                        return;
                    }
                    moreGroups.setVisibility(GONE);
                    setVoiceMode(true);
                    currentState = 2;
                    faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
                    notifyListener(true);
                    EventManager.trackValueEvent("message_switch_button", "切换语音");
                } else {
                    if (inCallMode) {
                        if (ActivityConstants.isLiveMode()) {
                            ToastUtils.show(AppEnv.getContext(), "正在直播中，无法使用语音功能");
                            return;
                        } else if (ActivityConstants.isMeetRoomMode()) {
                            ToastUtils.show(AppEnv.getContext(), "正在上麦中，无法使用语音功能");
                            return;
                        }
                    }
                    if (listener != null && !listener.canSwitchVoice()) {
                        return;
                    }
                    hideInputPanel();
                    setVoiceMode(true);
                    currentState = 2;
                    faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
                    notifyListener(true);
                    EventManager.trackValueEvent("message_switch_button", "切换语音");
                }
                break;
            // The face button toggles: from voice or the closed state it opens the emoji panel and
            // shows a keyboard icon; from the face panel it returns to the keyboard and restores
            // the emoji icon.
            case R.id.face_btn:
                if (currentState == 2) {
                    faceButton.setImageResource(R.drawable.common_icon_chatbox_keyboard);
                    setVoiceMode(false);
                    showFacePanel();
                } else if (currentState == 3) {
                    faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
                    showSoftInputPanel();
                    currentState = 1;
                } else {
                    faceButton.setImageResource(R.drawable.common_icon_chatbox_keyboard);
                    showFacePanel();
                }
                // Voice is always reported off after a face-button tap.
                notifyListener(false);
                break;
            default:
                break;
        }
    }

    /**
     * Call mode disables both voice and video; leaving it enables both again.
     */
    public void setCallMode(boolean inCallMode) {
        this.inCallMode = inCallMode;
        if (inCallMode) {
            voiceEnabled = false;
            videoEnabled = false;
        } else {
            voiceEnabled = true;
            videoEnabled = true;
        }
    }

    public void setListener(InputLayoutListener listener) {
        this.listener = listener;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Enters voice mode directly, without the call-mode checks, the canSwitchVoice veto or a
     * listener notification that the switch button applies.
     */
    public void switchToVoice() {
        moreGroups.setVisibility(GONE);
        setVoiceMode(true);
        currentState = 2;
        faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing);
    }

    /**
     * Public entry to the gift panel; unlike the gift button, it does not first leave voice mode.
     */
    public void openGiftPanel(String fromPage) {
        showGiftPanel(fromPage);
    }

    public void setInputHint(String str) {
        // A null input field is skipped without error.
        if (messageInput != null) {
            messageInput.setHint(str);
        }
    }

    public void setFreeCardSelected(boolean freeCardSelected) {
        this.freeCardSelected = freeCardSelected;
        if (freeCardButton != null) {
            freeCardButton.setSelected(freeCardSelected);
        }
    }

    /**
     * Passes the seconds straight to the video card tip view.
     */
    public void updateCountdown(long seconds) {
        videoCardTipView.setCardCount(seconds);
    }

    /**
     * Asked to scroll the chat to its bottom after panels open or the input's line count changes.
     */
    public interface ChatInputHandler {
        void scrollToBottom();
    }

    public interface MessageHandler {
        void sendText(String message);
    }

    /**
     * Host callbacks: it supplies the gift fragment, can veto a switch to voice, and hears about
     * voice state, gift panel and button events.
     */
    public interface InputLayoutListener {
        /**
         * Called only while no gift fragment exists yet; a null return leaves the gift panel
         * closed.
         */
        Fragment createGiftFragment();

        /**
         * Returning false stops the switch to voice without any toast from this class.
         */
        boolean canSwitchVoice();

        void onVoiceStateChanged(boolean showVoice);

        void onGiftShown();

        void onPickPhoto();

        void onVideoClick();

        void onFreeCardClick();
    }
}
