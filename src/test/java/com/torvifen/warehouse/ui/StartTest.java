/*
 * Drives the app through Phone against a local WarehouseServer to test start-up, login, the menu,
 * drawer navigation and logout. Each test gets a new server and a started Phone in setUp, and both
 * are stopped in tearDown. startServer and loginToMenu are static so that other test classes start
 * their server and reach the menu the same way.
 */
package com.torvifen.warehouse.ui;

import android.app.Activity;
import android.content.Context;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.load.LoadActivity;
import com.torvifen.warehouse.ui.login.LoginActivity;
import com.torvifen.warehouse.ui.menu.MenuActivity;
import com.torvifen.warehouse.ui.purchase.PurchaseActivity;
import com.torvifen.warehouse.ui.stock.StockActivity;
import com.torvifen.warehouse.ui.unload.UnloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.launcher.Phone;
import stubs.server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private WarehouseServer server;
    private String url;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new WarehouseServer();
        url = startServer(server);
        phone = new Phone().start();
    }

    @After
    public void tearDown() {
        phone.stop();
        server.stop();
    }

    /** Starts the server stand-in on a free port of 127.0.0.1 and points the app at it; returns its base URL. */
    public static String startServer(WarehouseServer server) throws IOException {
        // Port 0 lets the system pick a port, and start returns the one it took; for example,
        // 51234 gives a base URL ending in :51234/.
        String url = "http://127.0.0.1:" + server.start(0) + "/";
        // The property is JVM-wide, so each call replaces the URL set by the previous one.
        System.setProperty("warehouse.api.url", url);
        return url;
    }

    private static void login(Phone phone, String username, String password) {
        // The fields and the button are found by their view id names.
        phone.type("edtUsername", username);
        phone.type("edtPassword", password);
        phone.tap("btn_login");
    }

    /** Logs in as anna at the harbour outlet; other screens' tests start from the menu this way. */
    public static void loginToMenu(Phone phone) {
        login(phone, "anna", "secret");
        // until polls the condition and returns whether it came true, which assertTrue checks.
        assertTrue(phone.until(() -> phone.screen().contains("Outlet by the harbour")));
        phone.tap("Outlet by the harbour");
        assertTrue(phone.until(() -> phone.top() instanceof MenuActivity));
    }

    @Test
    public void loginAndSalesPointOpenTheMenuAndTheNextStartGoesStraightThere() throws Exception {
        assertTrue(phone.top() instanceof LoginActivity);
        loginToMenu(phone);
        // Opens the drawer by its label to check that it shows the signed-in user and the chosen
        // sales point.
        phone.tap(app.getString(R.string.open_navigation));
        String drawer = phone.screen();
        assertTrue(drawer, drawer.contains("Anna, Berg") && drawer.contains("Harbour Outlet"));

        Activity menu = phone.top();
        Class<?>[] areas = {PurchaseActivity.class, LoadActivity.class, UnloadActivity.class, StockActivity.class};
        int[] cards = {R.id.btnPurchase, R.id.btnLoad, R.id.btnUnload, R.id.btnStock};
        // cards and areas are paired by index. getNextStartedActivity takes the recorded intent
        // off Robolectric's queue, so each round sees only the start caused by its own card.
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            assertEquals(areas[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        // A new Phone, started after the first one stops, opens straight on MenuActivity without
        // another login.
        phone.stop();
        phone = new Phone().start();
        assertTrue(phone.top() instanceof MenuActivity);
    }

    @Test
    public void theDrawerMovesBetweenAreasWithTheMenuKeptBelow() {
        loginToMenu(phone);
        Activity menu = phone.top();
        phone.tap(app.getString(R.string.open_navigation));
        phone.tap("navLoad");
        assertTrue(phone.until(() -> phone.top() instanceof LoadActivity));
        Activity load = phone.top();
        phone.tap(app.getString(R.string.open_navigation));
        phone.tap("navUnload");
        assertTrue(phone.until(() -> phone.top() instanceof UnloadActivity));
        // Moving on from the load screen destroys it, while the menu below stays alive.
        assertTrue(load.isDestroyed());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStaysOnLogin() {
        login(phone, "anna", "wrong");
        assertTrue(phone.until(() -> ShadowToast.getLatestToast() != null));
        // The latest toast must be the wrong-credentials message, and the login screen stays on
        // top.
        assertEquals(app.getString(R.string.error_username_password), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void withoutNetworkLoginSaysSoAndAsksNoServer() {
        phone.network(false);
        login(phone, "anna", "secret");
        assertTrue(phone.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals(app.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());
        // An empty request log shows the app stopped before contacting the server.
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLoginAndTheServerDropsTheToken() throws Exception {
        loginToMenu(phone);
        // Keeps the Authorization header of the last request made while logged in.
        String authorization = server.received().get(server.received().size() - 1).authorization;
        phone.tap(app.getString(R.string.open_navigation));
        phone.tap("nav_logout");
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));

        // Sends that header directly; a 401 shows the server refuses the token once the user has
        // logged out.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "user-profile").openConnection();
        connection.setRequestProperty("Authorization", authorization);
        assertEquals(401, connection.getResponseCode());
        phone.stop();
        phone = new Phone().start();
        // After a restart the app no longer opens on the menu.
        assertFalse(phone.top() instanceof MenuActivity);
    }
}
