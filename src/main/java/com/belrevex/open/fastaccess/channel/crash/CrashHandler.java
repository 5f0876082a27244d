package com.belrevex.open.fastaccess.channel.crash;

import android.content.Context;
import android.util.Log;

/**
 * The default uncaught-exception handler: logs the crash's stack trace, then hands it on to the
 * reporter given to init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler reporter;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context, Thread.UncaughtExceptionHandler reporter) {
		this.context = context;
		this.reporter = reporter;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "Uncaught exception in " + thread.getName() + " of " + context.getPackageName(), ex);
		if (reporter != null) {
			reporter.uncaughtException(thread, ex);
		}
	}
}
