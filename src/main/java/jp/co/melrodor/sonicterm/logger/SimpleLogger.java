package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

/**
 * Simple logger class.
 *
 */
public abstract class SimpleLogger {
	/**
	 * マクロパラメータを参照して、Loggerのインスタンスを取得する。
	 * @param logLevel
	 * @param tag
	 * @return
	 */
	public static SimpleLogger getLogger(int logLevel, String tag) {
		SimpleLogger logger = null;

		// logLevel is matched against android.util.Log constants; any other value returns null, so
		// callers must pass one of them.
		switch ( logLevel ) {
		case Log.VERBOSE:
			logger = new SimpleLoggerVerbose(tag);
			break;

		case Log.DEBUG:
			logger = new SimpleLoggerDebug(tag);
			break;

		case Log.INFO:
			logger = new SimpleLoggerInfo(tag);
			break;

		case Log.WARN:
			logger = new SimpleLoggerWarn(tag);
			break;

		case Log.ERROR:
			logger = new SimpleLoggerError(tag);
			break;

		case Log.ASSERT:
			logger = new SimpleLoggerWtf(tag);
			break;
		}

		return logger;
	}

	/**
	 * constructor: Loggerを生成する。
	 * @param tag
	 */
	public SimpleLogger(String tag) {
		// A null tag leaves the field null rather than replacing it.
		if ( tag != null ) {
			this.tag = tag;
		}
	}

	// ロガー固有のタグを指定して、該当ロガーを一意に表す。
	protected String tag;

	/**
	 * verbose level log.
	 * @param msg
	 */
	public abstract void v(String msg);

	/**
	 * debug level log.
	 * @param msg
	 */
	public abstract void d(String msg);

	/**
	 * info level log.
	 * @param msg
	 */
	public abstract void i(String msg);

	/**
	 * warn level log.
	 * @param msg
	 */
	public abstract void w(String msg);

	/**
	 * error level log.
	 * @param msg
	 */
	public abstract void e(String msg);

	/**
	 * wtf(what a terrible failure) level log.
	 * @param msg
	 */
	public abstract void wtf(String msg);

	/**
	 * バイト配列を16進文字列に変換する。
	 * @param separator セパレータ文字列
	 * @param stream
	 * @return
	 */
	public static String joinHex(String separator, byte[] stream) {
		StringBuilder sb = new StringBuilder();
		for ( byte b : stream ) {
			// Each byte gives two uppercase hex digits, e.g. -1 gives FF.
			sb.append(String.format("%02X", b));
			// The separator also follows the last byte, e.g. {1,2} with ":" gives "01:02:".
			sb.append(separator);
		}
		return sb.toString();
	}

}
