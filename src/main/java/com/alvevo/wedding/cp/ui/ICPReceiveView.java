package com.alvevo.wedding.cp.ui;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.cp.model.CPCallBean;
import com.alvevo.wedding.watch.bean.LiveBannerBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The page of a call in progress (voice or video), as CPActivity drives it. A null adapter, income,
 * banner and banner source are allowed.
 */
public interface ICPReceiveView {
    void bindTargetInfo(@NotNull SimpleDraweeView bgView, @NotNull CPCallBean targetInfo);

    void setDurationText(@NotNull String text);

    void updateMuteState(boolean muted);

    void setNickname(@NotNull String nickname);

    void setMsgAdapter(@Nullable CPMsgListAdapter adapter);

    void scrollMsgToPosition(int position);

    void startTimer(long time);

    void stopTimer();

    void setIncomeText(@Nullable String income);

    void showBanner(@Nullable LiveBannerBean bannerBean, @Nullable String from);
}
