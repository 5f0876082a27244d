/*
 * Drives the share plugin's developer-settings events through GameHost.fire, then reads back what
 * ShareSDK.getPlatformDevInfo holds for the platform. The order matters: InitPlatformDevInfoParams
 * starts the collection, each SetPlatformDevInfoParam adds one pair, and SetPlatformDevInfo stores
 * the collected pairs under a platform name.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A platform's developer settings, collected pair by pair, are stored. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSettingsTest {

	@Test
	public void settingsCollectedSinceInitAreStored() throws Exception {
		new GameHost();
		// A pair sent before InitPlatformDevInfoParams must not reach the stored map, so the
		// expected string below has no Dropped key.
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfoParam", "Dropped", "before init");
		GameHost.fire("SDK_ShareSDK_InitPlatformDevInfoParams");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfoParam", "AppId", "wx-1");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfoParam", "AppSecret", "wx-secret");
		GameHost.fire("SDK_ShareSDK_SetPlatformDevInfo", "Wechat");

		assertEquals("{AppId=wx-1, AppSecret=wx-secret}", String.valueOf(ShareSDK.getPlatformDevInfo("Wechat")));
	}
}
