package com.alvevo.wedding.cp.ui;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.cp.model.CPCallBean;
import com.alvevo.wedding.watch.bean.LiveBannerBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Like ICPCallView but for the receiving side, adding a message list, banner, hint, status and
 * enabled state.
 */
public interface ICPReceiveView {
    void setReceiveVisible(boolean visible);

    void setReceiveTitle(@NotNull String title);

    void bindReceiveAvatar(@NotNull SimpleDraweeView avatar, @NotNull CPCallBean call);

    /**
     * A null adapter is allowed, as are null hint, banner and banner content below.
     */
    void setMessageAdapter(@Nullable CPMsgListAdapter adapter);

    void setReceiveName(@NotNull String name);

    void setReceiveDuration(long duration);

    void clearReceive();

    void setReceiveHint(@Nullable String hint);

    void showBanner(@Nullable LiveBannerBean banner, @Nullable String content);

    void setReceiveStatus(int status);

    void setReceiveEnabled(boolean isEnabled);
}
