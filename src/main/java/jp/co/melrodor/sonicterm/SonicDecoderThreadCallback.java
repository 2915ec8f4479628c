/*
 * Decodes queued audio chunks on the analysis thread and hands complete packets to registered
 * receivers. handleMessage routes MSG_QUEUE_WAVE messages carrying short[] samples to onQueueWave.
 * onQueueWave prepends any samples carried over from the previous chunk, splits the wave into
 * binary records with SonicDecoder, and tries to deserialize a frame after each header it finds.
 * Frames that deserialize go to every callback in the shared set. When a frame looks incomplete,
 * or a new preamble fragment ends the wave, the whole combined wave is kept in lastRawSignal so
 * the next chunk is decoded together with it.
 */
package jp.co.melrodor.sonicterm;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashSet;

import jp.co.melrodor.sonicterm.logger.SimpleLogger;

class SonicDecoderThreadCallback implements Handler.Callback {

    SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG,
            "SonicDecoderThreadCallback");

    SonicDecoder sonicDecoder = new SonicDecoder();
    /**
     * Receivers notified of decoded packets; setCallback replaces this with the service's own set,
     * so registrations made there later are seen here without another call.
     */
    private HashSet<ISonicReceiveCallback> callbackSet = new HashSet<ISonicReceiveCallback>();

    /**
     * True when the previous wave was kept because its last record ended in part of a preamble; a
     * second wave in a row ending that way then resets the flag instead of being kept for that
     * reason alone.
     */
    protected boolean isAlreadyFoundPartOfPreamble;

    /**
     * Samples to prepend to the next chunk; null means the next chunk is decoded alone, after the
     * decoder's buffer is released.
     */
    protected short[] lastRawSignal = null;

    static final int MSG_QUEUE_WAVE = 0;

    void setCallback(HashSet<ISonicReceiveCallback> callbackSet) {
        this.callbackSet = callbackSet;
    }
    
    private byte[] getPacketContent(FrameData d) {
        byte[] ret = null;
        if (d != null) {
            // first, assume the packet is not terminated.
            int l = 0;
            if (d.getPacketLength() > 0) {
                l = d.getPacketLength();
                if (d.getPacket()[l - 1] == 0) {
                    // NOTE: a packet can contain a part of strings: Although the packet
                    // terminates by adding 0 to the tail, the decoded packet can be
                    // a part of them in case of long string.
                    l -= 1;
                }
                ret = ByteBuffer.wrap(d.getPacket(), 0, l).array();
            }
        }
        return ret;
    }

    /**
     * Each receiver is called in its own try, so a RemoteException or NullPointerException from
     * one is printed and the rest still get the data; null data or a null set notifies no one.
     */
    private void notifyPacketReceived(byte[] data) {
        if (data != null && callbackSet != null) {
            for (ISonicReceiveCallback cb : callbackSet) {
                try {
                    cb.receiveData(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for any other what lets the Handler fall back to its own handleMessage.
        boolean isHandled = true;
        switch (msg.what) {
            case MSG_QUEUE_WAVE:
                onQueueWave(msg);
                break;

            default:
                isHandled = false;
        }
        return isHandled;
    }

    private void onQueueWave(Message msg) {
        try {
            if (msg.obj instanceof short[]) {
                short[] wave;
                boolean isRecordable = false;
                // Caps the carry-over: with full 2000-sample chunks the kept wave grows 2000,
                // 4000, and so on; a kept 50000 is still joined into 52000, but a kept 52000 is
                // dropped here and the new chunk is decoded on its own.
                if (lastRawSignal != null && lastRawSignal.length > 50000) {
                    logger.d(String.format("lastRawSignal: %d", lastRawSignal.length));
                    lastRawSignal = null;
                }
                if (lastRawSignal != null) {
                    short[] arg = (short[]) msg.obj;
                    // Concatenate the last rawBinary and current.
                    wave = new short[lastRawSignal.length + arg.length];
                    for (int i = 0; i < lastRawSignal.length; i++) {
                        wave[i] = lastRawSignal[i];
                    }
                    for (int i = 0; i < arg.length; i++) {
                        wave[lastRawSignal.length + i] = arg[i];
                    }
                } else {
                    sonicDecoder.releaseBuffer();
                    wave = (short[]) msg.obj;
                }
                isRecordable = false;
                boolean isLastPartPreamble = false;
                for (BinaryRecord b : sonicDecoder.getBinary(wave)) {
                    logger.v(String.format("bin: %s", b.toString()));
                    // A positive index means a header was found with bytes after it;
                    // ERROR_FOUND_A_PART_OF_PREAMBLE means the record ends in only part of a
                    // preamble; any other value just reaches the reset below.
                    int index = sonicDecoder.findFrameHeader(b);
                    if (index > 0) {
                        byte[] bArray = sonicDecoder.getByteData(b, index);
                        if (bArray == null) {
                            logger.d("Maybe, not enough data.");
                            isRecordable = true;
                        } else {
                            FrameData fd = new FrameData();
                            // Deserialize fills fd; only STATUS_SUCCESS delivers, the two length
                            // errors keep the wave for the next chunk, and other statuses are only
                            // logged, leaving isRecordable as earlier records set it.
                            int status = FrameData.deserialize(bArray, fd, (byte) 0);
                            switch (status) {
                                case FrameData.STATUS_SUCCESS:
                                    logger.d("notify packet");
                                    notifyPacketReceived(fd.getPacket());
                                    // a delivered packet clears the pending state
                                    isRecordable = false;
                                    break;
                                case FrameData.STATUS_ERROR_NEED_MORE_DATA:
                                    logger.d("STATUS_ERROR_NEED_MORE_DATA: concatenate");
                                    isRecordable = true;
                                    break;
                                case FrameData.STATUS_ERROR_INVALID_LENGTH:
                                    logger.d("STATUS_ERROR_INVALID_LENGTH: concatenate");
                                    isRecordable = true;
                                    break;
                                default:
                                    logger.d(String.format("deserialize: default: %d",
                                            status));
                                    break;
                            }
                        }
                    } else if (index == SonicDecoder.ERROR_FOUND_A_PART_OF_PREAMBLE) {
                        logger.d("FOUND_A_PART_OF_PREAMBLE at tail");
                        if (!this.isAlreadyFoundPartOfPreamble) {
                            isLastPartPreamble = true;
                            continue;
                        }
                    }
                    // only a preamble part in the last record counts
                    isLastPartPreamble = false;
                }
                // Example: a record needing more data followed by a new tail preamble fragment
                // keeps the wave and sets the flag; if the next joined wave again ends in a
                // fragment, that record reaches the reset, so the fragment alone no longer keeps
                // it.
                if (isLastPartPreamble) {
                    isRecordable = true;
                    isAlreadyFoundPartOfPreamble = true;
                } else {
                    isAlreadyFoundPartOfPreamble = false;
                }
                // Keep the current wave to be concatenated with the next queued wave.
                if (isRecordable) {
                    // A clone is stored, so the carried samples are separate from the message's
                    // array, which is used directly when nothing was carried.
                    lastRawSignal = wave.clone();
                } else {
                    lastRawSignal = null;
                    isAlreadyFoundPartOfPreamble = false;
                }
            }
        } catch (Exception e) {
            // try to prevent uncaughted exception: IllegalFormatException etc.
        }
    }
}
