package jp.co.melrodor.sonicterm.logger;

/**
 * A writer that discards all calls, so callers can log or not without null checks.
 */
public class PcmWriterEmpty extends PcmWriter {

	public PcmWriterEmpty(FileType fileType) {
		super(fileType);
	}

	/* (非 Javadoc)
	 * @see jp.co.melrodor.sonicterm.logger.PcmWriter#open()
	 */
	@Override
	public void open() {
		// 何もしない。
	}

	/* (非 Javadoc)
	 * @see jp.co.melrodor.sonicterm.logger.PcmWriter#write(short[], int)
	 */
	@Override
	public void write(short[] pcm , int bufferReadResult) {
		// 何もしない。
	}

	/* (非 Javadoc)
	 * @see jp.co.melrodor.sonicterm.logger.PcmWriter#close()
	 */
	@Override
	public void close() {
		// 何もしない。
	}

}
