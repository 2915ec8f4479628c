/*
 * Common base for fragments. It injects dependencies with Dagger in onCreate and holds a
 * CompositeDisposable for subscriptions that live only while the fragment is resumed. It also
 * offers view model lookups at three scopes plus loading, message, toast and keyboard helpers.
 * Unlike BaseActivity, the composite is disposed in onPause and rebuilt in onResume, so
 * subscriptions must be added after onResume to survive.
 */
package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    @Inject
    ViewModelFactory viewModelFactory;

    private io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dagger.android.support.AndroidSupportInjection.inject(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a pause the old composite is disposed, and a disposed one would dispose any later
        // addition at once, so a new composite replaces it.
        if(disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels every subscription added since the last resume.
        disposables.dispose();
    }

    protected <V extends ViewModel> V obtainActivityViewModel(Class<V> viewModel) {
        // Scoped to the host activity, so fragments of the same activity share one instance.
        return ViewModelProviders.of(getActivity(), viewModelFactory).get(viewModel);
    }

    protected <V extends ViewModel> V obtainViewModel(Class<V> viewModel) {
        // Scoped to this fragment alone.
        return ViewModelProviders.of(this, viewModelFactory).get(viewModel);
    }

    protected <V extends ViewModel> V obtainParentViewModel(Fragment fragment, Class<V> viewModel) {
        // Scoped to the given fragment, such as a parent, so fragments that pass the same one
        // share its view model.
        return ViewModelProviders.of(fragment, viewModelFactory).get(viewModel);
    }

    protected void showLoading() {
        // Uses the child fragment manager, so BaseActivity.hideLoading cannot find this dialog; it
        // must be hidden with this class's hideLoading.
        LoadingDialog.newInstance(false).show(getChildFragmentManager(),"LOADING_DIALOG");
    }

    protected void hideLoading() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("LOADING_DIALOG");
        // A dialog that is already detached is skipped.
        if(fragment != null && fragment instanceof DialogFragment && !fragment.isDetached()) {
            ((DialogFragment)fragment).dismiss();
        }
    }

    protected void showMessageDialog(String message, int title, int text) {
        // message serves as both the fragment tag and the event key, as in BaseActivity.
        MessageDialog.newInstance(message, title, text).show(getChildFragmentManager(),message);
    }

    protected io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showKeyboard(View v) {
        // A null view is ignored. SHOW_IMPLICIT requests the keyboard without forcing it.
        if(v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void hideKeyboard() {
        // Uses the activity's focused view, so nothing happens when no view has focus.
        View v = getActivity().getCurrentFocus();
        if(v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
