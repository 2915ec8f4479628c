/*
 * DialogFragment base that injects its dependencies with Dagger in onCreate. It provides view
 * models scoped to this dialog, the default EventBus, and a helper that hides the keyboard.
 */
package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

public class BaseDialog extends DialogFragment {

    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    protected <V extends ViewModel> V obtainViewModel(Class<V> viewModel) {
        return ViewModelProviders.of(this, viewModelFactory).get(viewModel);
    }

    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    protected void hideKeyboard() {
        // Needs the dialog's view to exist, i.e. a call between onCreateView and onDestroyView.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getView();
        // The keyboard is hidden using the root view's window token, and only while the input
        // method manager reports itself active.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
