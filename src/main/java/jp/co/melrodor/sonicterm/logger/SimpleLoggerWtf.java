/*
 * Discards every call except wtf, which goes to Log.wtf under the inherited tag, making this the
 * most restrictive logger here.
 */
package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

public class SimpleLoggerWtf extends SimpleLogger {
	public SimpleLoggerWtf(String tag) {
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

	/**
	 * Error calls are dropped too, unlike in every other logger here.
	 */
	@Override
	public void e(String format) {
		// ignore
	}

	@Override
	public void wtf(String format) {
		Log.wtf(tag, format);
	}
}
