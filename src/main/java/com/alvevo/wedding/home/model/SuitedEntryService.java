/*
 * Keeps a SuitedEntryBean in a MutableLiveData alongside an optional Timer that cancelTimer stops.
 */
package com.alvevo.wedding.home.model;

import androidx.lifecycle.MutableLiveData;

import java.util.Timer;

import org.jetbrains.annotations.NotNull;

/**
 * 合适入口数据
 */
public final class SuitedEntryService {
    @NotNull
    private final MutableLiveData<SuitedEntryBean> suitedEntryData = new MutableLiveData();
    private Timer timer;

    /**
     * Cancels any running timer and nulls the field, so a second call finds null and does nothing.
     */
    public final void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }
}
