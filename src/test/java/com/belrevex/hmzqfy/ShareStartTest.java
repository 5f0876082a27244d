/*
 * Starting the host must hand the manifest's Mob-AppKey, hmzqfy-mob-key, to MobSDK; Platform.share
 * reports an error while that key is null.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share SDK starts with the manifest's Mob-AppKey. */
@RunWith(RobolectricTestRunner.class)
public class ShareStartTest {

	@Test
	public void mobSdkGetsTheManifestKey() throws Exception {
		new GameHost();
		assertEquals("hmzqfy-mob-key", MobSDK.getAppKey());
	}
}
