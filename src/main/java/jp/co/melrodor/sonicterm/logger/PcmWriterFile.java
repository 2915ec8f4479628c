/*
 * Records 16-bit PCM samples into a new file in external storage, named by the current time. open
 * creates the file and a buffered stream, write packs each sample as two big-endian bytes and
 * appends them, and close releases the stream. The shared stream field stays null if opening
 * fails, so later writes and closes then do nothing.
 */
package jp.co.melrodor.sonicterm.logger;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PcmWriterFile extends PcmWriter {

	SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG, "PcmWriterFile");
	BufferedOutputStream stream = null;


	public PcmWriterFile(FileType fileType){
		super(fileType);
	}

	@Override
	public void open() {
		stream = null;

		Date now = new Date();
		// kk is the 1–24 hour field, so midnight shows as 24, not 00.
		SimpleDateFormat sf_dst = new SimpleDateFormat("yyyyMMdd'_'kkmmss'.pcm'");
		try {
			File dstFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), sf_dst.format(now));
			dstFile.createNewFile();

			stream = new BufferedOutputStream(new FileOutputStream(dstFile));
			logger.i(String.format("create file: %s", dstFile.getAbsolutePath()));
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	/* (非 Javadoc)
	 * @see jp.co.melrodor.sonicterm.logger.PcmWriter#write(short[], int)
	 */
	@Override
	public void write(short[] pcm, int bufferReadResult) {
		if (stream == null) {
			return;
		}

		// The buffer holds two bytes per requested sample, so 160 samples give 320 bytes. If pcm
		// is shorter, the unfilled bytes stay zero and are still written.
		ByteBuffer buf = ByteBuffer.allocate(bufferReadResult * 2);
		buf.order(ByteOrder.BIG_ENDIAN);
		// 読み込んだサンプル数分だけ書き込む。
		for (int i = 0; i < bufferReadResult && i < pcm.length; i++) {
			buf.putShort(pcm[i]);
		}

		try {
			stream.write(buf.array());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.melrodor.sonicterm.logger.PcmWriter#close()
	 */
	@Override
	public void close() {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		stream = null;
	}

}
