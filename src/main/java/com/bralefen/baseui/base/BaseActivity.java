package com.bralefen.baseui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bralefen.baseui.immerse.ImmerseConfig;
import com.bralefen.baseui.immerse.ImmerseUtil;

/**
 * Base of the app's screens: applies the status-bar immersion the screen asks for in
 * getImmerseConfig() before its content is created.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmerseUtil.apply(this, getImmerseConfig());
    }

    protected ImmerseConfig getImmerseConfig() {
        return new ImmerseConfig();
    }
}
