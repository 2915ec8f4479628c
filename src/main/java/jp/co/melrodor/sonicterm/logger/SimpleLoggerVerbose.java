/*
 * Forwards every level, verbose through wtf, to the matching android.util.Log method under the
 * inherited tag, so nothing is filtered.
 */
package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

public class SimpleLoggerVerbose extends SimpleLogger {
	public SimpleLoggerVerbose(String tag) {
		super(tag);
	}

	@Override
	public void v(String format) {
		// Of the loggers here, only this one writes verbose messages.
		Log.v(tag, format);
	}

	@Override
	public void d(String format) {
		Log.d(tag, format);
	}

	@Override
	public void i(String format) {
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
