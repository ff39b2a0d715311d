/*
 * Compound RelativeLayout that inflates the living-notice layout into itself and keeps its notice
 * text view. Both constructors call initViews, so the view is ready right after construction.
 */
package com.alvevo.wedding.message.tencentim.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralratra.laiyu.R;

public class LivingLayout extends RelativeLayout {

    private TextView noticeContent;

    public LivingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        inflate(getContext(),R.layout.chat_living_layout, this);
        noticeContent = findViewById(R.id.notice_content);
    }

    public LivingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
