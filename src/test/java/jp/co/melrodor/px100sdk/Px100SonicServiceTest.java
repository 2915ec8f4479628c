package jp.co.melrodor.px100sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.melrodor.px100sdk.callback.GetBatteryLevelCallback;
import jp.co.melrodor.px100sdk.callback.GetFirmwareVersionCallback;
import jp.co.melrodor.px100sdk.callback.VoidCallback;
import jp.co.melrodor.sonicterm.ISonicReceiveCallback;
import jp.co.melrodor.sonicterm.SonicReceiveService;
import jp.co.melrodor.sonicterm.SonicSendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Px100SonicServiceTest {

    @Test
    public void deviceRepliesReachTheWaitingCallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> c : Arrays.asList(SonicReceiveService.class, SonicSendService.class)) {
            Intent intent = new Intent(app, c);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, c),
                    Robolectric.setupService(c).onBind(intent));
        }
        Field instance = Px100SonicService.class.getDeclaredField("service");
        instance.setAccessible(true);
        instance.set(null, null);
        Px100SonicService sdk = Px100SonicService.getInstance(app);
        sdk.connect();
        shadowOf(getMainLooper()).idle();

        List<String> battery = new ArrayList<>(), firmware = new ArrayList<>(), barcode = new ArrayList<>();
        sdk.getBatteryLevel(new GetBatteryLevelCallback() {
            @Override
            protected void callbackExecute(String result) {
                battery.add(result);
            }
        });
        sdk.getFirmwareVersion(new GetFirmwareVersionCallback() {
            @Override
            protected void callbackExecute(String result) {
                firmware.add(result);
            }
        });
        ISonicReceiveCallback line = sdk.new ReceiveServiceCallback();
        for (String reply : new String[]{"Model = PX-100\r", "Battery Volt = 3.85V\r", "ROM Ver. = 1.00\r",
                "I/F = Sonic\r", "C91 = 0\r"}) {
            line.receiveData(reply.getBytes());
        }
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Battery Volt = 3.85V"), battery);
        assertEquals(Arrays.asList("Model = PX-100", "ROM Ver. = 1.00", "I/F = Sonic", "C91 = 0"), firmware);

        // Both callbacks are gone, so the read request's callback takes the next reply.
        sdk.readBarcode(new VoidCallback() {
            @Override
            protected void callbackExecute(String result) {
                barcode.add(result);
            }
        });
        line.receiveData("4901234567894\r".getBytes());
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("4901234567894"), barcode);
    }
}
