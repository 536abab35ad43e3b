/*
 * Hands an uncaught exception and the launcher flag to ExceptionActivity, then kills the current
 * process.
 */
package com.quanotra.core.exception;

import android.content.Context;
import android.os.Process;

/**
 * Opens the report screen for an uncaught exception, then ends the crashed process the Android
 * way; the report screen starts in a new one.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Context mContext;
	/**
	 * Passed through unchanged to ExceptionActivity.startActivity.
	 */
	private final boolean mLauncherDoubt;

	public ExceptionHandler(Context context, boolean launcherDoubt) {
		mContext = context;
		mLauncherDoubt = launcherDoubt;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The activity must be started first, because nothing after killProcess runs.
		ExceptionActivity.startActivity(mContext, ex, mLauncherDoubt);
		Process.killProcess(Process.myPid());
	}
}
