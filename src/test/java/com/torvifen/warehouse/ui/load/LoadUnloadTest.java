/*
 * Takes load and unload documents through the screens, from the empty list to sending, then asks
 * the server directly for the stock of the SKUs involved. setUp starts a fresh server and logs in
 * through StartTest, so each test begins from the same stock. The expectations below put that at
 * 23 for sku-03 and 24 for sku-04. The helpers tap menu items by title, add a product through
 * ProductSelectionActivity and read the latest toast.
 */
package com.torvifen.warehouse.ui.load;

import android.app.Application;

import com.google.gson.JsonParser;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.StartTest;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.launcher.Phone;
import stubs.server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Loads and unloads at the harbour outlet, sales point 2. */
@RunWith(RobolectricTestRunner.class)
public class LoadUnloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WarehouseServer server;
    private String url;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new WarehouseServer();
        url = StartTest.startServer(server);
        phone = new Phone().start();
        StartTest.loginToMenu(phone);
    }

    @After
    public void tearDown() {
        phone.stop();
        server.stop();
    }

    private void menu(int title) {
        // Menu items are tapped by their visible title.
        phone.tap(app.getString(title));
    }

    private void addByBarcode(String barcode, String quantity) {
        phone.tap("fabScanner");
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity));
        phone.type("edtBarcode", barcode);
        phone.type("edtQuantity", quantity);
        phone.tap("btnAdd");
        // Done leaves the product selection and returns to the document.
        menu(R.string.done);
    }

    private String toast() {
        // Null when no toast has been shown, so a missing message fails differently from a wrong
        // one.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The server's stock level of a SKU at sales point 2. */
    private double stock(String skuId) throws Exception {
        // The filter is JSON inside the query string, hence the URL encoding.
        String filter = URLEncoder.encode("{\"skuId\":[\"" + skuId + "\"]}", "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "warehouse/sales-points/2/stocks?filter=" + filter).openConnection();
        // Reuses the Authorization of the last request the server received, so this must run after
        // the app has made a logged-in request.
        connection.setRequestProperty("Authorization", server.received().get(server.received().size() - 1).authorization);
        // Reads records[0], so the filter has to match at least one stock record.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("stockLevel").getAsDouble();
    }

    @Test
    public void aNewLoadIsSavedListedReopenedAndSentIntoTheServersStock() throws Exception {
        phone.tap("btnLoad");
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.no_loads))));
        phone.tap("fab");
        phone.tap("Supply");
        addByBarcode("8000000000003", "2");
        addByBarcode("8000000000004", "3");
        // Waits for both added products to be listed before saving.
        assertTrue(phone.until(() -> phone.screen().contains("Green tea") && phone.screen().contains("Black tea")));
        menu(R.string.save);
        phone.back();
        assertTrue(phone.until(() -> phone.screen().contains("Supply") && phone.top() instanceof LoadActivity));

        phone.tap("Supply");
        // After reopening, a saved quantity of 3 shows as [3].
        assertTrue(phone.until(() -> phone.screen().contains("Green tea") && phone.screen().contains("[3]")));
        menu(R.string.send);
        phone.tap("btnOk");
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.no_loads))));
        // Sending adds the quantities: 23 + 2 = 25 and 24 + 3 = 27.
        assertEquals(25.0, stock("sku-03"), 0);
        assertEquals(27.0, stock("sku-04"), 0);
    }

    @Test
    public void aLoadWithNoItemsIsRefusedByTheCheck() {
        phone.tap("btnLoad");
        phone.tap("fab");
        phone.tap("Supply");
        menu(R.string.send);
        // The check refuses the empty load, and no movement reaches the server.
        assertEquals(app.getString(R.string.error_check_errors), toast());
        assertTrue(server.movements().isEmpty());
    }

    @Test
    public void aSwipedLoadIsDeletedOnlyByItsOwnConfirmation() {
        phone.tap("btnLoad");
        phone.tap("fab");
        phone.tap("Supply");
        menu(R.string.save);
        phone.back();
        // This swipe's confirmation is cancelled.
        phone.swipe("Supply");
        phone.tap("btnCancel");
        // another load is saved, then deleted from its screen: the cancelled swipe deletes nothing
        phone.tap("fab");
        phone.tap("Correction");
        menu(R.string.save);
        menu(R.string.delete);
        phone.tap("btnOk");
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.loads))));
        // The first load outlived both its cancelled swipe and the other load's confirmed delete.
        assertTrue(phone.screen(), phone.screen().contains("Supply") && !phone.screen().contains("Correction"));

        phone.swipe("Supply");
        // A second swipe brings up the load's own confirmation, and accepting it empties the list.
        assertTrue(phone.screen().contains(app.getString(R.string.confirm_delete_load_message)));
        phone.tap("btnOk");
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.no_loads))));
    }

    @Test
    public void aNewUnloadIsSavedReopenedAndSentOutOfTheServersStock() throws Exception {
        phone.tap("btnUnload");
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.no_unloads))));
        phone.tap("fab");
        phone.tap("Sale");
        addByBarcode("8000000000003", "2");
        addByBarcode("8000000000004", "1");
        phone.swipe("Black tea");
        phone.tap("btnIncreaseQt");
        // Waits until a quantity of 3 shows and Black tea is no longer listed; the stock figures
        // below depend on this state.
        assertTrue(phone.until(() -> phone.screen().contains("[3]") && !phone.screen().contains("Black tea")));
        menu(R.string.save);
        phone.back();
        assertTrue(phone.until(() -> phone.screen().contains("Sale")));

        phone.tap("Sale");
        assertTrue(phone.until(() -> phone.screen().contains("Green tea") && phone.screen().contains("[3]")));
        menu(R.string.send);
        phone.tap("btnOk");
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.no_unloads))));
        // sku-03 falls by 3 to 20 and sku-04 stays at 24, so the sent unload held 3 of sku-03 and
        // none of sku-04.
        assertEquals(20.0, stock("sku-03"), 0);
        assertEquals(24.0, stock("sku-04"), 0);
    }

    @Test
    public void anUnloadWithNoMovementTypeIsRefusedByTheCheck() {
        phone.tap("btnUnload");
        phone.tap("fab");
        // Cancelling the type choice leaves the unload with items but no movement type.
        phone.tap("btnCancel");
        addByBarcode("8000000000003", "2");
        menu(R.string.send);
        assertEquals(app.getString(R.string.error_check_errors), toast());
        // The send confirmation never opens, and nothing reaches the server.
        assertFalse(phone.screen().contains(app.getString(R.string.confirm_send_unload_message)));
        assertTrue(server.movements().isEmpty());
    }
}
