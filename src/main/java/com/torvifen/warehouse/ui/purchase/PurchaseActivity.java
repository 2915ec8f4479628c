/*
 * Hosts the purchase screens. On a fresh start it shows the order list in the content frame. A
 * SelectedHeaderEvent from the list replaces it with a detail fragment pushed onto the back stack.
 * Back presses and drawer navigation first ask the visible detail, through Enabled, whether it has
 * unsaved changes; if so, a save dialog keyed "BACK" or "MENU" is shown, and for "MENU" the chosen
 * position waits in a field. The dialog's save, discard or dismiss event then finishes or cancels
 * that action, saving first when asked. Event-bus registration follows onResume and onPause, so
 * these events are handled only while the activity is in front.
 */
package com.torvifen.warehouse.ui.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.Enabled;
import com.torvifen.warehouse.ui.base.NavigationActivity;
import com.torvifen.warehouse.ui.base.SaveDialog;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailFragment;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailEvents;
import com.torvifen.warehouse.ui.purchase.list.PurchaseOrderListFragment;
import com.torvifen.warehouse.util.SchedulerProvider;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Completable;

public class PurchaseActivity extends NavigationActivity {
    /**
     * Drawer position chosen while the detail had unsaved changes; it is held until the save
     * dialog answers and set to null when the dialog is dismissed.
     */
    private Integer pendingMenuPosition;

    public static Intent createIntent(Context context) {
        return new Intent(context, PurchaseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the fragment manager restores the fragments itself, so replacing
        // here again would swap out whatever was restored.
        if (savedInstanceState == null) {
            PurchaseOrderListFragment fragment = new PurchaseOrderListFragment();
            getSupportFragmentManager().beginTransaction()
                .replace(getContentFrame().getId(), fragment,
                    "com.torvifen.warehouse.ui.purchase.list.PurchaseOrderListFragment")
                .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated resume harmless.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getEventBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        closeDrawer();
        // For the detail, isEnabled false means there are edits that leaving would lose.
        Enabled enabled = getVisibleDetail();
        if (enabled != null && !enabled.isEnabled()) {
            closeDrawer();
            // The "BACK" key comes back in the dialog's events, so the handlers know which action
            // to resume.
            showSaveDialog("BACK", R.string.leave_detail_title, R.string.confirm_lose_changes);
        } else {
            goBack();
        }
    }

    @Override
    public void navigateTo(int position) {
        Enabled enabled = getVisibleDetail();
        if (enabled != null && !enabled.isEnabled()) {
            // Remembered so the discard or save handler can navigate once the user has answered.
            pendingMenuPosition = position;
            closeDrawer();
            showSaveDialog("MENU", R.string.leave_detail_title, R.string.confirm_lose_changes);
        } else {
            super.navigateTo(position);
        }
    }

    @Subscribe
    public void onEvent(PurchaseDetailEvents.SelectionState state) {
        startActivity(ProductSelectionActivity.createIntent(this, state.selection));
    }

    /**
     * Pops the detail when it sits above the list (the list itself is not on the back stack),
     * otherwise leaves the activity.
     */
    private void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    // Visible detail fragment, or null when the detail is not shown
    private Enabled getVisibleDetail() {
        // Found by the same tag the SelectedHeaderEvent handler gives the detail when it adds it.
        PurchaseDetailFragment fragment = (PurchaseDetailFragment) getSupportFragmentManager()
            .findFragmentByTag("com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailFragment");
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Subscribe
    public void onEvent(SaveDialog.DiscardEvent event) {
        // Only "BACK" and "MENU" are acted on; any other key falls through the switch with no
        // effect.
        switch (event.getKey()) {
            case "BACK":
                goBack();
                break;
            case "MENU":
                // Calls the superclass directly, because this class's own navigateTo would find
                // the unsaved changes again and reopen the dialog.
                super.navigateTo(pendingMenuPosition);
                break;
        }
    }

    @Subscribe
    public void onEvent(SaveDialog.SaveEvent event) {
        PurchaseDetailFragment fragment = (PurchaseDetailFragment) getSupportFragmentManager()
            .findFragmentByTag("com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailFragment");
        // When no detail is visible there is nothing to save, so the else branch resumes the
        // pending action at once.
        if (fragment != null && fragment.isVisible()) {
            Completable saveOperation = fragment.getSaveOperation();
            // The save runs on the io scheduler, and the navigation waits in the completion
            // callback on the main thread. The subscription lives in the activity's disposables.
            getDisposables().add(saveOperation.observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                .subscribe(() -> {
                    switch (event.getKey()) {
                        case "BACK":
                            goBack();
                            break;
                        case "MENU":
                            super.navigateTo(pendingMenuPosition);
                            break;
                    }
                }));
        } else {
            switch (event.getKey()) {
                case "BACK":
                    goBack();
                    break;
                case "MENU":
                    super.navigateTo(pendingMenuPosition);
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(SaveDialog.DismissEvent event) {
        // Closing the dialog without a choice cancels the pending drawer navigation.
        pendingMenuPosition = null;
    }

    @Subscribe
    public void onEvent(PurchaseDetailEvents.HeaderChangedEvent event) {
        // Posted by the detail after a send or delete, so popping it returns the user to the list.
        goBack();
    }

    @Subscribe
    public void onEvent(PurchaseOrderListFragment.SelectedHeaderEvent event) {
        // The header id comes from the list row; the detail loads that purchase when it builds its
        // view.
        PurchaseDetailFragment fragment = PurchaseDetailFragment.newInstance(event.headerId);
        // Added to the back stack, so the entry count is non-zero while a detail is shown.
        getSupportFragmentManager().beginTransaction()
            .replace(getContentFrame().getId(), fragment,
                "com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailFragment")
            .addToBackStack(null).commit();
    }
}
