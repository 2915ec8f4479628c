/*
 * Tests the scanner SDK singleton against a stub device under Robolectric. freshSdk clears its
 * private static instance by reflection so each test gets a service built for its own application.
 * The tests check that replies reach the callbacks in request order, and that a read request's
 * callback takes a scan once earlier callbacks are done. They also check that data no callback
 * waits for reaches the observers as text decoded from Shift_JIS without its trailing carriage
 * return, and that stopping just after connect unbinds both services. awaitSize gives background
 * work time to post results to the main looper.
 */
package jp.co.melrodor.px100sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.melrodor.px100sdk.callback.GetBatteryLevelCallback;
import jp.co.melrodor.px100sdk.callback.GetFirmwareVersionCallback;
import jp.co.melrodor.px100sdk.callback.VoidCallback;
import jp.co.melrodor.px100sdk.observer.ISonicObserver;
import jp.co.melrodor.sonicterm.ISonicReceiveCallback;
import jp.co.melrodor.sonicterm.Px100Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Px100SonicServiceTest {

    /**
     * Runs at most 300 rounds of idling the main looper and sleeping 10 ms, about three seconds;
     * it returns quietly on timeout and the following assert reports the shortfall.
     */
    private static void awaitSize(List<String> list, int size) throws InterruptedException {
        for (int i = 0; i < 300 && list.size() < size; i++) {
            shadowOf(getMainLooper()).idle();
            // The sleep gives threads outside the looper time to post their replies.
            Thread.sleep(10);
        }
    }

    /** The SDK's singleton, made anew for this test's application. */
    private static Px100SonicService freshSdk(Application app) throws Exception {
        // The static field is private, so reflection makes it writable; clearing it makes
        // getInstance build a new service for this application.
        Field instance = Px100SonicService.class.getDeclaredField("service");
        instance.setAccessible(true);
        instance.set(null, null);
        return Px100SonicService.getInstance(app);
    }

    @Test
    public void deviceRepliesReachTheWaitingCallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Px100Device device = Px100Device.plugIn(app);
        Px100SonicService sdk = freshSdk(app);
        sdk.connect();
        // Idling lets the connection complete before any request is made.
        shadowOf(getMainLooper()).idle();

        List<String> replies = new ArrayList<>();
        sdk.getFirmwareVersion(new GetFirmwareVersionCallback() {
            @Override
            protected void callbackExecute(String result) {
                replies.add("firmware: " + result);
            }
        });
        sdk.getBatteryLevel(new GetBatteryLevelCallback() {
            @Override
            protected void callbackExecute(String result) {
                replies.add("battery: " + result);
            }
        });
        // Five replies are expected: four firmware lines, then one battery line, in the order the
        // requests were made.
        awaitSize(replies, 5);
        assertEquals(Arrays.asList("firmware: Model = PX-100", "firmware: ROM Ver. = 1.00", "firmware: I/F = Sonic",
                "firmware: C91 = 0", "battery: Battery Volt = 4.10V"), replies);

        // Both callbacks are gone (the firmware one after its C91 line), so the read request's callback
        // takes the barcode.
        sdk.readBarcode(new VoidCallback() {
            @Override
            protected void callbackExecute(String result) {
                replies.add("read: " + result);
            }
        });
        // The stub device sends the scan, which goes to the read callback as the sixth reply.
        device.scan("4901234567894");
        awaitSize(replies, 6);
        assertEquals("read: 4901234567894", replies.get(5));
    }

    @Test
    public void dataNoCallbackWaitsForReachesTheObserversDecodedInTheSdkCharset() throws Exception {
        Px100SonicService sdk = freshSdk(RuntimeEnvironment.getApplication());
        List<String> received = new ArrayList<>();
        sdk.addObserver(new ISonicObserver() {
            @Override
            public void connected() {
            }

            @Override
            public void connectFailed() {
            }

            @Override
            public void connectionLost() {
            }

            @Override
            public void receive(String s) {
                received.add(s);
            }
        });
        // receiveCallback is declared on SonicService, the superclass, so the field is looked up
        // there rather than on Px100SonicService.
        Field callback = SonicService.class.getDeclaredField("receiveCallback");
        callback.setAccessible(true);
        ((ISonicReceiveCallback) callback.get(sdk)).receiveData("\u5546\u54c1 4901234567894\r".getBytes("Shift_JIS"));
        // Observers are notified through the main looper, so it is idled before checking.
        shadowOf(getMainLooper()).idle();
        // The bytes ended with a carriage return; the observer gets the text without it.
        assertEquals(Arrays.asList("\u5546\u54c1 4901234567894"), received);
    }

    @Test
    public void stopRightAfterConnectUnbindsBothServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both services are bound before connect.
        Px100Device.bindServices(app);
        Px100SonicService sdk = freshSdk(app);
        sdk.connect();
        sdk.stop();
        shadowOf(getMainLooper()).idle();
        // Stopping before the connection settles still unbinds both connections and leaves none
        // bound.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
