/*
 * Filters log calls at debug level: verbose calls do nothing, while debug and all higher levels go
 * straight to android.util.Log under the inherited tag.
 */
package jp.co.melrodor.sonicterm.logger;

import android.util.Log;

public class SimpleLoggerDebug extends SimpleLogger {

	public SimpleLoggerDebug(String tag) {
		super(tag);
	}

	@Override
	public void v(String format) {
		// ignore
	}

	@Override
	public void d(String format) {
		// The argument is written as the message itself; nothing formats it first.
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
