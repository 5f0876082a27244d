package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.ralrevia.hoolaisdk.BelrevexPlugin;
import com.ralrevia.luaext.EventPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Logout and switch account reach the channel and answer Dist_Logout; the one-shot
 * Dist_Logout handler leaves other listeners of that name, and later logouts, working.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	@Test
	public void logoutAndSwitchAccountAnswerDistLogout() throws Exception {
		new GameHost();
		List<List<String>> loggedOut = GameHost.listen("Dist_Logout", 0);
		FastSdk.getChannelInterface().setAccount(new UserLoginResponse(1L, "t", "u", "c",
				Collections.<String, Object>singletonMap("isBindPhone", false)));

		assertEquals("true", GameHost.param(GameHost.fire("SDK_Logout"), 0));
		assertEquals("no login yet: no channel logout", 0, loggedOut.size());

		GameHost.fire("SDK_Login");
		assertEquals("true", GameHost.param(GameHost.fire("SDK_Logout"), 0));
		assertEquals(1, loggedOut.size());

		GameHost.fire("SDK_Login");
		GameHost.fire("SDK_Logout");
		assertEquals(2, loggedOut.size());

		GameHost.fire("SDK_SwitchAccount");
		assertEquals(3, loggedOut.size());

		// A listener that logs out again while Dist_Logout runs: onLogout twice before the one-shot
		// handler has run.
		final boolean[] again = {true};
		EventPlugin.RegHandler("Dist_Logout", () -> {
			if (again[0]) {
				again[0] = false;
				BelrevexPlugin.loginCallback.onLogout(null);
			}
		});
		GameHost.fire("SDK_Login");
		GameHost.fire("SDK_Logout");
		assertEquals(5, loggedOut.size());
		GameHost.fire("SDK_Login");
		GameHost.fire("SDK_Logout");
		assertEquals(6, loggedOut.size());
	}
}
