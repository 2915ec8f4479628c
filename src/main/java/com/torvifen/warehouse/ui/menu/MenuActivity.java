/*
 * Main menu screen: it puts its layout into the navigation base, sets the header logo and app
 * title, and makes each of four cards open the purchase, load, unload or stock screen.
 */
package com.torvifen.warehouse.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.ActionButtonsBinding;
import com.torvifen.warehouse.ui.base.NavigationActivity;
import com.torvifen.warehouse.ui.load.LoadActivity;
import com.torvifen.warehouse.ui.purchase.PurchaseActivity;
import com.torvifen.warehouse.ui.stock.StockActivity;
import com.torvifen.warehouse.ui.unload.UnloadActivity;

public class MenuActivity extends NavigationActivity {

    private ActionButtonsBinding binding;

    /**
     * Builds the launch intent for this screen with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MenuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateContent(R.layout.activity_menu);
        setHeaderImage(R.drawable.ic_logo);
        setHeaderTitle(R.string.app_name);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listeners are attached in onResume, after onCreate has assigned binding, so they are
        // set again on every resume. Each tap starts the target screen from its own factory
        // method.
        binding.cardPurchase.setOnClickListener(v -> startActivity(PurchaseActivity.createIntent(this)));
        binding.cardLoad.setOnClickListener(v -> startActivity(LoadActivity.createIntent(this)));
        binding.cardUnload.setOnClickListener(v -> startActivity(UnloadActivity.createIntent(this)));
        binding.cardStock.setOnClickListener(v -> startActivity(StockActivity.Companion.createIntent(this)));
    }
}
