package com.torvifen.warehouse.ui.productSelection;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.torvifen.warehouse.R;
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

    private final Application app = RuntimeEnvironment.getApplication();
    private WarehouseServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new WarehouseServer();
        System.setProperty("warehouse.api.url", "http://127.0.0.1:" + server.start(0) + "/");
        phone = new Phone().start();
        phone.type("edtUsername", "anna");
        phone.type("edtPassword", "secret");
        phone.tap("btn_login");
        assertTrue(phone.until(() -> phone.screen().contains("Outlet by the harbour")));
        phone.tap("Outlet by the harbour");
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openSelection(ProductSelectionActivity.ActivityType type) {
        phone.top().startActivity(ProductSelectionActivity.createIntent(phone.top(), type));
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity));
    }

    private int shown(int recyclerId) {
        return ((RecyclerView) phone.top().findViewById(recyclerId)).getChildCount();
    }

    @Test
    public void searchPagesAndAPickGoesBackToThePurchaseWithQuantityOne() {
        phone.tap("btnPurchase");
        phone.tap("fab");
        phone.tap("fabSearch");
        assertTrue(phone.until(() -> phone.top() instanceof ProductSelectionActivity && shown(R.id.rcvSku) == 20));
        ((RecyclerView) phone.top().findViewById(R.id.rcvSku)).scrollBy(0, 100_000);
        assertTrue(phone.until(() -> shown(R.id.rcvSku) == 21 && phone.screen().contains("Hazelnut syrup")));

        phone.type("edtSearch", "green");
        phone.tap("btnSearch");
        assertTrue(phone.until(() -> shown(R.id.rcvSku) == 1));
        phone.tap("Green tea");
        assertEquals(1, shown(R.id.recyclerView));
        shadowOf(phone.top()).clickMenuItem(R.id.action_done);
        assertTrue(phone.until(() -> phone.top() instanceof PurchaseActivity && phone.screen().contains("Green tea")));
        assertTrue(phone.screen(), phone.screen().contains("[1]"));
        // leaving the selection tore the scanner SDK down
        assertEquals(SonicServiceState.none, Px100SonicService.getInstance(app).getState());
    }

    @Test
    public void aBarcodeTypedInIsResolvedToItsSku() {
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        phone.type("edtBarcode", "8000000000003");
        phone.type("edtQuantity", "2");
        phone.tap("btnAdd");
        assertTrue(phone.until(() -> phone.screen().contains("Green tea")));
        assertTrue(phone.screen().contains("[2]"));
    }

    @Test
    public void aVerifiedScannerShowsItsBatteryAndAScanFillsTheBarcode() {
        Px100Device device = Px100Device.plugIn(app);
        device.batteryVolt = "3.50";
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.caution_title))));
        phone.tap("btnOk");
        ImageView battery = phone.top().findViewById(R.id.imgBattery);
        assertTrue(phone.until(() -> shadowOf(battery.getDrawable()).getCreatedFromResId() == R.drawable.ic_battery_50));

        phone.tap("btnScan");
        device.scan("8000000000003");
        assertTrue(phone.until(() -> phone.screen().contains("[8000000000003]")));
        phone.type("edtQuantity", "1");
        phone.tap("btnAdd");
        assertTrue(phone.until(() -> phone.screen().contains("Green tea")));
    }

    @Test
    public void aScannerThatDoesNotAnswerFailsVerification() {
        Px100Device.headsetPlug(app, true);
        openSelection(ProductSelectionActivity.ActivityType.BARCODE);
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.caution_title))));
        phone.tap("btnOk");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(phone.until(() -> phone.screen().contains(app.getString(R.string.connection_failed_title))));
        assertFalse(phone.top().findViewById(R.id.btnScan).isEnabled());
    }
}
