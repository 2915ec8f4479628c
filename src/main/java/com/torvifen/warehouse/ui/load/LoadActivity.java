package com.torvifen.warehouse.ui.load;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvifen.warehouse.ui.base.NavigationActivity;
import com.torvifen.warehouse.ui.load.batch.LoadFragment;
import com.torvifen.warehouse.ui.load.list.LoadListFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the list of loads and, stacked above it, the load that is opened or started from it.
 */
public class LoadActivity extends NavigationActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoadActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(getContentFrame().getId(), new LoadListFragment(),
                    "com.torvifen.warehouse.ui.load.list.LoadListFragment")
                .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, a LoadSelectedEvent is not handled here.
        getEventBus().unregister(this);
    }

    /**
     * Opens the tapped load, or a new one when the id is null, above the list.
     */
    @Subscribe
    public void onEvent(LoadListFragment.LoadSelectedEvent event) {
        // Added to the back stack, so back or the fragment's popBackStack returns to the list.
        getSupportFragmentManager().beginTransaction()
            .replace(getContentFrame().getId(), LoadFragment.newInstance(event.loadId),
                "com.torvifen.warehouse.ui.load.batch.LoadFragment")
            .addToBackStack(null).commit();
    }
}
