/*
 * Retrofit service interface: each method maps to one HTTP endpoint relative to the base URL set
 * in ApiModule and returns an unexecuted Call that ApiCalls or the LiveData wrappers run. Filter,
 * Fields and Sorts objects are passed as @Query values, which Retrofit turns into strings through
 * the registered converter factories or, failing that, toString(). Null @Query arguments are left
 * out of the URL.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WarehouseApi {
    @GET("user-profile")
    Call<UserProfile> getUserProfile();

    @POST("access-token")
    Call<Token> requestAccessToken(@Body Credentials credentials);

    @GET("documents/numberings")
    Call<Paged<DocumentNumbering>> getDocumentNumberings(@Query("filter") DocumentNumbering.Filter filter);

    @GET("documents/last")
    Call<DocumentNumberingPeriod> getLastDocumentNumberingPeriod(@Query("documentType") DocumentNumbering.Type documentType, @Query("idDocumentNumbering") String idDocumentNumbering, @Query("idSalesPoint") Long idSalesPoint, @Query("year") Integer year);

    @POST("purchase-documents")
    Call<Id> createPurchaseDocument(@Body PurchaseDocument purchaseDocument);

    /**
     * start and limit are optional: passing null for both, as getSkus and searchSkus do, omits
     * paging from the request.
     */
    @GET("sku")
    Call<Paged<Sku>> getSkus(@Query("start") Integer start, @Query("limit") Integer limit, @Query("filter") Sku.Filter filter, @Query("fields") Sku.Fields fields, @Query("sorts") Sku.Sorts sorts);

    @GET("suppliers")
    Call<Paged<Supplier>> getSuppliers(@Query("start") Integer start, @Query("limit") Integer limit, @Query("filter") Supplier.Filter filter, @Query("fields") Supplier.Fields fields, @Query("sorts") Supplier.Sorts sorts);

    /**
     * The sales point id is a path segment here rather than a filter; the Void result means only
     * the response status matters.
     */
    @POST("warehouse/sales-points/{idSalesPoint}/movements-batch")
    Call<Void> postMovementsBatch(@Path("idSalesPoint") Long idSalesPoint, @Body MovementBatch batch);

    @GET("warehouse/sales-points/{idSalesPoint}/stocks")
    Call<Paged<StocksReport>> getStocksReport(@Path("idSalesPoint") Long idSalesPoint, @Query("filter") StocksReport.Filter filter, @Query("fields") StocksReport.Fields fields);

    /**
     * The token to revoke travels in the URL path, URL-encoded by Retrofit, not in a body.
     */
    @DELETE("access-token/{token}")
    Call<Void> deleteAccessToken(@Path("token") String token);
}
