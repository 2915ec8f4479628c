/*
 * Reports whether the device has a network by asking the Android connectivity service for its
 * active network. It uses the context passed in at construction.
 */
package com.torvifen.warehouse.repository.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityNetworkChecker implements NetworkChecker {
    private Context context;

    public ConnectivityNetworkChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network means no connection at all. A network that is still connecting
        // also counts as online, so this can return true before traffic can flow.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
