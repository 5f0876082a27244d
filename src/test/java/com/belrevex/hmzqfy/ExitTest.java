/*
 * Listens for both answers SDK_Exit can bring and fires it twice. The first time the channel has
 * no exit dialog of its own, and the game's confirm event is expected. The second time it has one,
 * and the activity is expected to finish and the process to be killed.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.belrevex.open.fastaccess.channel.FastSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/** Exit shows the game's own confirm, or ends the app when the channel has its dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void exitShowsConfirmOrFinishes() throws Exception {
		GameHost host = new GameHost();
		List<List<String>> canShow = GameHost.listen("Dist_CanShowSDKExit", 0);
		List<List<String>> confirm = GameHost.listen("Dist_ShowExitConfirm", 0);

		GameHost.fire("SDK_Exit");
		assertEquals(1, canShow.size());
		// The confirm arrives through the main looper, so it appears only after idle() runs the
		// posted work.
		assertEquals("the channel answers later", 0, confirm.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, confirm.size());
		assertFalse(host.controller.get().isFinishing());

		FastSdk.getChannelInterface().setOwnExitDialog(true);
		GameHost.fire("SDK_Exit");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, canShow.size());
		assertEquals(1, confirm.size());
		assertTrue(host.controller.get().isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
