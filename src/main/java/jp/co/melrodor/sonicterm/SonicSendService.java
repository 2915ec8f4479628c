/*
 * Runs as a bound service that turns byte commands into sound and plays them on a dedicated
 * HandlerThread. sendCommand wraps the data in a frame with FrameBuilder, renders it to short
 * samples with PcmBuilder, and queues them as MSG_PLAY_PCM to a handler backed by
 * SendThreadCallback, starting the thread first if needed. Every new thread gets MSG_INITIALIZE
 * before anything else. requestRelease queues MSG_RELEASE and then quits the thread, so the
 * handler sees initialize, then the plays in queue order, then release.
 */
package jp.co.melrodor.sonicterm;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import jp.co.melrodor.sonicterm.logger.SimpleLogger;

public class SonicSendService extends Service {

    SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG,
            "Send Service");

    private static final String SEND_THREAD_NAME = "SendThread";

    private HandlerThread sendThread;
    private Handler sendThreadHandler;

    /**
     * The same callback instance serves every send thread created over the service's life.
     */
    private SendThreadCallback sendThreadCallback = new SendThreadCallback();

    @Override
    public IBinder onBind(Intent intent) {
        logger.d("onBind");
        return stub;
    }

    @Override
    public void onCreate() {
        logger.d("onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        logger.d("onDestroy");
        try {
            // Destroying the service releases a running send thread the same way a client's
            // requestRelease does.
            stub.requestRelease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private ISonicSendService.Stub stub = new ISonicSendService.Stub() {

        @Override
        public void requestInitialize() {
            logger.d("requestInitialize");
            // Only starts the thread if it is not already running; MSG_INITIALIZE is queued first on
            // the new handler.
            if (sendThread == null) {
                sendThread = new HandlerThread(SEND_THREAD_NAME);
                sendThread.start();
                sendThreadHandler = new Handler(sendThread.getLooper(),
                        sendThreadCallback);
                sendThreadHandler
                        .sendMessage(Message.obtain(sendThreadHandler,
                                SendThreadCallback.MSG_INITIALIZE));
            }
        }

        @Override
        public void requestRelease() {
            logger.d("requestRelease");
            if (sendThread != null && sendThreadHandler != null) {
                // MSG_RELEASE is queued before the quit runnable, so it and any pending sends are
                // handled before the thread stops; it quits this thread, not a later fresh one.
                sendThreadHandler
                        .sendMessage(Message
                                .obtain(sendThreadHandler,
                                        SendThreadCallback.MSG_RELEASE));
                final HandlerThread releasedThread = sendThread;
                sendThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        releasedThread.quit();
                    }
                });
                // Cleared at once so sendCommand or requestInitialize after release creates a
                // fresh thread instead of posting to the quitting one.
                sendThread = null;
                sendThreadHandler = null;
            }
        }

        @Override
        public void sendCommand(byte[] data, float volume) {
            logger.d(String.format("sendCommand([%s])", SimpleLogger.joinHex("", data)));
            try {
                // Every frame has preamble and postamble, serial number 1 and packet type 1; only
                // the data differs between calls.
                FrameBuilder fb = new FrameBuilder();
                fb.setPreamble(true);
                fb.setSerialNumber((byte) 1);
                fb.setPacketType((byte) 1);
                fb.setPacket(data);
                fb.setPostamble(true);
                byte[] frame = fb.make();
                PcmBuilder pcmBuilder = new PcmBuilder();
                // The clock rate is fixed at 5 while the volume comes from the caller; the built
                // samples become the message's obj.
                pcmBuilder.setClockRate(5);
                pcmBuilder.setVolume(volume);
                pcmBuilder.setFrame(frame);
                short[] payload = pcmBuilder.make();
                // Obtained without a target; sending it through sendThreadHandler below sets the
                // target.
                Message msg = Message.obtain();
                msg.what = SendThreadCallback.MSG_PLAY_PCM;
                msg.obj = payload;
                // Sending without requestInitialize starts the thread lazily, queuing MSG_INITIALIZE
                // ahead of the payload as requestInitialize does.
                if (sendThreadHandler == null) {
                    // initialize
                    sendThread = new HandlerThread(SEND_THREAD_NAME);
                    sendThread.start();
                    sendThreadHandler = new Handler(sendThread.getLooper(),
                            sendThreadCallback);
                    sendThreadHandler
                            .sendMessage(Message.obtain(sendThreadHandler,
                                    SendThreadCallback.MSG_INITIALIZE));
                }
                // Messages run one at a time on the send thread, so commands sent in quick
                // succession are handled in the order queued rather than in parallel.
                sendThreadHandler.sendMessage(msg);
            } catch (NullPointerException e) {
                // A NullPointerException while building or queuing is printed, and that command is
                // dropped.
                e.printStackTrace();
            }
        }
    };
}
