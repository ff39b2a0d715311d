/*
 * Lets a settings screen hand a switch tap, with its view, to the owner.
 */
package com.alvevo.wedding.setting;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * description ：设置项开关的点击，selected 为点击前开关的状态
 */
public interface SwitchClickListener {

    void onSwitchClick(@NotNull View view, boolean selected);
}
