/*
 * Routes crash-report setup to the CrashHandler singleton; only the four-argument initCrashReport
 * passes anything on, namely the context and the supplied uncaught-exception handler.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;

import com.belrevex.open.fastaccess.channel.crash.CrashHandler;

/**
 * Bugly统一管理工具类
 */
public class BuglyUtil {

	public static void initCrashReport(Context context, String channel, String bugId, Thread.UncaughtExceptionHandler crashReporter) {
		CrashHandler.getInstance().init(context, crashReporter);
	}

	public static void initCrashReport(Context context, String channel, String bugId) {
	}

	public static void setUserId(String userId) {
	}
}
