/*
 * Hands each supplier filter to the repository and returns its PagedLiveData; the dialog passes
 * null for its opening, unfiltered search.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.ui.base.BaseViewModel;

public class SupplierSelectionViewModel extends BaseViewModel {

  private WarehouseRepository repository;

  public SupplierSelectionViewModel(WarehouseRepository repository) {
    this.repository = repository;
  }

  public PagedLiveData<Supplier> searchSuppliers(String filter) {
    return repository.observeSupplier(filter);
  }
}
