/*
 * Sends role operations through SDK_PushUserOp and SDK_CustomPushUserOp and inspects what
 * ChannelInterface logged for setUserExtData. Each accepted op adds one line under the
 * ChannelInterface tag, so the newest line holds the last data map.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Role data maps reach the channel's setUserExtData; other ops send nothing. */
@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {

	/**
	 * Takes the newest ChannelInterface log line. The ShadowLog.clear at the start of the test
	 * keeps lines from startup out of this list.
	 */
	private static String lastUserExtData() {
		List<String> calls = GameHost.logs("ChannelInterface");
		return calls.get(calls.size() - 1);
	}

	private static void assertHas(String data, String... pairs) {
		for (String pair : pairs) {
			assertTrue(data, data.contains(pair));
		}
	}

	@Test
	public void roleOpsReachSetUserExtData() throws Exception {
		new GameHost();
		ShadowLog.clear();

		// The arguments are op name, role id, role name, level, zone id, zone name and balance.
		// Level and zone id arrive as doubles but show as 12 and 3, and Lvlup is expected as
		// ACTION=2.
		GameHost.fire("SDK_PushUserOp", "Lvlup", "r1", "Hero", 12.0, 3.0, "zone3", "99");
		assertHas(lastUserExtData(), "ACTION=2", "ROLE_ID=r1", "ROLE_NAME=Hero", "ROLE_LEVEL=12", "ZONE_ID=3",
				"ZONE_NAME=zone3", "BALANCE=99", "VIP=0", "PARTY_NAME=none");
		GameHost.fire("SDK_PushUserOp", "Login", "r1", "Hero", 12.0, 3.0, "zone3", "99");
		assertHas(lastUserExtData(), "ACTION=1");
		GameHost.fire("SDK_PushUserOp", "Create", "r1", "Hero", 12.0, 3.0, "zone3", "99");
		assertHas(lastUserExtData(), "ACTION=3");

		GameHost.fire("SDK_PushUserOp", "Logout", "r1", "Hero", 12.0, 3.0, "zone3", "99");
		// Logout adds no line, so the count stays at the three from Lvlup, Login and Create.
		assertEquals(3, ShadowLog.getLogsForTag("ChannelInterface").size());

		// For inputs 7 and 4, the expected map holds ACTION=7, PHYLUM=5, ROLE_ID=1 and BALANCE=0.
		GameHost.fire("SDK_CustomPushUserOp", "7", "4");
		assertHas(lastUserExtData(), "ACTION=7", "PHYLUM=5", "ROLE_ID=1", "BALANCE=0");
	}
}
