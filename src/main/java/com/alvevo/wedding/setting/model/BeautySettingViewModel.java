/*
 * Holds beauty settings as a LiveData map from integer keys to float values, which starts with no
 * value set.
 */
package com.alvevo.wedding.setting.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class BeautySettingViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<HashMap<Integer,Float>> beautyValues = new MutableLiveData<>();
}
