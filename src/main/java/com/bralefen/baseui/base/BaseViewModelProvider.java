/*
 * Creates view models by reflection for ViewModelProvider. An AndroidViewModel subclass gets the
 * application taken from AppEnv's context. Every other class needs a public no-argument
 * constructor, because getConstructor finds only public ones.
 */
package com.bralefen.baseui.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bralefen.env.AppEnv;

/**
 * Factory that builds view models through their no-argument constructor, or through the
 * (Application) one for an AndroidViewModel.
 */
public class BaseViewModelProvider implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application.class)
                        .newInstance((Application) AppEnv.getContext().getApplicationContext());
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing or non-public constructor, or one that throws, ends up here as an
            // unchecked exception naming the class.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
