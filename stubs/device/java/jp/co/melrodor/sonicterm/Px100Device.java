// Stand-in for the PX-100 barcode scanner (a device on the phone's headset jack), and for the OS's part in
// reaching it: binding the SDK's services and the headset-plug broadcast.
package jp.co.melrodor.sonicterm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Queue;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device hears what the SDK plays through AudioTrack ({@link Speaker}, registered in
 * robolectric.properties), decodes it with the SDK's own decoder and answers as the scanner would:
 * "Z1" with the firmware lines, "[BAL" with "Battery Volt = ...", "Z" with the next barcode given to
 * {@link #scan} (held until one is). Answers are framed and modulated with the SDK's FrameBuilder and
 * PcmBuilder and reach SonicReceiveService's AudioRecord as recorded audio (ShadowAudioRecord's source),
 * read one period at each position notification the recorder raises for it.
 */
public class Px100Device extends ISonicReceiveCallback.Stub implements ShadowAudioRecord.AudioRecordSource {
    private static final int PERIOD = 2000; // frames per position notification, as SonicReceiveService asks
    private static volatile Px100Device plugged;

    public volatile String batteryVolt = "4.10";
    private final Queue<String> barcodes = new ArrayDeque<>();
    private boolean reading;
    private final SonicReceiveService phone;
    private final SonicDecoderThreadCallback ear = new SonicDecoderThreadCallback();
    private short[] air = new short[0];
    private int airPos;

    /** Binds the SDK's two services as the OS would (Robolectric does not by itself); a new phone has no device on its jack. */
    public static SonicReceiveService bindServices(Application app) {
        plugged = null;
        SonicReceiveService receiver = null;
        for (Class<? extends Service> c : Arrays.asList(SonicReceiveService.class, SonicSendService.class)) {
            Intent intent = new Intent(app, c);
            Service service = Robolectric.setupService(c);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, c),
                    service.onBind(intent));
            if (service instanceof SonicReceiveService) {
                receiver = (SonicReceiveService) service;
            }
        }
        return receiver;
    }

    /** The OS's sticky ACTION_HEADSET_PLUG broadcast for something put into (or pulled out of) the jack. */
    public static void headsetPlug(Context context, boolean in) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", in ? 1 : 0));
    }

    /** Binds the SDK's services and plugs a device into the jack. */
    public static Px100Device plugIn(Application app) {
        Px100Device device = new Px100Device(bindServices(app));
        plugged = device;
        ShadowAudioRecord.setSource(device);
        headsetPlug(app, true);
        return device;
    }

    private Px100Device(SonicReceiveService phone) {
        this.phone = phone;
        ear.setCallback(new HashSet<ISonicReceiveCallback>(Collections.singleton(this)));
    }

    /** A barcode in front of the scanner: the answer to the pending read request, else to the next one. */
    public synchronized void scan(String barcode) {
        barcodes.add(barcode);
        answerRead();
    }

    private synchronized void answerRead() {
        if (reading && !barcodes.isEmpty()) {
            reading = false;
            say(barcodes.poll());
        }
    }

    /** A command heard: ESC, the command, CR (and the frame's pad byte). */
    @Override
    public synchronized void receiveData(byte[] data) {
        String command = new String(data, StandardCharsets.US_ASCII).replaceAll("[\\x00\\x1b\\r]", "");
        if (command.equals("Z1")) {
            // These firmware lines and the battery voltage are fixed in this stub; a real scanner
            // reports its own model, ROM version and charge.
            say("Model = PX-100", "ROM Ver. = 1.00", "I/F = Sonic", "C91 = 0");
        } else if (command.equals("[BAL")) {
            say("Battery Volt = " + batteryVolt + "V");
        } else if (command.equals("Z")) {
            reading = true;
            answerRead();
        }
    }

    @Override
    public void debugRawWave(byte[] buffer, int length) {
    }

    private synchronized void hear(short[] pcm) {
        ear.handleMessage(Message.obtain(null, SonicDecoderThreadCallback.MSG_QUEUE_WAVE, pcm));
    }

    /**
     * Plays each line as one frame followed by a pause of one period (the SDK's decoder carries a preamble
     * over only once in a row, so frames back to back can be lost), and has the recorder notify for it.
     */
    private synchronized void say(String... lines) {
        AudioRecord record = (AudioRecord) field("audioRecord");
        if (record == null) {
            return; // not recording: nobody hears it
        }
        for (String line : lines) {
            byte[] frame = new FrameBuilder().setPreamble(true).setSerialNumber((byte) 1).setPacketType((byte) 1)
                    .setPacket((line + "\r").getBytes(StandardCharsets.US_ASCII)).setPostamble(true).make();
            short[] pcm = new PcmBuilder().setClockRate(5).setVolume(1f).setFrame(frame).make();
            short[] rest = Arrays.copyOfRange(air, airPos, air.length + pcm.length + PERIOD);
            System.arraycopy(pcm, 0, rest, air.length - airPos, pcm.length);
            air = rest;
            airPos = 0;
        }
        try {
            // What the native recorder does every PERIOD frames: AudioRecord.postEventFromNative(NEW_POS).
            Method post = AudioRecord.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, Object.class);
            post.setAccessible(true);
            for (int i = 0; i <= air.length / PERIOD; i++) {
                post.invoke(null, new WeakReference<>(record), 3, 0, 0, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The recorder's read of one period, on the thread its notifications arrive on. */
    @Override
    public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
        // A period takes 45 ms to record, by which time the decoder has done with the last one.
        Handler analysis = (Handler) field("analysisHandler");
        if (analysis != null) {
            shadowOf(analysis.getLooper()).idle();
        }
        synchronized (this) {
            for (int i = 0; i < size; i++) {
                buffer[offset + i] = airPos < air.length ? air[airPos++] : 0;
            }
        }
        return size;
    }

    private Object field(String name) {
        try {
            Field f = SonicReceiveService.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's speaker: what the SDK writes to an AudioTrack reaches the plugged device. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean isBlocking) {
            Px100Device device = plugged;
            if (device != null) {
                device.hear(Arrays.copyOfRange(data, offset, offset + size));
            }
            return size;
        }
    }
}
