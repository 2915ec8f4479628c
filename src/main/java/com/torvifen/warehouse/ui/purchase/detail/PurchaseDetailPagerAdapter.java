/*
 * Supplies a two-page pager for a purchase, with the header fragment at position 0 and the items
 * fragment at position 1, and builds the matching custom tab views. createTabView stores each
 * tab's binding in a field. highlightTab, resetTabColor and the visibility and count setters all
 * read those fields, so createTabView must run for a tab first. The items tab's color calls also
 * take their context from the header binding, so tab 0 must be created before tab 1 is highlighted
 * or reset.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.TabHeaderBinding;
import com.torvifen.warehouse.databinding.TabItemsBinding;
import com.torvifen.warehouse.ui.base.WarehouseApp;

public class PurchaseDetailPagerAdapter extends FragmentPagerAdapter {

    private TabHeaderBinding headerBinding;
    private TabItemsBinding itemsBinding;

    public PurchaseDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PurchaseDetailHeaderFragment.newInstance();
            case 1:
                return PurchaseDetailItemsFragment.newInstance();
        }
        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Inflates the tab layout with no parent and keeps its binding, replacing any earlier binding
     * for that index. The icons start in the state the given purchase reports. Any index other
     * than 0 or 1 returns null and stores nothing.
     */
    public View createTabView(int index, LayoutInflater inflater, PurchaseForm purchase) {
        switch (index) {
            case 0:
                headerBinding = DataBindingUtil.inflate(inflater, R.layout.tab_purchase_header, null, false);
                // The header error icon shows while the header has errors.
                setHeaderErrorVisible(purchase.getHeader().hasErrors());
                return headerBinding.getRoot();
            case 1:
                itemsBinding = DataBindingUtil.inflate(inflater, R.layout.tab_purchase_items, null, false);
                // The items error icon is shown when the purchase reports errors; the warning badge
                // follows supplier warnings separately.
                setItemsErrorVisible(purchase.hasErrors());
                setItemsWarningVisible(purchase.hasSupplierWarnings());
                return itemsBinding.getRoot();
        }

        return null;
    }

    public void highlightTab(int index) {
        switch (index) {
            case 0:
                // Sets the tab label to the accent color; resetTabColor puts back the toolbar text
                // color.
                headerBinding.tvTabHeader.setTextColor(ContextCompat.getColor(headerBinding.getRoot().getContext(), R.color.wh_accent));
                break;
            case 1:
                itemsBinding.tvTabItems.setTextColor(ContextCompat.getColor(headerBinding.getRoot().getContext(), R.color.wh_accent));
                break;
        }
    }

    public void resetTabColor(int index) {
        switch (index) {
            case 0:
                headerBinding.tvTabHeader.setTextColor(ContextCompat.getColor(headerBinding.getRoot().getContext(), R.color.wh_toolbar_text));
                break;
            case 1:
                itemsBinding.tvTabItems.setTextColor(ContextCompat.getColor(headerBinding.getRoot().getContext(), R.color.wh_toolbar_text));
                break;
        }
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden icon takes no space in the tab layout.
     */
    public void setItemsErrorVisible(boolean visible) {
        if (visible) {
            itemsBinding.iconItemsError.setVisibility(View.VISIBLE);
        } else {
            itemsBinding.iconItemsError.setVisibility(View.GONE);
        }
    }

    public void setItemsWarningVisible(boolean visible) {
        if (visible) {
            itemsBinding.iconItemsWarning.setVisibility(View.VISIBLE);
        } else {
            itemsBinding.iconItemsWarning.setVisibility(View.GONE);
        }
    }

    public void setHeaderErrorVisible(boolean visible) {
        if (visible) {
            headerBinding.iconHeaderError.setVisibility(View.VISIBLE);
        } else {
            headerBinding.iconHeaderError.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the items tab label with the items_badge string, formatted with count as its
     * argument; for example, 3 is passed for three items. The items tab must already be created.
     */
    public void setItemsCount(int count) {
        itemsBinding.tvTabItems.setText(WarehouseApp.getAppResources().getString(R.string.items_badge, count));
    }

}
