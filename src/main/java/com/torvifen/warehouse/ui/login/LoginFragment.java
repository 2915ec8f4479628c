/*
 * Credentials screen for the login flow. Login runs through the LoginViewModel obtained with
 * obtainActivityViewModel, as an Rx Observable subscribed on SchedulerProvider.io(). On success it
 * posts SalesPointsRequestedEvent so LoginActivity shows the sales-point list; on failure it hides
 * the spinner and shows a message chosen by error type. onResume resets the form each time the
 * screen comes back.
 */
package com.torvifen.warehouse.ui.login;

import io.reactivex.Observable;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.LoginBinding;
import com.torvifen.warehouse.repository.api.ApiError;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.util.SchedulerProvider;

public class LoginFragment extends BaseFragment {

    private LoginViewModel viewModel;
    private LoginBinding binding;

    /**
     * Whether the password shows as plain text; setPasswordVisible keeps this flag, the field and
     * the icon in step.
     */
    private boolean passwordVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainActivityViewModel(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

        binding.edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's Done action on the password field submits, just like the button;
            // returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin();
                return true;
            }
            return false;
        });

        binding.btnShowHidePassword.setOnClickListener(v -> {
            setPasswordVisible(!passwordVisible);
        });

        binding.btnLogin.setOnClickListener(v -> {
            attemptLogin();
        });

        String linkText = getString(R.string.link);
        // Parsed as HTML so markup in the string resource renders in the text view.
        binding.tvLink.setText(Html.fromHtml(linkText));
        binding.tvLink.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example"));
            startActivity(browserIntent);
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A successful login leaves the spinner up while the screen is replaced, so it is hidden
        // here; coming back with Back then shows an empty form with the password hidden.
        hideLoading();
        clearFields();
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        if (visible) {
            // With no transformation the text shows as typed.
            binding.edtPassword.setTransformationMethod(null);
            // Puts the cursor at the end of the text after the transformation changes, in both
            // branches.
            binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            // The typeface is reset in both branches so the field keeps the same font whether
            // shown or hidden.
            binding.edtPassword.setTypeface(Typeface.DEFAULT);
            passwordVisible = true;
            binding.btnShowHidePassword.setImageResource(R.drawable.ic_visibility_off);
        } else {
            binding.edtPassword.setTransformationMethod(new PasswordTransformationMethod());
            binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            binding.edtPassword.setTypeface(Typeface.DEFAULT);
            passwordVisible = false;
            binding.btnShowHidePassword.setImageResource(R.drawable.ic_visibility);
        }
    }

    private void attemptLogin() {
        // The spinner stays up on success; only the failure branch hides it.
        showLoading();
        // Nothing runs until subscribe below; the view model only wraps the call.
        Observable<Resource<Boolean>> operation =
                viewModel.login(binding.edtUsername.getText().toString(), binding.edtPassword.getText().toString());


        // Login runs on the store service scheduler, and the result is delivered on the auth
        // service (the main thread).
        operation = operation.observeOn(SchedulerProvider.mainThread());
        // subscribeOn applies to the source wherever it sits in the chain, so putting it after
        // observeOn still moves the repository call, not the result handling.
        operation = operation.subscribeOn(SchedulerProvider.io());

        getDisposables().add(operation
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        getEventBus().post(new LoginEvents.SalesPointsRequestedEvent());
                    } else {
                        hideLoading();
                        ApiError error = result.getError();
                        switch (error.getType()) {
                            // default shares the IO_ERROR branch, so any other error type gets the
                            // generic message.
                            default:
                            case IO_ERROR:
                                showToast(getString(R.string.error_something_went_wrong));
                                break;

                            // Both are treated as bad credentials: the message names username and
                            // password, and the form is cleared.
                            case NOT_LOGGED:
                            case CALL_FAILED:
                                showToast(getString(R.string.error_username_password));
                                clearFields();
                                break;

                            case NO_NETWORK:
                                showToast(getString(R.string.error_no_network));
                                break;
                        }
                    }
                }));
    }

    /**
     * Also run from onResume, so returning to this screen never shows earlier input.
     */
    private void clearFields() {
        binding.edtUsername.setText("");
        binding.edtPassword.setText("");
    }

}
