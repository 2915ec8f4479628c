/*
 * Runs WarehouseRepository end to end under Robolectric, with its HTTP client talking to a local
 * WarehouseServer and its storage from AppDatabaseFactory. setUp builds the dependency graph by
 * hand. login signs in and fixes the user and sales point ids that later assertions rely on. await
 * polls LiveData while running the main looper. The tests cover the login token, the user profile,
 * paged SKU search, a purchase draft kept in the database, and a movement batch that changes the
 * server's stock.
 */
package com.torvifen.warehouse.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Looper;

import com.torvifen.warehouse.di.module.ApiServiceFactory;
import com.torvifen.warehouse.di.module.AppDatabaseFactory;
import com.torvifen.warehouse.di.module.CacheFactory;
import com.torvifen.warehouse.di.module.ClientFactory;
import com.torvifen.warehouse.di.module.GsonFactory;
import com.torvifen.warehouse.di.module.RetrofitFactory;
import com.torvifen.warehouse.repository.api.ApiConverterFactory;
import com.torvifen.warehouse.repository.api.ApiError;
import com.torvifen.warehouse.repository.api.ApiInterceptorFactory;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.api.PagedResource;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.api.ApiRepositoryImplFactory;
import com.torvifen.warehouse.repository.auth.AccountStorage_Factory;
import com.torvifen.warehouse.repository.connectivity.ConnectivityNetworkCheckerFactory;
import com.torvifen.warehouse.repository.db.DocumentRepositoryFactory;
import com.torvifen.warehouse.repository.model.api.Credentials;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.StockMovement;
import com.torvifen.warehouse.repository.model.api.UserProfile;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.repository.model.db.PurchaseItem;
import com.torvifen.warehouse.repository.preferences.UserInfoStoreFactory;
import com.torvifen.warehouse.ui.StartTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.WarehouseServer;

@RunWith(RobolectricTestRunner.class)
public class WarehouseRepositoryTest {
    private final WarehouseServer server = new WarehouseServer();
    private WarehouseRepository repository;

    /** The facade wired as the Dagger component wires it, against the server stand-in. */
    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // Runs before any factory is built, so the warehouse.api.url property already names this
        // test's server.
        StartTest.startServer(server);
        Provider<Context> context = RuntimeEnvironment::getApplication;
        ConnectivityNetworkCheckerFactory network = ConnectivityNetworkCheckerFactory.fromContextProvider(context);
        // DoubleCheck.provider makes a wrapped provider hand out one instance. accounts goes both
        // to the interceptor and to the repository, so the two share one AccountStorage.
        Provider accounts = DoubleCheck.provider(AccountStorage_Factory.create(context));
        ClientFactory client = ClientFactory.create(CacheFactory.create(context), ApiInterceptorFactory.create(network, accounts));
        RetrofitFactory retrofit = RetrofitFactory.create(GsonFactory.create(), client, ApiConverterFactory.create(GsonFactory.create()));
        // The raw Provider types here and around are why setUp suppresses unchecked warnings.
        Provider api = DoubleCheck.provider(ApiRepositoryImplFactory.create(DoubleCheck.provider(ApiServiceFactory.create(retrofit))));
        Provider documents = DoubleCheck.provider(DocumentRepositoryFactory.create(DoubleCheck.provider(AppDatabaseFactory.create(context))));
        Provider userInfo = DoubleCheck.provider(UserInfoStoreFactory.create(context));
        repository = WarehouseRepositoryFactory.create(documents, api, accounts, userInfo, network).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Resource<Boolean> login(String password) {
        Credentials credentials = new Credentials();
        credentials.username = "anna";
        credentials.password = password;
        credentials.longTerm = true;
        Resource<Boolean> result = repository.login(credentials);
        // Set whatever the login result is, so the purchase test finds userId 7 and the movement
        // test finds idSalesPoint 1.
        repository.setUserId(7L);
        repository.setSalesPointId(1L);
        return result;
    }

    private static <T> T await(LiveData<T> live, Predicate<T> done) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, about five seconds plus looper work, before
        // failing with no value.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper delivers values posted to it; null values and values failing
            // done are skipped.
            shadowOf(Looper.getMainLooper()).idle();
            if (live.getValue() != null && done.test(live.getValue())) {
                return live.getValue();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no value");
    }

