package jp.co.melrodor.sonicterm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SonicSendServiceTest {

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aCommandSentRightAfterAReleaseGetsAThreadThatStays() throws Exception {
        SonicSendService service = Robolectric.setupService(SonicSendService.class);
        ISonicSendService sender = ISonicSendService.Stub.asInterface(service.onBind(new Intent()));
        sender.requestInitialize();
        HandlerThread first = (HandlerThread) field(service, "sendThread");
        // the old thread is still busy when the release and the next command come
        CountDownLatch busy = new CountDownLatch(1);
        ((Handler) field(service, "sendThreadHandler")).post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        sender.requestRelease();
        sender.sendCommand("Z\r".getBytes(), 1f);
        busy.countDown();
        first.join(5000);
        assertFalse(first.isAlive());
        HandlerThread second = (HandlerThread) field(service, "sendThread");
        assertTrue(second != null && second.isAlive());
    }
}
