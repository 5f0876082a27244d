/*
 * Fires each Reyun_ event with script-style arguments. It then compares the messages logged under
 * ReYunGame and ReYunTrack, which show each SDK's init with the channel name and the arguments
 * each call passed on.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Both Reyun SDKs start with the channel and get each call's arguments. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void analyticsCallsReachBothSdks() throws Exception {
		new GameHost();

		GameHost.fire("Reyun_Register", "acc1", "guest", "MALE", "20", "s1", "Hero");
		// Numbers are staged through SetValNum as doubles, and the expected log shows 4.7 as 4, so
		// this argument reaches the SDK cut to an integer.
		GameHost.fire("Reyun_Login", "acc1", 4.7, "s1", "Hero", "FEMALE", "21");
		GameHost.fire("Reyun_PaymentStart", "tx1", "alipay", "CNY", 6.5, 60.0, "gems", 1.0);
		GameHost.fire("Reyun_Payment", "tx1", "alipay", "CNY", 6.5, 60.0, "gems", 1.0, 9.0);
		GameHost.fire("Reyun_Economy", "sword", 2.0, 30.0);
		GameHost.fire("Reyun_Quest", "q1", "DONE", "main");
		GameHost.fire("Reyun_Event", "open_shop", "not forwarded");
		try {
			// The lower-case "done" matches no QuestStatus constant exactly, so the call must
			// throw IllegalArgumentException and log nothing.
			GameHost.fire("Reyun_Quest", "q2", "done", "main");
			fail("a status that is no QuestStatus constant throws");
		} catch (IllegalArgumentException expected) {
		}

		assertEquals(Arrays.asList("init [YOUR_REYUN_GAME_APP_KEY, belrevex]",
				"register [acc1, guest, MALE, 20, s1, Hero]",
				"login [acc1, 4, s1, Hero, FEMALE, 21]",
				"paymentStart [tx1, alipay, CNY, 6.5, 60.0, gems, 1]",
				"payment [tx1, alipay, CNY, 6.5, 60.0, gems, 1, 9]",
				"economy [sword, 2, 30.0]",
				"quest [q1, DONE, main]",
				"event [open_shop, null]"), GameHost.logs("ReYunGame"));
		// The tracking SDK gets fewer arguments and no economy or quest calls. The event's second
		// argument reaches neither SDK: ReYunGame logs it as null.
		assertEquals(Arrays.asList("init [YOUR_REYUN_TRACK_APP_KEY, belrevex]", "register [acc1]", "login [acc1]",
				"paymentStart [tx1, alipay, CNY, 6.5]", "payment [tx1, alipay, CNY, 6.5]", "event [open_shop]"),
				GameHost.logs("ReYunTrack"));
	}
}
