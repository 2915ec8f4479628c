package com.torvifen.warehouse.ui.unload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvifen.warehouse.ui.base.NavigationActivity;
import com.torvifen.warehouse.ui.unload.batch.UnloadFragment;
import com.torvifen.warehouse.ui.unload.list.UnloadListFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the list of unloads and, stacked above it, the unload that is opened or started from it.
 */
public class UnloadActivity extends NavigationActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UnloadActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(getContentFrame().getId(), new UnloadListFragment(),
                    "com.torvifen.warehouse.ui.unload.list.UnloadListFragment")
                .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because the bus throws when a subscriber that is already registered
        // is registered again.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so a selection posted in the background does not run a
        // fragment transaction after the state was saved.
        getEventBus().unregister(this);
    }

    /**
     * Opens the tapped unload, or a new one when the id is null, above the list.
     */
    @Subscribe
    public void onEvent(UnloadListFragment.UnloadSelectedEvent event) {
        // The swap goes on the back stack, so Back or popBackStack() removes the unload and brings
        // the list back.
        getSupportFragmentManager().beginTransaction()
            .replace(getContentFrame().getId(), UnloadFragment.newInstance(event.unloadId),
                "com.torvifen.warehouse.ui.unload.batch.UnloadFragment")
            .addToBackStack(null).commit();
    }
}
