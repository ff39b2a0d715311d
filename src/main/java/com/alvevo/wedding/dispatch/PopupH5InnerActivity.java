package com.alvevo.wedding.dispatch;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;

/**
 * An H5 popup: the half sheet's page, centred on the screen instead of anchored at the bottom.
 */
public class PopupH5InnerActivity extends HalfH5InnerActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }
}
