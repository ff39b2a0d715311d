/*
 * Callback contract for a seat-settings flow of open, change and close, each receiving a non-null
 * LinkSeat.
 */
package com.alvevo.wedding.proom.live.ui;

import com.alvevo.wedding.live.model.LinkSeat;

import org.jetbrains.annotations.NotNull;

public interface ProomSettingListener {

    void onSeatSettingOpened(@NotNull LinkSeat linkSeat);

    void onSeatSettingChanged(@NotNull LinkSeat linkSeat);

    void onSeatSettingClosed(@NotNull LinkSeat linkSeat);
}
