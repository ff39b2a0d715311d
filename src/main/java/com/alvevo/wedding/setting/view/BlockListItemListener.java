/*
 * Callback that receives the tapped blocked user's BlockedUserInfoBean, which is declared
 * non-null.
 */
package com.alvevo.wedding.setting.view;

import com.alvevo.wedding.setting.model.BlockedUserInfoBean;

import org.jetbrains.annotations.NotNull;

public interface BlockListItemListener {

    /**
     * 屏蔽用户列表点击回调
     */
    public void onBlockedUserClick(@NotNull BlockedUserInfoBean info);
}
