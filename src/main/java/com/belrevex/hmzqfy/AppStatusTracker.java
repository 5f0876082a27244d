/*
 * Counts the application's started activities to tell foreground from background. When the count
 * goes from 0 to 1 it stamps elapsedRealtime and calls GetIntoForeground; when it drops back to 0
 * it passes the whole seconds since that stamp to GetIntoBackground. Call init only once: each
 * call registers another tracker with its own count, so each would report separately.
 */
package com.belrevex.hmzqfy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralrevia.hoolaisdk.BelrevexPlugin;

/***********************************************
 * 描述：		Tells BelrevexPlugin when the app comes to the foreground and goes to the background
 ************************************************/
public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {

	private int startedActivities = 0;
	private long foregroundSince = 0;

	public static void init(Application application) {
		application.registerActivityLifecycleCallbacks(new AppStatusTracker());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (startedActivities++ == 0) {
			foregroundSince = SystemClock.elapsedRealtime();
			BelrevexPlugin.GetIntoForeground();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (--startedActivities == 0) {
			// Integer division truncates the milliseconds, so 5999 ms in the foreground reports 5.
			BelrevexPlugin.GetIntoBackground((SystemClock.elapsedRealtime() - foregroundSince) / 1000);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
