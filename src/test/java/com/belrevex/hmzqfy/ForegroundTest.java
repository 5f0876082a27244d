/*
 * Lets five seconds pass on the main-looper clock, then stops the activity. The app_background
 * post is expected to report foregroundTime=5.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Going to the background posts app_background with the seconds spent in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

	@Test
	public void backgroundPostsForegroundTime() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.nextPost().contains("step=init_app"));

		// idleFor advances Robolectric's clock, which SystemClock.elapsedRealtime reads, so
		// exactly five seconds are measured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		host.controller.pause().stop();

		String post = host.nextPost();
		assertTrue(post, post.endsWith("&step=app_background&seq=0.4&foregroundTime=5"));
	}
}
