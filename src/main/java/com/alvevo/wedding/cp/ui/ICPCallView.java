package com.alvevo.wedding.cp.ui;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.cp.model.CPCallBean;

import org.jetbrains.annotations.NotNull;

/**
 * The ringing page of a call (outgoing or incoming), as CPActivity drives it.
 */
public interface ICPCallView {
    void bindCallInfo(@NotNull SimpleDraweeView bgView, @NotNull CPCallBean bean);

    void updateMuteState(boolean muted);

    void updateNickname(@NotNull String nickname);

    void onAccepted(boolean isMenglianWaiting);
}