    @Test
    public void loginChecksThePasswordAndKeepsTheToken() throws Exception {
        Resource<Boolean> wrong = login("wrong");
        // A wrong password must leave no session behind.
        assertEquals(ApiError.ErrorType.NOT_LOGGED, wrong.getError().getType());
        assertNull(repository.getSession());

        assertTrue(login("secret").isSuccess());
        assertTrue(repository.getStocksReports(Collections.singletonList("sku-01")).isSuccess());
        // Index 2 is the third request the server saw: the failed login, the successful login,
        // then the stock report. The stock report must carry the token of the session just opened.
        assertEquals("Bearer " + repository.getSession().getToken(), server.received().get(2).authorization);
    }

    @Test
    public void userProfileListsTheUsersSalesPoints() throws Exception {
        login("secret");
        UserProfile profile = await(repository.getUserProfile(), Resource::isSuccess).getData();
        assertEquals("anna@example.com", profile.email);
        assertEquals(2, profile.account.salesPoints.size());
        assertEquals("Harbour Outlet", profile.account.salesPoints.get(1).name);
    }

    @Test
    public void skuSearchPagesThroughTheLiveSkusOfTheAccount() throws Exception {
        login("secret");
        // An empty query lists every live SKU of the account; the first page holds 20 of the 21.
        PagedLiveData<Sku> skus = repository.observeSku("");
        PagedResource<Sku> first = await(skus, PagedResource::isSuccess);
        assertEquals(20, first.getRecords().size());
        assertEquals(21, first.getTotalCount());
        assertTrue(skus.hasMorePages());
        skus.loadNextPage();
        // The predicate waits for more than 20 records, because the first page's successful value
        // is already in the LiveData and would satisfy a plain isSuccess.
        assertEquals(21, await(skus, r -> r.isSuccess() && r.getRecords().size() > 20).getRecords().size());
        assertFalse(skus.hasMorePages());

        // A multi-word query; exactly these two matches are expected, in this order.
        List<Sku> coffee = await(repository.observeSku("coffee b"), PagedResource::isSuccess).getRecords();
        assertEquals(Arrays.asList("Coffee beans 1kg", "Coffee beans 250g"), Arrays.asList(coffee.get(0).descriptionLabel, coffee.get(1).descriptionLabel));
        assertEquals(2, coffee.size());
    }

    @Test
    public void purchaseDraftIsSavedReadBackListedAndDeleted() throws Exception {
        login("secret");
        LiveData<List<PurchaseHeader>> headers = repository.getPurchaseHeaders();
        // The headers LiveData delivers only while an owner in at least the STARTED state observes
        // it. This owner is therefore moved to ON_START and given an empty observer.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        headers.observe(owner, list -> { });
        // Waits for the first value, an empty list, before anything is saved.
        await(headers, List::isEmpty);

        Purchase purchase = new Purchase();
        purchase.header.supplierId = "sup-1";
        for (String sku : new String[] {"sku-01", "sku-02"}) {
            PurchaseItem item = new PurchaseItem();
            item.idSku = sku;
            item.quantity = 3;
            item.barcodes = Collections.singletonList("800");
            purchase.items.add(item);
        }
        Long id = repository.savePurchase(purchase);

        Purchase stored = repository.getPurchase(id);
        assertEquals("sup-1", stored.header.supplierId);
        // The draft never set userId; the 7 comes from setUserId in login.
        assertEquals(Long.valueOf(7), stored.header.userId);
        assertEquals(2, stored.items.size());
        assertEquals(Collections.singletonList("800"), stored.items.get(1).barcodes);
        assertEquals(id, await(headers, list -> list.size() == 1).get(0).id);

        repository.deletePurchase(id);
        assertNull(repository.getPurchase(id));
        // After the delete, both the direct read and the observed header list show the purchase
        // gone.
        await(headers, List::isEmpty);
    }

    @Test
    public void sentMovementBatchShowsInTheStockReport() throws Exception {
        login("secret");
        List<String> sku = Collections.singletonList("sku-03");
        // Level before the movement, read by SKU.
        double before = repository.getStocksReports(sku).getData().getRecords().get(0).stockLevel;
        StockMovement movement = new StockMovement();
        movement.idStockStatus = "st-1-03";
        movement.movementType = "SUPPLY";
        movement.quantity = 5d;
        assertTrue(repository.saveStockMovements(new ArrayList<>(Collections.singletonList(movement))).isSuccess());

        // Read back by barcode with a delta of 0, so the level must be exactly before + 5; for
        // example, 18 must become 23.
        assertEquals(before + 5, repository.getStocksReportsFiltered(Collections.singletonList("8000000000003")).getData().getRecords().get(0).stockLevel, 0);
        // The batch reaches the server with idSalesPoint 1 from setSalesPointId in login, although
        // the movement itself names no sales point.
        assertEquals(Long.valueOf(1), Long.valueOf(server.movements().get(0).get("idSalesPoint").getAsLong()));
    }
}
