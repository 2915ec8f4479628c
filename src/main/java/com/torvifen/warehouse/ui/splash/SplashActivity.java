/*
 * Start screen that sends the user to the menu when a usable session exists and to login
 * otherwise, first asking for the audio recording permission if it is missing. When the permission
 * is already granted, routing happens straight away in onCreate; otherwise it waits for the
 * permission result callback.
 */
package com.torvifen.warehouse.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.torvifen.warehouse.ui.base.BaseActivity;
import com.torvifen.warehouse.ui.login.LoginActivity;
import com.torvifen.warehouse.ui.menu.MenuActivity;

public class SplashActivity extends BaseActivity {

    private SplashViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(this, SplashViewModel.class);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (viewModel.isLoggedIn()) {
                openMenu();
            } else {
                openLogin();
            }
        } else {
            // Request code 1 is never checked in the result callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
    }

    // navigation goes on whether or not the permission was granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are not read; only the session decides the route.
        if (viewModel.isLoggedIn()) {
            openMenu();
        } else {
            openLogin();
        }
    }

    /**
     * Finishing after starting the next screen keeps Back from returning to the splash.
     */
    public void openLogin() {
        Intent intent = LoginActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    public void openMenu() {
        Intent intent = MenuActivity.createIntent(this);
        startActivity(intent);
        finish();
    }
}
