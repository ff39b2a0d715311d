/*
 * Compound view that inflates the anti-fraud notice layout into itself and keeps its title and tip
 * text views. Both constructors call initViews, so the children exist as soon as construction
 * ends, with or without a style attribute.
 */
package com.alvevo.wedding.message.tencentim.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralratra.laiyu.R;

public class AvoidFraudLayout extends LinearLayout {

    private TextView fraudTitle;
    private TextView fraudTip;

    public AvoidFraudLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.chat_avoid_fraud_layout, this);
        fraudTitle = findViewById(R.id.tv_avoid_fraud);
        fraudTip = findViewById(R.id.tv_avoid_fraud_tip);
    }

    public AvoidFraudLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
