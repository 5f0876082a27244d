/*
 * Fires SDK_Login with no account, then with accounts A, B and C. It checks Dist_LoginFailed,
 * Dist_BelrevexSDK_Close and the nine values of Dist_LoginSuccess_Belrevex. A repeated login with
 * no logout in between replays A's result even after the channel's account changes; only after a
 * logout do B's values come through.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Login results, their nine parameters, and the replay on a second SDK_Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void loginFailsThenSucceedsAndReplays() throws Exception {
		new GameHost();
		List<List<String>> closed = GameHost.listen("Dist_BelrevexSDK_Close", 0);
		List<List<String>> failed = GameHost.listen("Dist_LoginFailed", 0);
		// The nine values are hmzqfy, the token, the id as text, the user name, the channel user
		// id, then three flags and an openkey drawn from the extend map.
		List<List<String>> succeeded = GameHost.listen("Dist_LoginSuccess_Belrevex", 9);
		Map<String, Object> extendA = new HashMap<String, Object>();
		extendA.put("isBindPhone", true);
		extendA.put("isQQ", true);
		extendA.put("ysdk_openkey", "open-a");
		UserLoginResponse accountA = new UserLoginResponse(1001L, "token-a", "userA", "cuid-a", extendA);
		Map<String, Object> extendB = new HashMap<String, Object>();
		extendB.put("isBindPhone", false);
		UserLoginResponse accountB = new UserLoginResponse(2002L, "token-b", "userB", "cuid-b", extendB);

		GameHost.fire("SDK_Login");
		assertEquals(1, failed.size());

		FastSdk.getChannelInterface().setAccount(accountA);
		GameHost.fire("SDK_Login");
		List<String> resultA = Arrays.asList("hmzqfy", "token-a", "1001", "userA", "cuid-a", "true", "false", "true", "open-a");
		assertEquals(Arrays.asList(resultA), succeeded);

		FastSdk.getChannelInterface().setAccount(accountB);
		GameHost.fire("SDK_Login");
		assertEquals(Arrays.asList(resultA, resultA), succeeded);

		GameHost.fire("SDK_Logout");
		GameHost.fire("SDK_Login");
		// B's extend map holds only isBindPhone=false, so the other flags stay false and the
		// openkey is empty.
		assertEquals(Arrays.asList("hmzqfy", "token-b", "2002", "userB", "cuid-b", "false", "false", "false", ""), succeeded.get(2));
		// Four SDK_Login fires so far and four close events: one per login, the failed one
		// included.
		assertEquals(4, closed.size());
		assertEquals(1, failed.size());

		// A response with no extend info: isBindPhone, isQQ and ysdk_openkey keep their defaults.
		FastSdk.getChannelInterface().setAccount(new UserLoginResponse(3003L, "token-c", "userC", "cuid-c", null));
		GameHost.fire("SDK_Logout");
		GameHost.fire("SDK_Login");
		assertEquals(Arrays.asList("hmzqfy", "token-c", "3003", "userC", "cuid-c", "false", "false", "false", ""), succeeded.get(3));
	}
}
