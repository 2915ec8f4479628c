/*
 * Tests the audio receive service by feeding it synthetic sound under Robolectric. pcm builds a
 * frame with FrameBuilder and renders it to PCM samples with PcmBuilder, play serves those samples
 * and then silence through ShadowAudioRecord, and notifyPeriod imitates the recorder's periodic
 * native event. The tests then drive the analysis handler by hand or block it with hold. They
 * check that a frame with a broken CRC is dropped while a good one is delivered, that periods read
 * while analysis is busy are each decoded, and that an initialize right after a release keeps a
 * new live analysis thread.
 */
package jp.co.melrodor.sonicterm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class SonicReceiveServiceTest {

    /**
     * Builds one frame with serial number 1 and packet type 1 around the payload bytes, optionally
     * damaged, and renders it at clock rate 5 and full volume.
     */
    private static short[] pcm(String payload, boolean breakCrc) {
        byte[] frame = new FrameBuilder().setPreamble(true).setSerialNumber((byte) 1).setPacketType((byte) 1)
                .setPacket(payload.getBytes()).setPostamble(true).make();
        if (breakCrc) {
            frame[frame.length - 3] ^= 1; // last CRC byte, before the 2-byte postamble
        }
        return new PcmBuilder().setClockRate(5).setVolume(1f).setFrame(frame).make();
    }

    /**
     * getDeclaredField looks only at the object's runtime class, so the field must be declared
     * there, not in a superclass.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The service's binder, initialized, with what it delivers collected in received. */
    private static ISonicReceiveService initialized(SonicReceiveService service, BlockingQueue<byte[]> received)
            throws Exception {
        // Binding and converting the binder gives the same interface a client would use.
        ISonicReceiveService receiver = ISonicReceiveService.Stub.asInterface(service.onBind(new Intent()));
        receiver.registerCallback(new ISonicReceiveCallback.Stub() {
            @Override
            public void receiveData(byte[] data) {
                // Every frame the service delivers is queued, so the test can poll them in order.
                received.add(data);
            }

            @Override
            public void debugRawWave(byte[] buffer, int length) {
            }
        });
        receiver.requestInitialize();
        return receiver;
    }

    /** The recorder hears wave, then silence. */
    private static void play(short[] wave) {
        // A one-element array lets the anonymous source advance its read position.
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Past the end of the wave the buffer is filled with zeros, which is silence.
                    buffer[offset + i] = pos[0] < wave.length ? wave[pos[0]++] : 0;
                }
                // Reports every requested sample as read, so the recorder never sees a short read.
                return size;
            }
        });
    }

    /** What the native recorder does every 2000 frames: posts NEW_POS (3) through AudioRecord.postEventFromNative. */
    private static void notifyPeriod(SonicReceiveService service) throws Exception {
        // postEventFromNative is private and static on AudioRecord, so it is found and opened by
        // reflection.
        Method post = AudioRecord.class.getDeclaredMethod("postEventFromNative",
                Object.class, int.class, int.class, int.class, Object.class);
        post.setAccessible(true);
        // Passes the service's recorder inside a WeakReference with event code 3.
        post.invoke(null, new WeakReference<>(field(service, "audioRecord")), 3, 0, 0, null);
        // Idling the main looper dispatches the posted event to the recorder's listener.
        shadowOf(getMainLooper()).idle();
    }

    /** Keeps the handler's thread busy until the returned latch is counted down. */
    static CountDownLatch hold(Handler handler) {
        // One count: the blocking task holds the handler's thread until the caller counts it down.
        CountDownLatch busy = new CountDownLatch(1);
        handler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it.
                Thread.currentThread().interrupt();
            }
        });
        return busy;
    }

    @Test
    public void recordedFrameComesBackWholeAndOneWithBrokenCrcDoesNot() throws Exception {
        SonicReceiveService service = Robolectric.setupService(SonicReceiveService.class);
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        ISonicReceiveService receiver = initialized(service, received);
        receiver.requestStartRecord();

        // The broken frame plays first, so a wrongly accepted frame would come out ahead of the
        // good one.
        short[] broken = pcm("1111111111111", true), good = pcm("4901234567894", false);
        // A pause of one period between the frames: the decoder carries a preamble over only once in a row.
        short[] wave = new short[broken.length + 2000 + good.length];
        // The good frame starts 2000 samples after the broken one ends, leaving that gap silent.
        System.arraycopy(broken, 0, wave, 0, broken.length);
        System.arraycopy(good, 0, wave, broken.length + 2000, good.length);
        play(wave);
        // each period is decoded before the next one is read, as in real time
        Handler analysis = (Handler) field(service, "analysisHandler");
        // wave.length / 2000 + 1 periods cover the last partial period too; for 4500 samples that
        // is 3 periods, or 6000 samples read.
        for (int i = 0; i <= wave.length / 2000; i++) {
            notifyPeriod(service);
            // Analysis runs after each period is read, so the decoder never sees periods pile up.
            shadowOf(analysis.getLooper()).idle();
        }

        // The odd-length payload comes back with the encoder's pad byte.
        assertArrayEquals("4901234567894\0".getBytes(), received.poll());
        // Nothing else arrived, so the broken frame was dropped.
        assertNull(received.poll());
    }

    @Test
    public void periodsReadWhileTheAnalysisIsBusyAreEachDecoded() throws Exception {
        SonicReceiveService service = Robolectric.setupService(SonicReceiveService.class);
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        initialized(service, received).requestStartRecord();
        short[] wave = pcm("4901234567894", false);
        play(wave);
        Handler analysis = (Handler) field(service, "analysisHandler");
        // While the analysis thread is held, every period is read and queued for decoding.
        CountDownLatch busy = hold(analysis);
        for (int i = 0; i <= wave.length / 2000; i++) {
            notifyPeriod(service);
        }
        busy.countDown();
        // Once released, idling runs each queued analysis, and the frame still comes back whole.
        shadowOf(analysis.getLooper()).idle();
        assertArrayEquals("4901234567894\0".getBytes(), received.poll());
    }

    @Test
    public void aReleaseFollowedAtOnceByAnInitializeKeepsTheNewAnalysisThread() throws Exception {
        SonicReceiveService service = Robolectric.setupService(SonicReceiveService.class);
        ISonicReceiveService receiver = initialized(service, new LinkedBlockingQueue<>());
        // The current analysis thread is kept so the test can check later that it ended.
        HandlerThread first = (HandlerThread) field(service, "analysisThread");
        // Holding that thread makes release and initialize both arrive while it is still busy.
        CountDownLatch busy = hold((Handler) field(service, "analysisHandler"));
        receiver.requestRelease();
        receiver.requestInitialize();
        busy.countDown();
        // Waits up to five seconds for the first thread to end.
        first.join(5000);
        assertFalse(first.isAlive());
        HandlerThread second = (HandlerThread) field(service, "analysisThread");
        // The field now holds a different thread that is still running.
        assertTrue(second != null && second.isAlive());
    }
}
