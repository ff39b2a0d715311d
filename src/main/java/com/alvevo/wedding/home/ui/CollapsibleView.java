/*
 * Shows text that folds to three lines behind a toggle label once it is judged too long, and
 * otherwise shows it in full with the label hidden. The setters only store text and maxWidth;
 * callers then call updateText to measure and render. computeVisibleLength picks the cut-off,
 * updateText compares it with the text length, and collapse or expand apply the current state.
 * Tapping the label flips that state.
 */
package com.alvevo.wedding.home.ui;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.utils.StringUtils;
import com.alvevo.wedding.message.tencentim.face.FaceManager;
import com.ralratra.laiyu.R;

/**
 * 超过三行收起/展开文本
 */
public class CollapsibleView extends LinearLayout {
    /**
     * Both labels are resolved once, when the class is initialised, not once per view.
     */
    public final static String packUpText = StringUtils.getString(R.string.feed_pack_up);
    public final static String fullText = StringUtils.getString(R.string.feed_full_text);
    private CharSequence text;
    private boolean expanded;
    private TextView textView;
    private TextView operateView;
    private int maxWidth;

    /**
     * Number of characters that fit before folding; text longer than this gets the toggle label.
     */
    private int visibleLength;

    public CollapsibleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns the first newline index if there is one, so any text with a line break folds there.
     * With no width known it returns the full length, so nothing folds. Otherwise it estimates how
     * many characters fit in three lines of maxWidth pixels.
     */
    private int computeVisibleLength(CharSequence text, int maxWidth) {
        String content = text.toString();
        if (content.indexOf("\n") >= 0) {
            return content.indexOf("\n");
        }

        int contentLength = text.length();
        if (maxWidth <= 0) {
            return contentLength;
        }

        int maxValidLength = 3;
        TextPaint textPaint = textView.getPaint();
        float textWidth = textPaint.measureText(text, 0, contentLength);
        // The line count is the measured width divided by maxWidth, rounded up: 450px over 200px
        // gives 2, plus 1 for the remainder, so 3 lines, which does not fold.
        int lines = (int) (textWidth / maxWidth);
        if (textWidth % maxWidth != 0) {
            lines += 1;
        }

        if (lines > 3) {
            // Starts from about four lines' worth of characters and steps back until the prefix
            // fits in three lines; 100 characters spread over 5 lines starts the search at 80.
            // Because of the post-decrement, the returned value is one less than the last prefix
            // measured.
            int estimate = (int) (contentLength * 4.0F / lines);
            float estimateWidth;
            do {
                estimateWidth = textPaint.measureText(text, 0, estimate--);
            } while (estimateWidth > maxValidLength * maxWidth);

            return estimate;
        }
        return contentLength;
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.linear_collapsible_view, this);

        textView = findViewById(R.id.collapsible_text_view);
        // A transparent highlight means pressed or selected spans draw no coloured background.
        textView.setHighlightColor(context.getResources().getColor(R.color.color_transparent));

        operateView = findViewById(R.id.collapsible_operate_view);
        operateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the analytics tracker before toggling.
                Tracker.onClick(v);
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    private void collapse() {
        expanded = false;
        textView.setText(text);
        textView.setMaxLines(3);
        operateView.setText(fullText);
        operateView.setVisibility(VISIBLE);
    }

    private void expand() {
        expanded = true;
        textView.setText(text);
        textView.setMaxLines(30);
        operateView.setText(packUpText);
        operateView.setVisibility(VISIBLE);
    }


    /**
     * Must run after setText and setMaxWidth. It keeps the current expanded state, so a view left
     * expanded stays expanded for new text. Null text takes the short branch and clears the
     * TextView.
     */
    public void updateText() {
        visibleLength = text == null ? 0 : computeVisibleLength(text, maxWidth);

        if (this.text != null && this.text.length() > visibleLength) {
            if (expanded) {
                expand();
            } else {
                collapse();
            }
        } else {
            if (this.text != null) {
                FaceManager.showEmoji(textView, this.text, false);
            } else {
                textView.setText(text);
            }
            // Allows four lines here, unlike three when collapsed and thirty when expanded.
            textView.setMaxLines(4);
            operateView.setVisibility(GONE);
        }
    }

    public void setTextSize(int size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
        if (operateView != null) {
            operateView.setTextSize(size);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

}
