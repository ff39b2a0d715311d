/*
 * Keeps one observable integer in a ViewModel, so the value survives configuration changes of the
 * screen that owns it.
 */
package com.alvevo.wedding.cp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class CPMinimizeViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<Integer> valueLiveData = new MutableLiveData<Integer>();

    @NotNull
    public final MutableLiveData<Integer> getValueLiveData() {
        // Returns the mutable instance itself, so any holder can set the value as well as observe
        // it.
        return this.valueLiveData;
    }
}
