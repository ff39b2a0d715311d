/*
 * Holds one RegainBean in a MutableLiveData, with no value until one is set.
 */
package com.alvevo.wedding.home.model;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class RegainService {

    @NotNull
    private final MutableLiveData<RegainBean> regainData = new MutableLiveData<>();
}
