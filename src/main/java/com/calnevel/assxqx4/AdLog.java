/*
 * Wraps android.util.Log under one fixed tag so all SDK messages can be filtered together;
 * messages pass through String.valueOf, so a null message logs as "null".
 */
package com.calnevel.assxqx4;

import android.util.Log;

/** The SDK's log, under one tag. The no-argument forms log the place they were called from. */
final class AdLog {
	private static final String TAG = "AdSdk";

	private AdLog() {
	}

	private static String caller() {
		// Index 2 skips caller() and the debug() or trace() that called it, which leaves the code
		// that called those; any other call path would name the wrong frame.
		final StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}

	static void debug() {
		Log.d(TAG, caller());
	}

	static void trace() {
		Log.v(TAG, caller());
	}

	static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	static void debug(String message, Throwable t) {
		Log.d(TAG, String.valueOf(message), t);
	}

	static void warn(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	static void warn(String message, Throwable t) {
		Log.w(TAG, String.valueOf(message), t);
	}

	static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	static void error(String message, Throwable t) {
		Log.e(TAG, String.valueOf(message), t);
	}

	static void exception(String message, Throwable t) {
		error(message, t);
	}
}
