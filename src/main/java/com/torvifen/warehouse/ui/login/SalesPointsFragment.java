/*
 * Second login step: lists the user's sales points and finishes login when one is picked. It
 * observes the profile LiveData from the LoginViewModel obtained through obtainActivityViewModel.
 * On success it builds one SalesPointItem per sales point, records the user id, fills the adapter
 * and hands the profile back to the view model. A tap runs selectSalesPoint and then saveUserInfo
 * on the io scheduler, and when both complete it posts LoginSuccessEvent so LoginActivity opens
 * the menu.
 */
package com.torvifen.warehouse.ui.login;

import io.reactivex.Completable;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SalesPointsBinding;
import com.torvifen.warehouse.repository.api.ApiError;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.model.api.SalesPoint;
import com.torvifen.warehouse.repository.model.api.UserProfile;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.util.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class SalesPointsFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "com.torvifen.warehouse.ui.login.SalesPointsFragment";

    private SalesPointsBinding binding;
    private LoginViewModel viewModel;
    /**
     * Taken from the loaded profile and assigned before the adapter gets items, so any card that
     * can be tapped already has it.
     */
    private Long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel =
                obtainActivityViewModel(LoginViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_sales_points, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(null);

        // The adapter exists only in this method's scope; the observer and the click listener
        // below hold it.
        SalesPointsAdapter adapter = new SalesPointsAdapter(new SalesPointsAdapter.SalesPointClickListener() {
            @Override
            public void onSalesPointClick(Long salesPointId) {
                Completable selectSalesPoint = viewModel.selectSalesPoint(salesPointId, userId);
                // Built at tap time, so the user info comes from the profile stored by the last
                // successful load.
                Completable saveUserInfo = viewModel.saveUserInfo(salesPointId);
                // andThen starts saveUserInfo only after selectSalesPoint completes; an error in
                // the first step skips the second and reaches the error callback.
                Completable operation = selectSalesPoint.andThen(saveUserInfo);

                operation = operation.observeOn(SchedulerProvider.mainThread());
                operation = operation.subscribeOn(SchedulerProvider.io());

                getDisposables().add(operation
                        .subscribe(() -> {
                            // Success is announced only after both steps finish; a failure keeps
                            // the list and says so.
                            getEventBus().post(new LoginEvents.LoginSuccessEvent());
                        }, error -> showToast(getString(R.string.error_something_went_wrong))));
            }
        });
        binding.rcvSalesPoints.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.rcvSalesPoints.setLayoutManager(llm);
        // The spinner is hidden on a success or error result; any other result state leaves it
        // shown.
        showLoading();
        viewModel.getUserProfile().observe(this, new Observer<Resource<UserProfile>>() {
            @Override
            public void onChanged(Resource<UserProfile> result) {
                if (result.isSuccess()) {
                    hideLoading();
                    List<SalesPointItem> items = new ArrayList<>();
                    // Each SalesPoint in the profile's account becomes one card, in list order.
                    for (SalesPoint salesPoint : result.getData().account.salesPoints) {
                        items.add(new SalesPointItem(salesPoint));
                    }
                    userId = result.getData().id;
                    adapter.setItems(items);
                    // Stored for saveUserInfo, which reads the name, surname, email and sales
                    // points from it.
                    viewModel.setProfile(result.getData());
                }
                if (result.isError()) {
                    hideLoading();
                    ApiError error = result.getError();
                    // An error leaves the list as it was, since items are set only on success;
                    // each error type shows its own fixed message.
                    switch (error.getType()) {
                        case NO_NETWORK:
                            showToast("no network");
                            break;

                        case NOT_LOGGED:
                            showToast("not logged");
                            break;

                        case CALL_FAILED:
                            showToast("call failed");
                            break;

                        case IO_ERROR:
                            showToast("io error");
                            break;

                        default:
                            showToast("default");
                            break;
                    }
                }
            }
        });
    }
}
