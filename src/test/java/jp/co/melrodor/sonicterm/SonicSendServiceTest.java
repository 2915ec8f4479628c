/*
 * Checks, under Robolectric, that when SonicSendService is released and at once given a command
 * while its send thread is still busy, the old thread ends and the command leaves a new, live
 * thread in the service.
 */
package jp.co.melrodor.sonicterm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodor.sonicterm.SonicReceiveServiceTest.field;
import static jp.co.melrodor.sonicterm.SonicReceiveServiceTest.hold;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SonicSendServiceTest {

    @Test
    public void aCommandSentRightAfterAReleaseGetsAThreadThatStays() throws Exception {
        SonicSendService service = Robolectric.setupService(SonicSendService.class);
        ISonicSendService sender = ISonicSendService.Stub.asInterface(service.onBind(new Intent()));
        sender.requestInitialize();
        HandlerThread first = (HandlerThread) field(service, "sendThread");
        // the old thread is still busy when the release and the next command come
        CountDownLatch busy = hold((Handler) field(service, "sendThreadHandler"));
        sender.requestRelease();
        sender.sendCommand("Z\r".getBytes(), 1f);
        // The latch is counted down only after both the release and the command have been issued,
        // so the command arrives before the old thread can finish.
        busy.countDown();
        // The wait is capped at 5 seconds, so a thread that never ends fails the isAlive check
        // instead of hanging the test.
        first.join(5000);
        assertFalse(first.isAlive());
        // The field is read again: null, or a thread already stopped, fails the test.
        HandlerThread second = (HandlerThread) field(service, "sendThread");
        assertTrue(second != null && second.isAlive());
    }
}
