/*
 * Tests the stock-count screen end to end under Robolectric with a stub server and an optional
 * stub scanner. The scan helper opens barcode selection, enters pairs of barcode and counted
 * quantity, and returns with done. Pairs are read by the scanner when one is plugged in, otherwise
 * typed. Lines show the server stock and the difference between count and stock, merge on repeated
 * barcodes, and can be saved, discarded, deleted or sent as movements. Each test starts on the
 * stock screen.
 */
package com.torvifen.warehouse.ui.stock;

import android.app.Application;

import com.google.gson.JsonObject;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.StartTest;
import com.torvifen.warehouse.ui.menu.MenuActivity;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jp.co.melrodor.sonicterm.Px100Device;
import stubs.launcher.Phone;
import stubs.server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WarehouseServer server;
    /**
     * Null unless a test plugs a scanner in before its first scan call; scan checks it to choose
     * between scanning and typing.
     */
    private Px100Device device;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new WarehouseServer();
        StartTest.startServer(server);
        phone = new Phone().start();
        StartTest.loginToMenu(phone);
        openStock();
    }

    @After
    public void tearDown() {
        phone.stop();
        server.stop();
    }

    private void openStock() {
        phone.tap("btnStock");
        assertTrue(phone.until(() -> phone.top() instanceof StockActivity));
    }

    /**
     * Enters each barcode with its counted quantity on the barcode screen (read by the plugged scanner, if
     * any, else typed), then finishes the selection.
     */
    private void scan(String... barcodeAndQuantity) {
        phone.tap("fabScanner");
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity));
        if (device != null) {
            // the first opening asks to plug the scanner in before it is verified
            String caution = app.getString(R.string.caution_title);
            // Waits for whichever comes first, the caution dialog or an already enabled scan
            // button, so openings after the first skip the dialog.
            assertTrue(phone.until(() -> phone.screen().contains(caution) || phone.top().findViewById(R.id.btnScan).isEnabled()));
            if (phone.screen().contains(caution)) phone.tap("btnOk");
            // Entries are made only after verification has enabled the scan button.
            assertTrue(phone.until(() -> phone.top().findViewById(R.id.btnScan).isEnabled()));
        }
        // Arguments come in pairs of barcode then quantity; an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < barcodeAndQuantity.length; i += 2) {
            String barcode = barcodeAndQuantity[i];
            if (device != null) {
                phone.tap("btnScan");
                device.scan(barcode);
                // The quantity is typed only once the scanned code shows in the barcode field.
                assertTrue(phone.until(() -> phone.screen().contains("[" + barcode + "]")));
            } else {
                phone.type("edtBarcode", barcode);
            }
            phone.type("edtQuantity", barcodeAndQuantity[i + 1]);
            phone.tap("btnAdd");
        }
        phone.tap(app.getString(R.string.done));
        // Done returns to the stock screen with the entries added.
        assertTrue(phone.until(() -> phone.top() instanceof StockActivity));
    }

    /**
     * Unlike the purchase tests, this taps the menu entry without waiting for any progress to
     * finish.
     */
    private void menu(int title) {
        phone.tap(app.getString(title));
    }

    /**
     * True once one screen dump contains every given text; with no texts it is true at once.
     */
    private boolean shows(String... texts) {
        return phone.until(() -> {
            String screen = phone.screen();
            for (String text : texts) if (!screen.contains(text)) return false;
            return true;
        });
    }

    @Test
    public void scannedProductsAreMergedAndShowTheirServerStockAndDifference() {
        device = Px100Device.plugIn(app);
        scan("8000000000003", "2", "8000000000001", "5");
        // The difference is count minus server stock: Green tea 2 − 23 = −21, Coffee beans 5 − 21
        // = −16.
        assertTrue(phone.screen(), shows("Green tea", "\" 23 (-21)\"", "Coffee beans 1kg", "\" 21 (-16)\""));
        // A second scan of the same barcode adds to its line: 2 + 1 = 3, so the difference becomes
        // −20 and there are still two corrections.
        scan("8000000000003", "1");
        assertTrue(phone.screen(), shows("[3]", "\" 23 (-20)\"", "Corrections to send: 2"));
        // Raising the quantity to 4 moves the difference to 4 − 23 = −19.
        phone.tap("btnIncreaseQt");
        assertTrue(phone.screen(), shows("[4]", "\" 23 (-19)\""));
        // Swiping a line removes it from the corrections, leaving one.
        phone.swipe("Green tea");
        assertTrue(shows("Corrections to send: 1"));
        assertFalse(phone.screen().contains("Green tea"));
    }

    @Test
    public void aSentCorrectionReachesTheServerAndChangesItsStock() {
        // Counting 4 against a stock of 23 gives a correction of −19.
        scan("8000000000003", "4");
        assertTrue(shows("\" 23 (-19)\""));
        menu(R.string.send);
        assertTrue(shows(app.getString(R.string.confirm_send_stock_message)));
        phone.tap("btnOk");
        assertTrue(phone.until(() -> server.movements().size() == 1));
        JsonObject movement = server.movements().get(0);
        assertEquals("st-2-03", movement.get("idStockStatus").getAsString());
        // The movement carries the difference as its quantity, not the counted amount.
        assertEquals(-19, movement.get("quantity").getAsDouble(), 0);
        // Sent corrections leave the list.
        assertTrue(shows("Corrections to send: 0"));

        // The server applied the movement, so its stock is now 23 − 19 = 4 and counting 4 shows
        // +0.
        scan("8000000000003", "4");
        assertTrue(phone.screen(), shows("\" 4 (+0)\""));
    }

    @Test
    public void aSavedListComesBackWhenTheScreenIsOpenedAgain() {
        scan("8000000000003", "2");
        // Saves the list before leaving, so reopening the screen restores it with its quantity and
        // difference.
        menu(R.string.save);
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
        openStock();
        assertTrue(phone.screen(), shows("Green tea", "[2]", "\" 23 (-21)\""));

        // Delete all asks first; after OK the list is empty and back reaches the menu.
        menu(R.string.delete_all);
        phone.tap("btnOk");
        assertTrue(shows("Corrections to send: 0"));
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
    }

    @Test
    public void discardingOnLeaveKeepsNothing() {
        scan("8000000000003", "2");
        // Back with unsaved entries opens a leave dialog; Cancel keeps the screen and its list.
        phone.back();
        phone.tap("btnCancel");
        assertTrue(phone.top() instanceof StockActivity && phone.screen().contains("Green tea"));
        phone.back();
        // Leave discards the entries, so the reopened screen has no corrections.
        phone.tap("btnLeave");
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
        openStock();
        assertTrue(shows("Corrections to send: 0"));
        assertFalse(phone.screen().contains("Green tea"));
    }

    @Test
    public void anUnknownBarcodeStopsTheSendWithItsError() {
        // the server gives Sparkling water's stock without its warehouse flag
        scan("8000000000003", "2", "4000000000999", "1", "8000000000008", "1");
        // The line whose stock lacks the warehouse flag shows its error on screen.
        assertTrue(phone.screen(), shows(app.getString(R.string.error_not_warehouse_enabled)));
        menu(R.string.send);
        // Sending stops with the check-errors toast and the server records no movements.
        assertTrue(phone.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals(app.getString(R.string.error_check_errors), ShadowToast.getTextOfLatestToast());
        List<JsonObject> none = server.movements();
        assertTrue(none.isEmpty());
    }
}
