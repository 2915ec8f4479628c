/*
 * Common base for the app's activities. It injects dependencies with Dagger in onCreate, keeps an
 * RxJava CompositeDisposable for subclass subscriptions, and offers helpers for view models,
 * toasts, loading and message dialogs and the default EventBus. The composite is created in
 * onCreate, replaced in onResume if it has been disposed, and disposed in onDestroy.
 */
package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by AndroidInjection in onCreate, so obtainViewModel works only after super.onCreate has
     * run.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    private io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dagger.android.AndroidInjection.inject(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one
        // replaces it.
        if(disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the loading dialog with the disposable tag is hidden here; one shown by showLoading
        // stays up across a pause.
        hideLoadingDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    /**
     * The view model is scoped to the given activity, which may differ from this one.
     */
    protected <V extends ViewModel> V obtainViewModel(FragmentActivity activity, Class<V> type) {
        return ViewModelProviders.of(activity, viewModelFactory).get(type);
    }

    protected io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading() {
        // hideLoading looks the dialog up by this tag. showLoadingDisposable uses a separate tag,
        // so each of the two dialogs is hidden on its own.
        LoadingDialog.newInstance(false).show(getSupportFragmentManager(),"LOADING_DIALOG");
    }

    protected void hideLoading() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("LOADING_DIALOG");
        // Does nothing when no dialog with this tag is present.
        if(fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment)fragment).dismiss();
        }
    }

    protected void showLoadingDisposable() {
        LoadingDialog.newInstance(false).show(getSupportFragmentManager(),"LOADING_DIALOGdisposable");
    }

    protected void hideLoadingDisposable() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("LOADING_DIALOGdisposable");
        if(fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment)fragment).dismiss();
        }
    }

    protected void showMessageDialog(String message, int title, int text) {
        // message is a key, not display text: it becomes the fragment tag and the key of the
        // events the dialog posts. The title and body come from the resource ids.
        MessageDialog.newInstance(message, title, text).show(getSupportFragmentManager(),message);
    }

    protected void showSaveDialog(String message, int title, int text) {
        // Uses message as the fragment tag in the same way as showMessageDialog, but shows a
        // SaveDialog.
        SaveDialog.newInstance(message, title, text).show(getSupportFragmentManager(),message);
    }

    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

}
