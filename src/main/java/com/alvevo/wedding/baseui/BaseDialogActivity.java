package com.alvevo.wedding.baseui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bralefen.baseui.base.BaseActivity;
import com.bralefen.baseui.immerse.ImmerseConfig;

/**
 * Activity shown as a dialog: its window is transparent around the card its layout draws, over a
 * dimmed status bar.
 */
public class BaseDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected ImmerseConfig getImmerseConfig() {
        return new ImmerseConfig(true, false, Color.TRANSPARENT);
    }
}
