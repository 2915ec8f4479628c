/*
 * Plays PCM through a streaming mono 16-bit AudioTrack at 44100 Hz, driven by Handler messages:
 * initialize builds the track, play writes the short[] in msg.obj, and release frees it. Handler
 * dispatch runs these one at a time on the handler's thread. A play after release rebuilds the
 * track first.
 */
package jp.co.melrodor.sonicterm;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.melrodor.sonicterm.logger.SimpleLogger;

class SendThreadCallback implements Handler.Callback {

	static final int SAMPLING_RATE = 44100;
	static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
	static final int ENCODE_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

	static final int MSG_INITIALIZE = 0;
	static final int MSG_RELEASE = 1;
	static final int MSG_PLAY_PCM = 10;

	private static final int OUTPUT_BUFFER_SIZE = AudioTrack.getMinBufferSize(SAMPLING_RATE, CHANNEL, ENCODE_FORMAT);
	private static final int OUTPUT_BUFFER_SIZE_FOR_AUDIO_TRACK = OUTPUT_BUFFER_SIZE * 2;

	SimpleLogger logger = SimpleLogger.getLogger(Log.VERBOSE, "SendThreadCallback");

	private AudioTrack audioTrack = null;

	@Override
	public boolean handleMessage(Message msg) {
		boolean isConsumed = true;

		switch(msg.what) {
		case MSG_INITIALIZE:
			onInitialize();
			break;
		case MSG_PLAY_PCM:
			onPlayPcm(msg);
			break;
		case MSG_RELEASE:
			onRelease();
			break;
		default:
			/*
			 * 上記以外は対処なし。
			 */
			isConsumed = false;
			break;
		}

		return isConsumed;
	}

	private void onInitialize() {
		logger.v("onInitialize");
		audioTrack = new AudioTrack(
				AudioManager.STREAM_MUSIC,
				SAMPLING_RATE,
				CHANNEL,
				ENCODE_FORMAT,
				OUTPUT_BUFFER_SIZE_FOR_AUDIO_TRACK,
				AudioTrack.MODE_STREAM);
	}

	private void onRelease() {
		logger.v("onRelease");
		// Needs a track from initialize or from an earlier play; the field is nulled so the next
		// play recreates it.
		audioTrack.release();
		audioTrack = null;
	}

	private void onPlayPcm(Message msg) {
		logger.v("onPlayPcm");
		short[] data;

		// A null or non-short[] payload is logged and dropped without touching the track.
		if(!(msg.obj instanceof short[])) {
			logger.e("onPlayPcm: need short[], But, wrong it.");
			return;
		}

		data = (short[]) msg.obj;
		int totalWriteSize = data.length;

		if(audioTrack == null) {
			/*
			 * release()で解放されている場合があるので、ここで再初期化する。
			 */
			logger.d("audioTrack null");
			onInitialize();
		}

		audioTrack.play();
		int totalWrittenSize = 0;
		while (totalWriteSize > 0) {
			// write may accept fewer samples than asked, so the offset advances until all are
			// queued; 5362 samples might go in as 4000, then 1362.
			int writeResultSize = audioTrack.write(
					data,
					totalWrittenSize,
					totalWriteSize);
			// A zero or negative result abandons the remaining samples.
			if (writeResultSize <= 0) {
				logger.v(String.format("Error audio write: %d",
						writeResultSize));
				break;
			}

			totalWrittenSize += writeResultSize;
			totalWriteSize -= writeResultSize;
			logger.d(String.format("audio send: current write %d, left %d",
					writeResultSize, totalWriteSize));
		}

		if(audioTrack != null) {
			// In streaming mode, stop lets the samples already written finish playing.
			audioTrack.stop();
		}
	}
}
