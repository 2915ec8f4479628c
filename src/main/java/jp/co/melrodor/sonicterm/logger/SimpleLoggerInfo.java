/*
 * Writes info, warn, error and wtf calls to android.util.Log under the inherited tag, and silently
 * drops verbose and debug calls.
 */
package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

public class SimpleLoggerInfo extends SimpleLogger {
	public SimpleLoggerInfo(String tag) {
		super(tag);
	}

	@Override
	public void v(String format) {
		// ignore
	}

	@Override
	public void d(String format) {
 		// ignore
	}

	@Override
	public void i(String format) {
		// Info is the lowest level that reaches the log.
		Log.i(tag, format);
	}

	@Override
	public void w(String format) {
		Log.w(tag, format);
	}

	@Override
	public void e(String format) {
		Log.e(tag, format);
	}

	@Override
	public void wtf(String format) {
		Log.wtf(tag, format);
	}
}
