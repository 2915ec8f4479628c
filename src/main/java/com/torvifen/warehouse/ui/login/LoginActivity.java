/*
 * Hosts the login flow in one frame layout and moves between its screens in response to EventBus
 * events. It shows LoginFragment first, switches to SalesPointsFragment when
 * SalesPointsRequestedEvent arrives, and on LoginSuccessEvent opens the menu and closes itself. It
 * stays registered on the bus from onResume until onDestroy, so events posted while it is paused
 * are still handled.
 */
package com.torvifen.warehouse.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.FrameBinding;
import com.torvifen.warehouse.ui.base.BaseActivity;
import com.torvifen.warehouse.ui.menu.MenuActivity;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    private FrameBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            LoginFragment firstFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.frameLayout.getId(),
                            firstFragment,
                            "com.torvifen.warehouse.ui.login.LoginFragment")
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked because onResume repeats and EventBus rejects a second registration of the same
        // subscriber.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginEvents.SalesPointsRequestedEvent event) {
        SalesPointsFragment salesPointsFragment = new SalesPointsFragment();
        // Put on the back stack so Back returns to the credentials screen. The login may finish
        // after the user has left the app and its state was saved, so the commit allows that.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(binding.frameLayout.getId(), salesPointsFragment, SalesPointsFragment.FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(LoginEvents.LoginSuccessEvent event) {
        // finish() removes the login screen, so Back from the menu does not return to it.
        Intent intent = MenuActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With more than one back stack entry, the latest is popped; with one or none, the base
        // class handles Back. Once the sales-point screen is pushed there is exactly one entry,
        // because the first LoginFragment was added without the back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
