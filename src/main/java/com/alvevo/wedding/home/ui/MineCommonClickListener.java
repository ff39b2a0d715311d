/*
 * Callback that receives the tapped MineCommonItemBean, which is declared non-null.
 */
package com.alvevo.wedding.home.ui;

import org.jetbrains.annotations.NotNull;

public interface MineCommonClickListener {
    void onMineItemClick(@NotNull MineCommonItemBean data);
}
