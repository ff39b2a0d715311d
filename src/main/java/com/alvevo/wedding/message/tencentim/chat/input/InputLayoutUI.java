/*
 * Abstract base for a fuller chat input bar. It inflates chat_input_layout2 into itself, binds the
 * input, buttons and tip view into protected fields for subclasses, and then calls setupLayout.
 * The context must be a FragmentActivity, since it is cast to one on construction. setupLayout
 * runs inside the base constructor, before any subclass field initializers, so it can rely only on
 * these bound views.
 */
package com.alvevo.wedding.message.tencentim.chat.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bralefen.utils.DisplayUtils;
import com.alvevo.wedding.home.ui.VideoCardTipView;
import com.alvevo.wedding.message.model.ChatInfo2;
import com.ralratra.laiyu.R;

abstract class InputLayoutUI extends LinearLayout {
    private static String TAG = InputLayoutUI.class.getSimpleName();

    protected FragmentActivity activity;
    protected TIMMentionEditText messageInput;
    protected View inputActionContainer;
    protected View inputContainer;
    protected View moreGroups;
    protected View picButton;
    protected View videoButton;
    protected View freeCardButton;
    protected View giftButton;
    protected TextView voiceInputView;
    protected ImageView faceButton;
    protected ImageView voiceInputSwitch;
    protected VideoCardTipView videoCardTipView;
    protected Object moreInputEvent;
    protected ChatInfo2 chatInfo;

    public InputLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected abstract void setupLayout();

    private void initViews() {
        activity = (FragmentActivity) getContext();
        inflate(activity, R.layout.chat_input_layout2, this);
        moreGroups = findViewById(R.id.more_groups);
        inputContainer = findViewById(R.id.input_container);
        inputActionContainer = findViewById(R.id.input_action_container);
        picButton = findViewById(R.id.chat_pic);
        videoButton = findViewById(R.id.chat_shipin);
        freeCardButton = findViewById(R.id.chat_freecard);
        voiceInputView = findViewById(R.id.input_voice_view);
        voiceInputSwitch = findViewById(R.id.voice_input_switch);
        faceButton = findViewById(R.id.face_btn);
        giftButton = findViewById(R.id.chat_gift);
        messageInput = findViewById(R.id.chat_message_input);
        videoCardTipView = findViewById(R.id.video_card);
        //左边距设为屏幕宽度的 3/10
        ViewGroup.LayoutParams params = videoCardTipView.getLayoutParams();
        // Example: a screen width of 1080 gives 216 per fifth and a margin of 216 + 108 = 324,
        // which is 3/10 of the width. With integer division, a width of 1081 gives the same 324.
        if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
            int standardWidth = DisplayUtils.getScreenWidth() / 5;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.leftMargin = standardWidth + standardWidth / 2;
        }
        // Called last, so every field above is already bound when subclasses lay out.
        setupLayout();
    }

    /**
     * Stores the info for subclasses. It can only be set after construction, so setupLayout never
     * sees it.
     */
    public void setChatInfo(ChatInfo2 info) {
        chatInfo = info;
    }
}
