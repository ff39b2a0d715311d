/*
 * Custom title bar that inflates its layout into itself, looks up the left and right groups, texts
 * and icons, the title and subtitle, an online marker and a user level view, and fixes the title
 * row height. Each constructor runs initViews once, so every reference is set before any other
 * code can reach the view. No listeners are attached here; the fields only hold the looked-up
 * children.
 */
package com.alvevo.wedding.message.tencentim.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bralefen.utils.DisplayUtils;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

public class TitleBarLayout extends LinearLayout {

    private RelativeLayout titleLayout;
    private LinearLayout leftGroup;
    private LinearLayout rightGroup;
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;
    private TextView subTitleText;
    private View onlineView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private UserLevelView levelView;

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from each constructor: inflate attaches the layout under this view, and the
     * findViewById lookups depend on that having happened.
     */
    private void initViews(){
        inflate(getContext(), R.layout.title_bar_layout, this);
        titleLayout = findViewById(R.id.page_title_layout);
        leftGroup = findViewById(R.id.page_title_left_group);
        rightGroup = findViewById(R.id.page_title_right_group);
        leftText = findViewById(R.id.page_title_left_text);
        rightText = findViewById(R.id.page_title_right_text);
        titleText = findViewById(R.id.page_title);
        subTitleText = findViewById(R.id.sub_page_title);
        onlineView = findViewById(R.id.v_online);
        leftIcon = findViewById(R.id.page_title_left_icon);
        rightIcon = findViewById(R.id.page_title_right_icon);
        levelView = findViewById(R.id.user_level_view);

        // The cast needs the title row's parent in the inflated layout to be a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // Fixes the row at 50dp converted to pixels, overriding whatever height the layout XML
        // gives it.
        layoutParams.height = DisplayUtils.dpToPx(50.0F);
        titleLayout.setLayoutParams(layoutParams);
    }

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
