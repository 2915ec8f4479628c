/*
 * Picks a sink for PCM samples by kind: the EMPTY kind discards everything, and the FILE kind is
 * opened right away, so callers get a writer ready for write and then close.
 */
package jp.co.melrodor.sonicterm.logger;

public abstract class PcmWriter {
	public static PcmWriter generate(FileType kind) {
		PcmWriter writer = null;
		// A null kind makes this switch throw NullPointerException.
		switch (kind) {
		case EMPTY:
			writer = new PcmWriterEmpty(FileType.EMPTY);
			break;

		case FILE:
			writer = new PcmWriterFile(FileType.FILE);
			writer.open();
			break;
		}
		return writer;
	}

	/**
	 * constructor: PcmWriterを生成する。
	 */
	public PcmWriter(FileType fileType) {
		this.fileType = fileType;
	}

	public abstract void open();
	public abstract void write(short[] pcm, int bufferReadResult);
	public abstract void close();

	public enum FileType {
		EMPTY,
		FILE
	}
	private FileType fileType = FileType.EMPTY;

}
