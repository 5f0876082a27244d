/*
 * Starts the host with no active network, so the channel's init fails. It then restores the
 * network and polls SDK_READY_TO_START, expecting unready until a later retry of init succeeds.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unready without network; the 151st poll retries init, which then succeeds. */
@RunWith(RobolectricTestRunner.class)
public class ReadinessTest {

	@Test
	public void unreadyUntilTheRetryAfter150Polls() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The active network is saved before it is cleared so that the same NetworkInfo can be put
		// back later; with none active, ChannelInterface.init calls onInitFail.
		shadowOf(cm).setActiveNetworkInfo(null);
		new GameHost();
		// The account-system answer is expected to be true even though init has just failed.
		assertEquals("true", GameHost.param(GameHost.fire("SDK_HasAccountSystem"), 0));

		shadowOf(cm).setActiveNetworkInfo(network);
		// Polls 1 to 151 must all answer unready, including the 151st, which does the retry. Ready
		// shows only on the 152nd call, so changing the poll limit moves this boundary.
		for (int poll = 1; poll <= 151; poll++) {
			assertEquals("poll " + poll, "unready", GameHost.param(GameHost.fire("SDK_READY_TO_START"), 0));
		}
		assertEquals("ready", GameHost.param(GameHost.fire("SDK_READY_TO_START"), 0));
	}
}
