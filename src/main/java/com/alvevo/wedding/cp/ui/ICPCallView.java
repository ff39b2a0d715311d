package com.alvevo.wedding.cp.ui;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.cp.model.CPCallBean;

import org.jetbrains.annotations.NotNull;

/**
 * Duration is passed as a raw long, so the caller and the implementer must agree on its unit.
 */
public interface ICPCallView {
    void setCallVisible(boolean visible);

    void setCallTitle(@NotNull String title);

    void setCallMuted(boolean muted);

    void setCallDuration(long duration);

    void bindCallAvatar(@NotNull SimpleDraweeView simpleDraweeView, @NotNull CPCallBean callBean);
}
