package com.torvifen.warehouse.repository.api;

import com.torvifen.warehouse.repository.model.api.Credentials;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.repository.model.api.DocumentNumberingPeriod;
import com.torvifen.warehouse.repository.model.api.Id;
import com.torvifen.warehouse.repository.model.api.MovementBatch;
import com.torvifen.warehouse.repository.model.api.PurchaseDocument;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.repository.model.api.Token;
import com.torvifen.warehouse.repository.model.api.UserProfile;

import e.c.s;
import e.c.t;

/**
 * Endpoints are relative to the base URL set in ApiModule.
 */
public interface WarehouseApi {
    @e.c.f(a = "user-profile")
    e.b_2<UserProfile> getUserProfile();

    @e.c.o(a = "access-token")
    e.b_2<Token> requestAccessToken(@e.c.a_2 Credentials credentials);

    @e.c.f(a = "documents/numberings")
    e.b_2<Paged<DocumentNumbering>> getDocumentNumberings(@t(a = "filter") DocumentNumbering.Filter filter);

    @e.c.f(a = "documents/last")
    e.b_2<DocumentNumberingPeriod> getLastDocumentNumberingPeriod(@t(a = "documentType") DocumentNumbering.Type documentType, @t(a = "idDocumentNumbering") String idDocumentNumbering, @t(a = "idSalesPoint") Long idSalesPoint, @t(a = "year") Integer year);

    @e.c.o(a = "purchase-documents")
    e.b_2<Id> createPurchaseDocument(@e.c.a_2 PurchaseDocument purchaseDocument);

    @e.c.f(a = "sku")
    e.b_2<Paged<Sku>> getSkus(@t(a = "start") Integer start, @t(a = "limit") Integer limit, @t(a = "filter") Sku.Filter filter, @t(a = "fields") Sku.Fields fields, @t(a = "sorts") Sku.Sorts sorts);

    @e.c.f(a = "suppliers")
    e.b_2<Paged<Supplier>> getSuppliers(@t(a = "start") Integer start, @t(a = "limit") Integer limit, @t(a = "filter") Supplier.Filter filter, @t(a = "fields") Supplier.Fields fields, @t(a = "sorts") Supplier.Sorts sorts);

    @e.c.o(a = "warehouse/sales-points/{idSalesPoint}/movements-batch")
    e.b_2<Void> postMovementsBatch(@s(a = "idSalesPoint") Long idSalesPoint, @e.c.a_2 MovementBatch batch);

    @e.c.f(a = "warehouse/sales-points/{idSalesPoint}/stocks")
    e.b_2<Paged<StocksReport>> getStocksReport(@s(a = "idSalesPoint") Long idSalesPoint, @t(a = "filter") StocksReport.Filter filter, @t(a = "fields") StocksReport.Fields fields);

    @e.c.b_2(a = "access-token/{token}")
    e.b_2<Void> deleteAccessToken(@s(a = "token") String token);
}
