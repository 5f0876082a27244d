/*
 * Starts the whole host and checks what startup leaves behind. This covers the application class
 * and the channel layer that BelrevexApplication.onApplicationCreate sets in FastSdk. It also
 * covers the launcher activity held in each plugin's static mainActivity.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.belrevex.open.fastaccess.channel.FastSdk;
import com.ralrevia.hoolaisdk.BelrevexPlugin;
import com.ralrevia.luaext.EventPlugin;
import com.ralrevia.reyunsdk.ReyunPlugin;
import com.ralrevia.sharerec.ShareRECPlugin;
import com.ralrevia.sharesdk.ShareSDKPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host starts CapsApplication, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startSetsUpChannelAndEveryPlugin() throws Exception {
		GameHost host = new GameHost();
		CapsActivity activity = host.controller.get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof CapsApplication);
		// This is non-null only after onApplicationCreate has run, because FastSdk.channel starts
		// unset.
		assertNotNull(FastSdk.getChannelInterface());
		// Each plugin must hold this very activity object, which assertSame checks by identity
		// rather than by equality.
		assertSame(activity, EventPlugin.mainActivity);
		assertSame(activity, BelrevexPlugin.mainActivity);
		assertSame(activity, ShareSDKPlugin.mainActivity);
		assertSame(activity, ShareRECPlugin.mainActivity);
		assertSame(activity, ReyunPlugin.mainActivity);
		// A final check that an event fired after startup gets its answer.
		assertEquals("true", GameHost.param(GameHost.fire("SDK_HasAccountSystem"), 0));
	}
}
