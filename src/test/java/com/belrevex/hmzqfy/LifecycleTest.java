/*
 * Drives the launcher through each lifecycle callback CapsActivity forwards. It expects the
 * channel to log them in the same order, with the request code, result code, orientation and
 * intent action. It then builds a second launcher in the same process and fires SDK_Pay once;
 * exactly one channel log shows the handlers were not registered twice.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Every lifecycle call reaches the channel through BelrevexPlugin and FastSdk. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void lifecycleCallsReachTheChannel() throws Exception {
		GameHost host = new GameHost();
		CapsActivity activity = host.controller.get();
		// Clears the start-up calls so that the expected list begins at onPause.
		ShadowLog.clear();

		host.controller.pause().stop().restart().resume();
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		// RESULT_OK is -1, which is why the expected log reads "onActivityResult 7 -1".
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		Configuration turned = new Configuration(activity.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// ORIENTATION_LANDSCAPE is 2, hence "onConfigurationChanged 2".
		host.controller.configurationChange(turned);
		host.controller.newIntent(new Intent("again"));
		host.controller.saveInstanceState(new Bundle());
		activity.onBackPressed();
		host.controller.pause().stop().destroy();

		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
				"onActivityResult 7 -1", "onConfigurationChanged 2", "onNewIntent again", "onSaveInstanceState",
				"onBackPressed", "onPause", "onStop", "onDestroy"), GameHost.logs("ChannelInterface"));

		// The launcher is created again in the same process: the scripts' handlers still run once each.
		Robolectric.buildActivity(CapsActivity.class).setup();
		ShadowLog.clear();
		GameHost.fire("SDK_Pay", "gems", 6.0, "order-1");
		// The price 6.0 reaches the channel in hundredths, as amount=600.
		assertEquals(Arrays.asList("pay gems amount=600 extra=order-1"), GameHost.logs("ChannelInterface"));
	}
}
