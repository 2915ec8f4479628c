/*
 * Drives the product-selection screen end to end under Robolectric, using a stub warehouse server
 * and a stub phone that taps, types, swipes and reads the screen by view id or visible text. Each
 * test logs in to the menu first. It then reaches the selection either through a new purchase or
 * directly, with an intent for a given ActivityType. The tests cover paged search and its retry
 * row, typed barcodes merging into one line, the confirmation asked on leaving, and the stub
 * scanner's verification, battery icon and scan delivery. Each phone.until result is asserted, so
 * a condition that never comes true fails the test.
 */
package com.torvifen.warehouse.ui.productSelection;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.StartTest;
import com.torvifen.warehouse.ui.menu.MenuActivity;
import com.torvifen.warehouse.ui.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import jp.co.melrodor.px100sdk.Px100SonicService;
import jp.co.melrodor.px100sdk.SonicServiceState;
import jp.co.melrodor.sonicterm.Px100Device;
import stubs.launcher.Phone;
import stubs.server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductSelectionTest {

    /**
     * The Robolectric application, used to look up the resource strings the screens show and to
     * reach the scanner SDK singleton.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private WarehouseServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // The server is started before the phone logs in, so every test begins on the menu screen
        // with the stub server answering.
        server = new WarehouseServer();
        StartTest.startServer(server);
        phone = new Phone().start();
        StartTest.loginToMenu(phone);
    }

    @After
    public void tearDown() {
        // The phone stops before the server it talks to.
        phone.stop();
        server.stop();
    }

    /**
     * Opens the selection straight from whatever activity is on top, bypassing the purchase
     * screen, and waits until it is the top activity.
     */
    private void openSelection(ProductSelectionActivity.ActivityType type) {
        phone.top().startActivity(ProductSelectionActivity.createIntent(phone.top(), type));
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity));
    }

    /**
     * Counts the RecyclerView's attached child views, that is the rows currently laid out, not the
     * adapter's item count.
     */
    private int shown(int recyclerId) {
        return ((RecyclerView) phone.top().findViewById(recyclerId)).getChildCount();
    }

    @Test
    public void searchPagesAndAPickGoesBackToThePurchaseWithQuantityOne() {
        // Menu, then purchase list, then a new purchase, then its search button, which opens the
        // selection in product mode.
        phone.tap("btnPurchase");
        phone.tap("fab");
        phone.tap("fabSearch");
        // The first page lays out 20 product rows.
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity && shown(R.id.rcvSku) == 20));
        // Scrolling to the end loads the next page, bringing the list to 21 rows with the last
        // product among them.
        phone.scroll("rcvSku");
        assertTrue(phone.until(() -> shown(R.id.rcvSku) == 21 && phone.screen().contains("Hazelnut syrup")));

        // A search replaces the paged list with its matches; "green" leaves exactly one row.
        phone.type("edtSearch", "green");
        phone.tap("btnSearch");
        assertTrue(phone.until(() -> shown(R.id.rcvSku) == 1));
        // Tapping a search result adds it to the selected list in recyclerView, which holds one
        // line afterwards.
        phone.tap("Green tea");
        assertEquals(1, shown(R.id.recyclerView));
        // Done hands the selection back to the purchase screen, which shows the product with
        // quantity 1 in brackets.
        phone.tap(app.getString(R.string.done));
        assertTrue(phone.until(() -> phone.top() instanceof PurchaseActivity && phone.screen().contains("Green tea")));
        // The screen dump is the failure message, so a failing run shows what was on screen.
        assertTrue(phone.screen(), phone.screen().contains("[1]"));
        // leaving the selection tore the scanner SDK down
        assertEquals(SonicServiceState.none, Px100SonicService.getInstance(app).getState());
    }

    @Test
    public void aPageThatFailsShowsARetryRowThatLoadsItAgain() {
        // The first page is loaded while online, so only the search request meets the network
        // failure.
        openSelection(ProductSelectionActivity.ActivityType.PRODUCT);
        assertTrue(phone.until(() -> shown(R.id.rcvSku) == 20));
        phone.network(false);
        phone.type("edtSearch", "tea");
        phone.tap("btnSearch");
        // The failed page shows the no-network error row in place of results.
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.error_no_network))));
        phone.network(true);
        // The retry row reruns the same "tea" search once the network is back, and it yields two
        // rows.
        phone.tap("btnRetry");
        assertTrue(phone.until(() -> shown(R.id.rcvSku) == 2 && phone.screen().contains("Black tea")));
    }

    /**
     * Types a barcode and its quantity into the two fields and adds them as one line.
     */
    private void addBarcode(String barcode, String quantity) {
        phone.type("edtBarcode", barcode);
        phone.type("edtQuantity", quantity);
        phone.tap("btnAdd");
    }

    @Test
    public void aBarcodeTypedInIsResolvedToItsSkuAndLeavingWithItAsksFirst() {
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        // The typed barcode is looked up on the server and the line shows the product's name with
        // quantity [2].
        addBarcode("8000000000003", "2");
        assertTrue(phone.until(() -> phone.screen().contains("Green tea")));
        assertTrue(phone.screen().contains("[2]"));

        // With a non-empty selection, back opens the leave dialog instead of finishing at once.
        phone.back();
        assertTrue(phone.screen().contains(app.getString(R.string.leave_selection_title)));
        phone.tap("btnOk");
        // The selection was opened from the menu, so confirming the leave returns there.
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
    }

    @Test
    public void aScanEditedInPlaceKeepsItsQuantityAndASwipeRemovesIt() {
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        addBarcode("8000000000003", "2");
        assertTrue(phone.until(() -> phone.screen().contains("Green tea")));
        // Types 5 into the field that shows 2, editing the line's quantity in place.
        phone.type("2", "5");
        // Adding the same barcode again merges into the existing line, so 5 + 1 gives [6] rather
        // than a second row.
        addBarcode("8000000000003", "1");
        assertTrue(phone.until(() -> phone.screen().contains("[6]")));

        phone.swipe("Green tea");
        // A swipe removes the line, leaving recyclerView with no rows.
        assertTrue(phone.until(() -> shown(R.id.recyclerView) == 0));
        // the selection is empty now, so back leaves without asking
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
    }

    @Test
    public void aVerifiedScannerShowsItsBatteryAndAScanFillsTheBarcode() {
        // A plugged-in stub device answers the SDK; its battery voltage is a string that the test
        // changes between polls.
        Px100Device device = Px100Device.plugIn(app);
        device.batteryVolt = "3.50";
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        // Barcode mode asks for confirmation before it verifies the scanner.
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.caution_title))));
        phone.tap("btnOk");
        ImageView battery = phone.top().findViewById(R.id.imgBattery);
        // At 3.50 volts the battery image is the 50 level drawable, checked through the resource
        // id it was created from.
        assertTrue(phone.until(() -> shadowOf(battery.getDrawable()).getCreatedFromResId() == R.drawable.ic_battery_50));

        // the next battery poll, while a read waits for the trigger, refreshes the level and leaves the read waiting
        phone.tap("btnScan");
        // Dropping the voltage to 3.30 should turn the icon into the 20 level one at the next
        // poll.
        device.batteryVolt = "3.30";
        // Advancing the main looper's clock by ten seconds runs the delayed poll without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(phone.until(() -> shadowOf(battery.getDrawable()).getCreatedFromResId() == R.drawable.ic_battery_20));
        device.scan("8000000000003");
        // The scanned code is written into the barcode field, shown in brackets, while the
        // quantity is still typed by hand.
        assertTrue(phone.until(() -> phone.screen().contains("[8000000000003]")));
        phone.type("edtQuantity", "1");
        phone.tap("btnAdd");
        assertTrue(phone.until(() -> phone.screen().contains("Green tea")));
    }

    @Test
    public void aScannerThatDoesNotAnswerFailsVerification() {
        // Only a headset plug event is sent, with no device behind it, so the verification request
        // gets no reply.
        Px100Device.headsetPlug(app, true);
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.caution_title))));
        phone.tap("btnOk");
        // Three seconds of looper time let the verification time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.connection_failed_title))));
        // After the failed verification the scan button stays disabled.
        assertFalse(phone.top().findViewById(R.id.btnScan).isEnabled());
    }
}
