/*
 * Looks up the requested ViewModel class in a map of providers and asks that provider for an
 * instance. A class with no entry is rejected instead of being built some other way.
 */
package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each ViewModel through the provider the component registered for its class.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup matches the exact class key, so a subclass of a registered ViewModel finds no
        // provider and throws.
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        // The cast is unchecked, and it holds only if each provider yields an instance of the
        // class it is keyed under.
        return (T) creator.get();
    }
}
