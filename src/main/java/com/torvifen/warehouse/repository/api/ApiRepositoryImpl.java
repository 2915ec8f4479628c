/*
 * Implements the repository calls on top of WarehouseApi: each method fills a Filter, and often a
 * Fields selection, then hands the resulting Call to ApiCalls for a Resource, to ResultLiveData
 * for one observable result, or to a PagedLiveData subclass that fetches pages on demand.
 * Fields.none() followed by switching on a few flags asks the server only for the values the
 * caller reads. Every sku, supplier and numbering query sets both the one-element idSalesPoint
 * array and idSalesPointIsNull. The only state is the api instance passed in.
 */
package com.torvifen.warehouse.repository.api;

import com.torvifen.warehouse.repository.model.api.Cost;
import com.torvifen.warehouse.repository.model.api.Credentials;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.repository.model.api.DocumentNumberingPeriod;
import com.torvifen.warehouse.repository.model.api.Id;
import com.torvifen.warehouse.repository.model.api.Item;
import com.torvifen.warehouse.repository.model.api.MovementBatch;
import com.torvifen.warehouse.repository.model.api.PurchaseDocument;
import com.torvifen.warehouse.repository.model.api.PurchaseDocumentItem;
import com.torvifen.warehouse.repository.model.api.PurchaseOrder;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.SkuSupplierCode;
import com.torvifen.warehouse.repository.model.api.StockMovement;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.repository.model.api.SynchronizedEntityFilter;
import com.torvifen.warehouse.repository.model.api.Token;
import com.torvifen.warehouse.repository.model.api.UserProfile;
import com.torvifen.warehouse.repository.model.api.UserType;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class ApiRepositoryImpl implements ApiRepository {
    /**
     * Retrofit service behind every request; no setter exists, so it stays the instance given to
     * the constructor.
     */
    private WarehouseApi api;

    public ApiRepositoryImpl(WarehouseApi api) {
        this.api = api;
    }

    @Override
    public Resource<Token> login(Credentials credentials) {
        // ApiCalls turns the token request into a Resource; nothing from the token is kept here.
        return ApiCalls.execute(api.requestAccessToken(credentials));
    }

    @Override
    public ResultLiveData<UserProfile> getUserProfile() {
        // ResultLiveData posts a loading Resource at once and enqueues the call, so observers see
        // LOADING before the profile or the error.
        return new ResultLiveData<>(api.getUserProfile());
    }

    @Override
    public Resource<Void> logout(String bearerToken) {
        // The bearer token becomes a path segment of the DELETE request, URL-encoded by Retrofit;
        // the Void response carries no data.
        return ApiCalls.execute(api.deleteAccessToken(bearerToken));
    }

    @Override
    public Resource<Sku> getSku(String barcode, Long idSalesPoint) {
        // Looks up one sku by exact barcode: start 0 and limit 1 fetch at most one record, and
        // only the id and label are requested.
        Sku.Filter filter = new Sku.Filter();
        filter.barcode = barcode;
        filter.accountAndLocal = new SynchronizedEntityFilter.AccountAndLocalFilter();
        filter.accountAndLocal.idSalesPoint = new Long[] { idSalesPoint };
        filter.accountAndLocal.idSalesPointIsNull = true;
        filter.itemLive = true;
        filter.live = true;
        Sku.Fields fields = Sku.Fields.none();
        fields.id = true;
        fields.descriptionLabel = true;
        PagedResource<Sku> result = ApiCalls.executePaged(api.getSkus(0, 1, filter, fields, null));
        // A search with no match still yields a success Resource whose data is null, because
        // getFirstRecord returns null on an empty page; callers must check the data, not just
        // isSuccess.
        if (result.isSuccess()) {
            return new Resource<>(result.getFirstRecord());
        } else {
            // The paged error is moved into a plain Resource so callers handle a single result
            // type.
            return new Resource<>(result.getError());
        }
    }

    @Override
    public PagedLiveData<Sku> findSku(String searchText, Long idSalesPoint) {
        // The filter and field selection are built once and captured by the anonymous
        // PagedLiveData, so every page it loads repeats exactly the same query.
        Sku.Fields fields = Sku.Fields.none();
        fields.id = true;
        fields.descriptionLabel = true;
        fields.barcodes = true;
        Sku.Filter filter = new Sku.Filter();
        filter.accountAndLocal = new SynchronizedEntityFilter.AccountAndLocalFilter();
        filter.accountAndLocal.idSalesPoint = new Long[] { idSalesPoint };
        filter.accountAndLocal.idSalesPointIsNull = true;
        filter.itemLive = true;
        filter.live = true;
        if (!WarehouseUtils.isNullOrEmpty(searchText)) {
            // Text is wrapped in % wildcards for a contains match, e.g. "milk" becomes "%milk%";
            // null or empty text adds no description filter, so every sku passing the other
            // filters is paged.
            filter.descriptionLabelILike = new ArrayList<>();
            filter.descriptionLabelILike.add("%" +searchText +"%");
        }
        // With page size 20 the PagedLiveData constructor fetches start 0 immediately; each
        // loadNextPage asks for the next block, e.g. page 3 calls fetchPage(40, 20).
        return new PagedLiveData<Sku>(20) {
            @Override
            protected Call<Paged<Sku>> fetchPage(int start, int pageSize) {
                return api.getSkus(start, pageSize, filter, fields, null);
            }
        };
    }

    @Override
    public PagedLiveData<Supplier> findSupplier(String searchText, Long idSalesPoint) {
        Supplier.Fields fields = Supplier.Fields.none();
        fields.id = true;
        fields.name = true;
        fields.vatNumber = true;
        Supplier.Filter filter = new Supplier.Filter();
        filter.live = true;
        filter.accountAndLocal = new SynchronizedEntityFilter.AccountAndLocalFilter();
        filter.accountAndLocal.idSalesPoint = new Long[] { idSalesPoint };
        filter.accountAndLocal.idSalesPointIsNull = true;
        if (!WarehouseUtils.isNullOrEmpty(searchText)) {
            // The same %text% pattern is sent for both name and VAT number, e.g. "ros" sends
            // "%ros%" in each field.
            filter.query = new Supplier.Filter.Query();
            filter.query.name = "%" +searchText +"%";
            filter.query.vatNumber = "%" +searchText +"%";
        }
        Supplier.Sorts sorts = new Supplier.Sorts();
        // The name sort key is set to 1 and, like the filter, is reused for every page.
        sorts.name = 1;
        return new PagedLiveData<Supplier>(20) {
            @Override
            protected Call<Paged<Supplier>> fetchPage(int start, int pageSize) {
                return api.getSuppliers(start, pageSize, filter, fields, sorts);
            }
        };
    }

    @Override
    public ResultLiveData<Paged<DocumentNumbering>> getDocumentNumberings(Long idSalesPoint) {
        // Asks for live purchase-order numberings of the two listed visibilities; unlike the paged
        // searches, there is no start or limit and the result arrives in a single response.
        DocumentNumbering.Filter filter = new DocumentNumbering.Filter();
        filter.documentType = new DocumentNumbering.Type[] { DocumentNumbering.Type.PURCHASE_ORDER };
        filter.visibility = new DocumentNumbering.Visibility[] { DocumentNumbering.Visibility.ALL, DocumentNumbering.Visibility.MYCASSANOVA };
        filter.accountAndLocal = new SynchronizedEntityFilter.AccountAndLocalFilter();
        filter.accountAndLocal.idSalesPointIsNull = true;
        filter.accountAndLocal.idSalesPoint = new Long[] { idSalesPoint };
        filter.live = true;
        return new ResultLiveData<>(api.getDocumentNumberings(filter));
    }

    @Override
    public Resource<DocumentNumberingPeriod> getDocumentNumberingPeriod(Long idSalesPoint, String idNumbering, Integer year) {
        // The document type is fixed to PURCHASE_ORDER, matching the numberings
        // getDocumentNumberings offers; a null year or id is left out of the query, as Retrofit
        // skips null @Query values.
        return ApiCalls.execute(api.getLastDocumentNumberingPeriod(DocumentNumbering.Type.PURCHASE_ORDER, idNumbering, idSalesPoint, year));
    }

    @Override
    public Resource<Paged<Sku>> getSkus(List<String> barcodes, long idSalesPoint) {
        Sku.Filter filter = new Sku.Filter();
        // Barcodes are sent as given, with no % wildcards added; a null list becomes an empty
        // array rather than a null filter field.
        filter.barcodeILike = barcodes != null ? barcodes.toArray(new String[0]) : new String[0];
        filter.accountAndLocal = new SynchronizedEntityFilter.AccountAndLocalFilter();
        filter.accountAndLocal.idSalesPointIsNull = true;
        filter.accountAndLocal.idSalesPoint = new Long[] { idSalesPoint };
        filter.itemLive = true;
        filter.live = true;
        // Besides id, label and barcodes, this selection pulls the parent item's id, category and
        // department plus every supplier-code and cost field, the same set searchSkus requests.
        Sku.Fields fields = Sku.Fields.none();
        fields.id = true;
        fields.descriptionLabel = true;
        fields.barcodes = true;
        fields.item = Item.Fields.none();
        fields.item.id = true;
        fields.item.idCategory = true;
        fields.item.idDepartment = true;
        fields.skuSupplierCodes = SkuSupplierCode.Fields.all();
        fields.costs = Cost.Fields.all();
        // Retrofit drops the null start and limit, so the request carries no paging parameters.
        return ApiCalls.execute(api.getSkus(null, null, filter, fields, null));
    }

    @Override
    public Resource<Paged<Sku>> searchSkus(List<String> ids, long idSalesPoint) {
        Sku.Filter filter = new Sku.Filter();
        // Same request as getSkus but filtered by sku id; a null id list is replaced by an empty
        // one.
        filter.id = ids == null ? new ArrayList<>() : ids;
        filter.accountAndLocal = new SynchronizedEntityFilter.AccountAndLocalFilter();
        filter.accountAndLocal.idSalesPointIsNull = true;
        filter.accountAndLocal.idSalesPoint = new Long[] { idSalesPoint };
        filter.itemLive = true;
        filter.live = true;
        Sku.Fields fields = Sku.Fields.none();
        fields.id = true;
        fields.descriptionLabel = true;
        fields.barcodes = true;
        fields.item = Item.Fields.none();
        fields.item.id = true;
        fields.item.idCategory = true;
        fields.item.idDepartment = true;
        fields.skuSupplierCodes = SkuSupplierCode.Fields.all();
        fields.costs = Cost.Fields.all();
        return ApiCalls.execute(api.getSkus(null, null, filter, fields, null));
    }

    @Override
    public Resource<Id> createPurchaseDocument(Long number, String idNumbering, String supplierReferenceNumber, Long idSalesPoint, Long idUser, String idSupplier, String note, List<PurchaseDocumentItem> items) {
        // Builds a purchase-order document holding one PurchaseOrder and one row per input item,
        // then posts it; on success the Resource carries the Id from the response.
        PurchaseDocument document = new PurchaseDocument();
        // One timestamp is taken and used for both the document and the order, so their date
        // (epoch seconds) and datetime (ISO string) always agree.
        Date now = Calendar.getInstance().getTime();
        document.date = WarehouseUtils.toEpochSeconds(now);
        document.datetime = WarehouseUtils.formatIsoDateTime(now);
        document.taxFree = false;
        document.confirmed = true;
        document.live = true;

        document.documentType = PurchaseDocument.Type.ORDER;
        document.idSalesPoint = idSalesPoint;
        // The document is attributed to the caller's user id with the USER_FO user type.
        document.userType = UserType.USER_FO;
        document.idUserFO = idUser;
        document.idSupplier = idSupplier;
        document.orders = new ArrayList<>();

        PurchaseOrder order = new PurchaseOrder();
        // The order's own sales point is left null; the sales point is set only on the document.
        order.idSalesPoint = null;
        // A new order starts NOT_PROCESSED; its number and numbering id come straight from the
        // caller.
        order.status = PurchaseOrder.OrderStatus.NOT_PROCESSED;
        order.live = true;
        order.date = WarehouseUtils.toEpochSeconds(now);
        order.datetime = WarehouseUtils.formatIsoDateTime(now);
        order.number = number;
        order.idDocumentNumbering = idNumbering;
        order.supplierNumber = supplierReferenceNumber;
        order.note = note;

        document.orders.add(order);
        // The amount is the sum of cost times quantity; e.g. 2 at 3.0 and 1 at 2.5 give 8.5. A null
        // cost counts as 0.
        document.amount = 0d;
        int rowNumber = 1;
        ArrayList<PurchaseDocumentItem> purchaseDocumentItems = new ArrayList<>();
        if (items != null) {
            // Rows are fresh objects, so the caller's items are not modified; only the listed
            // fields are copied and the flags are reset for every row.
            for (PurchaseDocumentItem docItem : items) {
                PurchaseDocumentItem purchaseDocumentItem = new PurchaseDocumentItem();
                purchaseDocumentItem.subtotal = false;
                purchaseDocumentItem.refund = false;
                purchaseDocumentItem.live = true;
                purchaseDocumentItem.stockMovementEnabled = false;

                purchaseDocumentItem.idSku = docItem.idSku;
                purchaseDocumentItem.idItem = docItem.idItem;
                purchaseDocumentItem.idCategory = docItem.idCategory;
                purchaseDocumentItem.idDepartment = docItem.idDepartment;
                purchaseDocumentItem.note = docItem.note;
                purchaseDocumentItem.quantity = docItem.quantity;
                // The confirmed quantity starts equal to the ordered quantity.
                purchaseDocumentItem.confirmedQuantity = docItem.quantity;
                purchaseDocumentItem.idTax = docItem.idTax;
                purchaseDocumentItem.cost = docItem.cost != null ? docItem.cost : 0d;
                document.amount += purchaseDocumentItem.cost * docItem.quantity;

                // Row numbers are 1-based and follow the input order, e.g. three items get rows 1,
                // 2 and 3; a null item list leaves the document with no rows and amount 0.
                purchaseDocumentItem.rowNumber = rowNumber;
                rowNumber++;
                purchaseDocumentItems.add(purchaseDocumentItem);
            }
        }
        document.purchaseDocumentItems = purchaseDocumentItems;
        return ApiCalls.execute(api.createPurchaseDocument(document));
    }

    @Override
    public Resource<Paged<StocksReport>> getStocks(Long idSalesPoint) {
        StocksReport.Filter filter = new StocksReport.Filter();
        // Restricts the report to the two quantity modes named in the pipe-separated string and to
        // warehouseEnabled entries; no field selection is sent.
        filter.quantityMode = "SOLDOUT|UNDERTHRESHOLD";
        filter.warehouseEnabled = true;
        return ApiCalls.execute(api.getStocksReport(idSalesPoint, filter, null));
    }

    @Override
    public Resource<Paged<StocksReport>> getStocksReport(Long idSalesPoint, List<String> skuIds) {
        StocksReport.Filter filter = new StocksReport.Filter();
        // Filters the stock report by sku id; null becomes an empty list.
        filter.skuId = skuIds == null ? new ArrayList<>() : skuIds;
        return ApiCalls.execute(api.getStocksReport(idSalesPoint, filter, null));
    }

    @Override
    public Resource<Paged<StocksReport>> searchStocksReport(Long idSalesPoint, List<String> barcodes) {
        StocksReport.Filter filter = new StocksReport.Filter();
        // Same report filtered by barcode instead of sku id.
        filter.skuBarcode = barcodes == null ? new ArrayList<>() : barcodes;
        return ApiCalls.execute(api.getStocksReport(idSalesPoint, filter, null));
    }

    @Override
    public Resource<Void> createStockMovements(Long idSalesPoint, List<StockMovement> movements) {
        MovementBatch batch = new MovementBatch();
        // The movement list is wrapped as is in a batch and posted under the sales point's path;
        // the Void response carries no data, so only success or error matters.
        batch.movements = movements;
        return ApiCalls.execute(api.postMovementsBatch(idSalesPoint, batch));
    }
}
