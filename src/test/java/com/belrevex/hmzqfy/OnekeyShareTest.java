/*
 * Sets a SinaWeibo developer setting, then shows a one-key share three times. With no platform
 * chosen it expects a cancel, with SinaWeibo a completion, and with QQ, which has no settings, an
 * error. The first callback value reads "1.0", the text of a staged double.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** One-key share through the chosen platform, reported through the callback. */
@RunWith(RobolectricTestRunner.class)
public class OnekeyShareTest {

	@Test
	public void oneKeyShareReportsThroughTheCallback() throws Exception {
		new GameHost();
		List<List<String>> completed = GameHost.listen("Dist_ShareSDK_OnComplete", 1);
		List<List<String>> failed = GameHost.listen("Dist_ShareSDK_OnError", 3);
		List<List<String>> cancelled = GameHost.listen("Dist_ShareSDK_OnCancel", 1);
		GameHost.fire("SDK_ShareSDK_InitPlatformDevInfoParams");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfoParam", "AppKey", "wb-1");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfo", "SinaWeibo");
		GameHost.fire("SDK_ShareSDK_SetCallback");
		// This Show comes before SDK_ShareSDK_Init. The later counts (one cancel, one completion,
		// one error) show it reported nothing.
		GameHost.fire("SDK_ShareSDK_Show");

		GameHost.fire("SDK_ShareSDK_Init");
		GameHost.fire("SDK_ShareSDK_SetTitle", "My score");
		GameHost.fire("SDK_ShareSDK_SetText", "come and play");
		GameHost.fire("SDK_ShareSDK_SetImagePath", "/sdcard/score.png");
		GameHost.fire("SDK_ShareSDK_SetUrl", "https://example.invalid/game");
		GameHost.fire("SDK_ShareSDK_SetSilent", true);
		GameHost.fire("SDK_ShareSDK_DisableSSOWhenAuthorize");
		GameHost.fire("SDK_ShareSDK_SetCallback");
		GameHost.fire("SDK_ShareSDK_Show");
		assertEquals("no platform chosen", 1, cancelled.size());

		GameHost.fire("SDK_ShareSDK_SetPlatform", "SinaWeibo");
		GameHost.fire("SDK_ShareSDK_Show");
		assertEquals(Arrays.asList(Arrays.asList("1.0")), completed);

		GameHost.fire("SDK_ShareSDK_SetPlatform", "QQ");
		GameHost.fire("SDK_ShareSDK_Show");
		// The third value is null: GetParam stages null when the error's list has no value at that
		// index, or when that value is unset.
		assertEquals(Arrays.asList(Arrays.asList("1.0", "no developer settings for platform QQ", null)), failed);
		assertEquals(1, completed.size());
	}
}
