/*
 * Callback for a click on a greeting item, which hands over that item's non-null GreetInfoBean.
 */
package com.alvevo.wedding.setting.view;

import com.alvevo.wedding.setting.model.GreetInfoBean;

import org.jetbrains.annotations.NotNull;

public interface DazhaohuItemListener {

    /**
     * 打招呼条目的点击事件
     */
    public void onGreetItemClick(@NotNull GreetInfoBean info);

}
