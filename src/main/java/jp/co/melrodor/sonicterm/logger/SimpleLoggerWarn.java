/*
 * Drops verbose, debug and info calls, and forwards warn, error and wtf calls to android.util.Log
 * under the inherited tag.
 */
package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

public class SimpleLoggerWarn extends SimpleLogger {
	public SimpleLoggerWarn(String tag) {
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
		// Warn is the lowest level this logger writes.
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
