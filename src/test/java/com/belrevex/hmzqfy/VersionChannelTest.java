package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel's SDK version and the channel named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class VersionChannelTest {

	@Test
	public void versionAndChannelComeFromTheChannel() throws Exception {
		new GameHost();
		assertEquals("standin-1.0", GameHost.param(GameHost.fire("SDK_GetVersion"), 0));
		assertEquals("belrevex", GameHost.param(GameHost.fire("SDK_GetChannel"), 0));
	}
}
