/*
 * A thin view model that passes the numbering list request to the injected WarehouseRepository.
 * getNumberings returns the repository's LiveData unchanged and calls getDocumentNumberings again
 * on every invocation.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.ResultLiveData;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.ui.base.BaseViewModel;

public class NumberingSelectionViewModel extends BaseViewModel {

    private WarehouseRepository repository;

    public NumberingSelectionViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public ResultLiveData<Paged<DocumentNumbering>> getNumberings() {
        return repository.getDocumentNumberings();
    }
}
