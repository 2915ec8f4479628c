/*
 * Exercises the purchase screens end to end under Robolectric against a stub server, starting each
 * test on the purchase list. Helpers create a purchase with the first numbering option and an
 * optional supplier, pick one product through product selection, and run a menu action while
 * waiting for its progress text to clear. The tests check that a saved purchase reopens without
 * errors or a leave prompt, and that sending posts one document whose supplier, numbering, line
 * and amount the server records. They also check that a missing supplier blocks sending, and that
 * an OK in one dialog does not run a delete that was cancelled in another.
 */
package com.torvifen.warehouse.ui.purchase;

import android.app.Application;

import com.google.gson.JsonObject;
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

import java.util.List;

import stubs.launcher.Phone;
import stubs.server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WarehouseServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new WarehouseServer();
        StartTest.startServer(server);
        phone = new Phone().start();
        StartTest.loginToMenu(phone);
        // Every test starts on the purchase list, one tap past the menu.
        phone.tap("btnPurchase");
    }

    @After
    public void tearDown() {
        phone.stop();
        server.stop();
    }

    /** A new purchase with the PO numbering and, when given, a supplier. */
    private void newPurchase(String supplier) {
        phone.tap("fab");
        phone.tap("btnNumber");
        phone.tap("PO#A");
        // The purchase number appears only after the numbering is chosen, so the wait keeps the
        // next taps from landing early.
        assertTrue(phone.until(() -> phone.screen().contains("PO1A")));
        // A null supplier leaves the header without one, which is what the error test relies on.
        if (supplier != null) {
            phone.tap("btnSupplier");
            phone.tap(supplier);
        }
    }

    /** Picks a product by search in product selection and comes back with it. */
    private void pick(String product) {
        phone.tap("fabSearch");
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity && phone.screen().contains(product)));
        phone.tap(product);
        phone.tap(app.getString(R.string.done));
        // The wait expects "Items (1)", so pick works only for a purchase that had no items
        // before.
        assertTrue(phone.until(() -> phone.top() instanceof PurchaseActivity && phone.screen().contains("Items (1)")));
    }

    /**
     * Taps a menu entry by its title and waits until the please-wait text is gone; if no progress
     * text ever shows, it returns at once.
     */
    private void menu(int title) {
        phone.tap(app.getString(title));
        assertTrue(phone.until(() -> !phone.screen().contains(app.getString(R.string.please_wait))));
    }

    @Test
    public void aNewPurchaseIsSavedReopenedUnchangedAndSentToTheServer() {
        newPurchase("Beta Drinks");
        pick("Coffee beans 1kg");
        // Raises the line's quantity from 1 to 2, the value the server later receives.
        phone.tap("btnIncreaseQt");
        menu(R.string.save);
        phone.back();
        assertTrue(phone.until(() -> phone.screen().contains("Beta Drinks")));

        phone.tap("PO1A");
        assertTrue(phone.until(() -> phone.screen().contains("Beta Drinks") && phone.screen().contains("Items (1)")));
        // The reopened purchase shows neither header nor item error icons.
        assertFalse(phone.screen(), phone.screen().contains("#iconHeaderError") || phone.screen().contains("#iconItemsError"));
        phone.back();
        // Leaving the unchanged purchase opens no dialog and lands on the list headers.
        assertTrue(phone.screen(), phone.screen().contains("#headers") && !phone.screen().contains("== dialog"));

        phone.tap("PO1A");
        menu(R.string.send);
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.confirm_send_purchase_message))));
        phone.tap("btnOk");
        // Once sent, the purchase leaves the local list, which then shows the empty-list text.
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.no_purchases))));

        // The server holds exactly one document.
        List<JsonObject> documents = server.purchaseDocuments();
        assertEquals(1, documents.size());
        JsonObject document = documents.get(0);
        assertEquals("sup-2", document.get("idSupplier").getAsString());
        JsonObject order = document.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("num-1", order.get("idDocumentNumbering").getAsString());
        assertEquals(1, order.get("number").getAsInt());
        assertEquals(1, document.getAsJsonArray("purchaseDocumentItems").size());
        JsonObject line = document.getAsJsonArray("purchaseDocumentItems").get(0).getAsJsonObject();
        assertEquals("sku-01", line.get("idSku").getAsString());
        // Worked check: quantity 2 at cost 1.5 gives the document amount of 3.0.
        assertEquals(2.0, line.get("quantity").getAsDouble(), 0);
        assertEquals(1.5, line.get("cost").getAsDouble(), 0);
        assertEquals(3.0, document.get("amount").getAsDouble(), 0);
    }

    @Test
    public void aPurchaseWithoutSupplierShowsItsErrorAndIsNotSent() {
        // No supplier is chosen, so the header is invalid.
        newPurchase(null);
        pick("Coffee beans 1kg");
        menu(R.string.send);
        // Sending is refused with a toast asking to check errors, and the header error icon
        // appears.
        assertTrue(phone.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals(app.getString(R.string.error_check_errors), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.screen().contains("#iconHeaderError"));
        // Nothing reached the server.
        assertTrue(server.purchaseDocuments().isEmpty());
    }

    @Test
    public void aCancelledSwipeDeleteIsNotRunByALaterConfirmation() {
        // Saves an empty purchase so that the list has a row to swipe.
        newPurchase(null);
        menu(R.string.save);
        phone.back();
        assertTrue(phone.until(() -> phone.screen().contains("PO1A")));
        // A swipe asks for confirmation before deleting, and the test cancels it.
        phone.swipe("PO1A");
        assertTrue(phone.screen().contains(app.getString(R.string.confirm_delete_purchase_message)));
        phone.tap("btnCancel");

        // the leave dialog of product selection is confirmed next
        phone.tap("PO1A");
        // The purchase screen is open with no dialog, so the next OK belongs to a new dialog.
        assertTrue(phone.until(() -> phone.screen().contains("#btnNumber") && !phone.screen().contains("== dialog")));
        phone.tap("fabSearch");
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity && phone.screen().contains("Green tea")));
        // Selecting a product makes the selection non-empty, so back asks before leaving.
        phone.tap("Green tea");
        phone.back();
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.leave_selection_title))));
        phone.tap("btnOk");
        assertTrue(phone.until(() -> phone.top() instanceof PurchaseActivity));
        phone.back();
        assertTrue(phone.until(() -> phone.screen().contains("#headers")));
        // The purchase is still listed: the later OK did not run the cancelled delete.
        assertTrue(phone.screen(), phone.screen().contains("PO1A"));
    }
}
