/*
 * Fires both spellings of the account-management query and of the show call. It expects each query
 * to answer "true" and each show call to log once under ChannelInterface, the second log reading
 * accountManage.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Both names of account management ask the channel and open its account screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

	@Test
	public void accountManagementReachesTheChannel() throws Exception {
		new GameHost();
		// Drops the start-up logs so that only the two show calls are counted.
		ShadowLog.clear();

		assertEquals("true", GameHost.param(GameHost.fire("SDK_HasAccountManage"), 0));
		assertEquals("true", GameHost.param(GameHost.fire("SDK_HasAccountMgr"), 0));
		GameHost.fire("SDK_ShowAccountManage");
		GameHost.fire("SDK_ShowAccountManager");
		assertEquals(2, ShadowLog.getLogsForTag("ChannelInterface").size());
		assertEquals("accountManage", ShadowLog.getLogsForTag("ChannelInterface").get(1).msg);
	}
}
