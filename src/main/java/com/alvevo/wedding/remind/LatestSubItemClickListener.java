/*
 * Single-method click callback that hands over the tapped, non-null OnlineUserBean.
 */
package com.alvevo.wedding.remind;

import com.alvevo.wedding.popup.OnlineUserBean;

import org.jetbrains.annotations.NotNull;

public interface LatestSubItemClickListener {
    void onOnlineUserClick(@NotNull OnlineUserBean user);
}
