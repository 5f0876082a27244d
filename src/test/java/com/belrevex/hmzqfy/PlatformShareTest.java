/*
 * Checks the share flow from settings to result. Developer settings are stored for one platform,
 * share params are built, and a share is fired per platform. Results are read from the
 * Dist_ShareSDK_OnComplete and Dist_ShareSDK_OnError events that GameHost.listen records.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Sharing through one platform completes, or reports an error with three parameters. */
@RunWith(RobolectricTestRunner.class)
public class PlatformShareTest {

	@Test
	public void shareCompletesOnlyWithPlatformSettings() throws Exception {
		new GameHost();
		List<List<String>> completed = GameHost.listen("Dist_ShareSDK_OnComplete", 1);
		// The second argument of listen is the event's parameter count: a completion carries one
		// parameter and an error carries three.
		List<List<String>> failed = GameHost.listen("Dist_ShareSDK_OnError", 3);
		GameHost.fire("SDK_ShareSDK_InitPlatformDevInfoParams");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfoParam", "AppId", "wx-1");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfo", "Wechat");

		GameHost.fire("SDK_ShareSDK_SP_Init");
		GameHost.fire("SDK_ShareSDK_SP_Set", "text", "come and play");
		GameHost.fire("SDK_ShareSDK_SP_SetShareType", 4.0);
		GameHost.fire("SDK_ShareSDK_SP_Share", "Wechat");
		// The single completion parameter is the action, 1.0 being Platform.ACTION_SHARE passed as
		// a number.
		assertEquals(Arrays.asList(Arrays.asList("1.0")), completed);

		GameHost.fire("SDK_ShareSDK_SP_Share", "QQ");
		// QQ never got developer settings, so Platform.share takes its error branch. The three
		// parameters are the action, the Throwable's message and false.
		assertEquals(Arrays.asList(Arrays.asList("1.0", "no developer settings for platform QQ", "false")), failed);
		assertEquals(1, completed.size());
	}
}
