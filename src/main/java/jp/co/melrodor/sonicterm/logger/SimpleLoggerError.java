/*
 * Passes only error and wtf calls to android.util.Log under the inherited tag; verbose, debug,
 * info and warn calls return without writing anything.
 */
package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

public class SimpleLoggerError extends SimpleLogger {
	public SimpleLoggerError(String tag) {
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
 		// ignore
	}

	@Override
	public void w(String format) {
 		// ignore
	}

	@Override
	public void e(String format) {
		// Error is the lowest level this logger writes.
		Log.e(tag, format);
	}

	@Override
	public void wtf(String format) {
		Log.wtf(tag, format);
	}
}
