/*
 * Compound view that inflates the add-friend notice layout into itself and keeps references to the
 * notice text and the operate button. Both constructors run the same initViews, so the view is
 * fully set up whether or not a style attribute is passed.
 */
package com.alvevo.wedding.message.tencentim.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralratra.laiyu.R;

public class AddFriendLayout extends LinearLayout {

    private TextView noticeContent;
    private TextView operateButton;

    public AddFriendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.chat_add_friend_layout, this);
        noticeContent = findViewById(R.id.notice_content);
        operateButton = findViewById(R.id.tv_operate_btn);
    }

    public AddFriendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
