package jp.co.melrodor.px100sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.melrodor.px100sdk.callback.GetBatteryLevelCallback;
import jp.co.melrodor.px100sdk.callback.GetFirmwareVersionCallback;
import jp.co.melrodor.px100sdk.callback.VoidCallback;
import jp.co.melrodor.sonicterm.Px100Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Px100SonicServiceTest {

    private static void awaitSize(List<String> list, int size) throws InterruptedException {
        for (int i = 0; i < 300 && list.size() < size; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void deviceRepliesReachTheWaitingCallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Px100Device device = Px100Device.plugIn(app);
        Field instance = Px100SonicService.class.getDeclaredField("service");
        instance.setAccessible(true);
        instance.set(null, null);
        Px100SonicService sdk = Px100SonicService.getInstance(app);
        sdk.connect();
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
        device.scan("4901234567894");
        awaitSize(replies, 6);
        assertEquals("read: 4901234567894", replies.get(5));
    }
}
