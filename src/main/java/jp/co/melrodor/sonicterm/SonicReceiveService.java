/*
 * Runs as a bound service that records microphone audio and feeds it to the decoder thread.
 * requestInitialize creates the analysis HandlerThread around a SonicDecoderThreadCallback. It
 * also creates a 44100 Hz mono 16-bit AudioRecord whose listener fires every 2000 frames.
 * requestStartRecord starts capture, and each periodic notification reads up to 2000 samples and
 * queues a copy as MSG_QUEUE_WAVE. Calls must follow the state order INACTIVE, READY, RECORDING:
 * each request checks state and does nothing from the wrong one, and requestRelease returns to
 * INACTIVE from either active state.
 */
package jp.co.melrodor.sonicterm;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;

import jp.co.melrodor.sonicterm.logger.PcmWriter;
import jp.co.melrodor.sonicterm.logger.SimpleLogger;

public class SonicReceiveService extends Service {

    SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG,
            "Receive Service");

    private static final int SAMPLING_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODE_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Frames per periodic notification and the size of the listener's read buffer; at 44100 Hz one
     * period is about 45 ms of audio.
     */
    private static final int NOTIFICATION_FRAME_COUNT = 2000;

    private static final int STATE_INACTIVE = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_RECORDING = 2;

    private static final String ANALYSIS_THREAD_NAME = "AnalysisThread";

    private HandlerThread analysisThread;
    private Handler analysisHandler;
    private AudioRecord audioRecord;
    private RecordPositionUpdateListener recordPositionListener;

    /**
     * Volatile so a change made by a stub method is seen by the AudioRecord listener, which checks
     * it before every periodic read; only changeState writes it.
     */
    private volatile int state = STATE_INACTIVE;
    private int totalRecordFrameCount = 0;

    private boolean savedIsBluetoothScoOn = false;
    private boolean savedIsSpeakerphoneOn = false;

    /**
     * Non-null only between requestStartRecord and the next stop or release; every read while it
     * exists, including preRead, also writes its samples here.
     */
    PcmWriter pcmWriter = null;

    /**
     * One decoder callback lasts for the service's life and is given to each new analysis handler,
     * so its carried samples and receiver set survive a release and re-initialize.
     */
    private SonicDecoderThreadCallback sonicDecoderCallback = new SonicDecoderThreadCallback();

    /**
     * Registered receivers; the decoder callback is given this same set, not a copy.
     */
    private HashSet<ISonicReceiveCallback> callbackSet = new HashSet<ISonicReceiveCallback>();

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
            // Releasing on destroy stops recording, frees the AudioRecord and quits the analysis
            // thread even if the client never called requestRelease.
            stub.requestRelease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class RecordPositionUpdateListener implements
            AudioRecord.OnRecordPositionUpdateListener {
        /**
         * Reused by preRead and every periodic read; its length of 2000 caps each read, and each
         * read fills it from index 0.
         */
        short[] buffer;

        RecordPositionUpdateListener(int nFrames) {
            buffer = new short[nFrames];
        }

        /**
         * Runs right after startRecording: it reads until at least one notification period of
         * samples is consumed and sends them only to pcmWriter, so these first samples never reach
         * the decoder; for example, reads returning 1500 then 700 stop at 2200.
         */
        public void preRead(AudioRecord record) {
            if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            int totalFrameSize = 0;
            // A negative read result is an error and ends the draining.
            while (totalFrameSize < record.getPositionNotificationPeriod()) {
                int nFrames = record.read(buffer, 0, buffer.length);
                if (nFrames < 0) {
                    break;
                }
                totalFrameSize += nFrames;
                if (pcmWriter != null) {
                    pcmWriter.write(buffer, nFrames);
                }
            }
        }

        @Override
        public void onMarkerReached(AudioRecord record) {
            logger.d("onMarkerReached");
        }

        @Override
        public void onPeriodicNotification(AudioRecord r) {
            // Notifications arriving outside RECORDING, or after release cleared the thread and
            // handler, are ignored without reading.
            if (state != STATE_RECORDING || analysisThread == null
                    || analysisHandler == null) {
                return;
            }
            int nFrames = r.read(buffer, 0, buffer.length);
            if (nFrames > 0) {
                if (pcmWriter != null) {
                    pcmWriter.write(buffer, nFrames);
                }
                try {
                    // A copy of the frames read is sent, since the next read overwrites the buffer
                    // while this message may still wait in the queue.
                    Message msg = analysisHandler.obtainMessage(
                            SonicDecoderThreadCallback.MSG_QUEUE_WAVE,
                            Arrays.copyOf(buffer, nFrames));
                    analysisHandler.sendMessage(msg);
                } catch (NullPointerException e) {
                }
                totalRecordFrameCount += nFrames;
            }
        }
    };

    private ISonicReceiveService.Stub stub = new ISonicReceiveService.Stub() {
        @Override
        public void registerCallback(ISonicReceiveCallback cb) {
            // Being a HashSet, an object equal to one already registered is stored once, and
            // removing an absent one changes nothing.
            callbackSet.add(cb);
            sonicDecoderCallback.setCallback(callbackSet);
        }

        @Override
        public void unregisterCallback(ISonicReceiveCallback cb) {
            callbackSet.remove(cb);
            sonicDecoderCallback.setCallback(callbackSet);
        }

        @Override
        public void requestInitialize() {
            logger.d(String.format("requestInitialize: state = %d", state));
            if (state == STATE_INACTIVE) {
                analysisThread = null;
                analysisThread = new HandlerThread(ANALYSIS_THREAD_NAME);
                analysisThread.start();
                // The handler runs sonicDecoderCallback on the analysis thread's looper, so
                // decoding does not happen in the listener that reads audio.
                analysisHandler = new Handler(analysisThread.getLooper(),
                        sonicDecoderCallback);

                int minBufferSize = AudioRecord.getMinBufferSize(SAMPLING_RATE,
                        CHANNEL, ENCODE_FORMAT);
                // The buffer is twice what getMinBufferSize reports for the same rate, channel and
                // encoding.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                        SAMPLING_RATE, CHANNEL, ENCODE_FORMAT,
                        minBufferSize * 2);

                recordPositionListener = new RecordPositionUpdateListener(
                        NOTIFICATION_FRAME_COUNT);
                // Period and listener buffer share the value 2000, so each notification's read can
                // take one full period.
                audioRecord.setPositionNotificationPeriod(NOTIFICATION_FRAME_COUNT);
                audioRecord
                        .setRecordPositionUpdateListener(recordPositionListener);

                logger.d(String.format("buffer size: %d", minBufferSize));
                logger.d(String
                        .format("MarkerPosition: %d",
                                audioRecord
                                        .getNotificationMarkerPosition()));
                logger.d(String.format("NotificationPeriod: %d",
                                audioRecord.getPositionNotificationPeriod()));

                changeState(STATE_READY);
            }
        }

        @Override
        public void requestStartRecord() {
            logger.d(String.format("requestStartRecord: state = %d", state));
            if (state == STATE_READY) {
                // A new writer of FileType.EMPTY is made on every start; stop and release close
                // it.
                pcmWriter = PcmWriter.generate(PcmWriter.FileType.EMPTY);

                audioRecord.startRecording();
                // preRead runs while the state is still READY, so any periodic notification during
                // it is ignored by the listener's state check.
                recordPositionListener.preRead(audioRecord);
                changeState(STATE_RECORDING);
            }
        }

        @Override
        public void requestStopRecord() {
            logger.d(String.format("requestStopRecord: state = %d", state));
            if (state == STATE_RECORDING) {
                // The AudioRecord and analysis thread stay alive, so requestStartRecord can begin
                // again from READY.
                audioRecord.stop();
                if (pcmWriter != null) {
                    pcmWriter.close();
                    pcmWriter = null;
                }
                changeState(STATE_READY);
            }
        }

        @Override
        public void requestRestartRecord() {
            logger.d(String.format("requestRestartRecord: state = %d", state));
            // From READY the stop does nothing and only the start runs; from INACTIVE neither call
            // does anything.
            requestStopRecord();
            requestStartRecord();
        }

        @Override
        public void requestRelease() {
            logger.d(String.format("requestRelease: state = %d", state));
            if (state != STATE_INACTIVE) {
                // Recording is stopped and the writer closed before the AudioRecord is released.
                requestStopRecord();
                audioRecord.release();
                audioRecord = null;
                if (analysisHandler != null) {
                    // Quit is posted so messages already queued for analysis are handled before
                    // the looper stops; it quits this thread, not one a later initialize starts.
                    final HandlerThread releasedThread = analysisThread;
                    analysisHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            releasedThread.quit();
                        }
                    });

                    // Clearing the fields at once makes the listener's null check drop any
                    // notification that arrives later.
                    analysisThread = null;
                    analysisHandler = null;
                }
                if (pcmWriter != null) {
                    pcmWriter.close();
                    pcmWriter = null;
                }
                changeState(STATE_INACTIVE);
            }
        }

        private void changeState(int nextState) {
            logger.d(String.format("change state %d -> %d", state, nextState));
            state = nextState;
        }
    };

    /**
     * Unmutes the microphone and turns off SCO and speakerphone, saving the previous routing so
     * revertAudioRouting can restore it.
     */
    private void routeAudioToHeadset(AudioManager am) {
        if (am == null) {
            return;
        }
        if (am.isMicrophoneMute() == true) {
            am.setMicrophoneMute(false);
        }

        savedIsBluetoothScoOn = am.isBluetoothScoOn();
        if (savedIsBluetoothScoOn == true) {
            am.setBluetoothScoOn(false);
        }

        savedIsSpeakerphoneOn = am.isSpeakerphoneOn();
        if (savedIsSpeakerphoneOn == true) {
            am.setSpeakerphoneOn(false);
        }
    }

    private void revertAudioRouting(AudioManager am) {
        if (am == null) {
            return;
        }

        am.setBluetoothScoOn(savedIsBluetoothScoOn);
        am.setSpeakerphoneOn(savedIsSpeakerphoneOn);
    }
}
