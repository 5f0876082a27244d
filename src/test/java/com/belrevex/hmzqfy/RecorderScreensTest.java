/*
 * Sets up a recorder on a temporary cache folder, records two clips, opens the three recorder
 * screens and clears the cache. The screens are checked through log lines under the SystemRecorder
 * tag. ClearCache is checked to remove the clips while keeping other files.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** The recorder's screens open, and ClearCache empties the cache folder of clips. */
@RunWith(RobolectricTestRunner.class)
public class RecorderScreensTest {
	@Rule
	public TemporaryFolder cache = new TemporaryFolder();

	@Test
	public void screensOpenAndCacheClears() throws Exception {
		new GameHost();
		// This file is not a clip and must survive ClearCache, because only names ending in .clip
		// are deleted.
		File keep = cache.newFile("notes.txt");
		GameHost.fire("SDK_ShareREC_InitRecorder", "app-key", "app-secret");
		GameHost.fire("SDK_ShareREC_SetCacheFolder", cache.getRoot().getPath());
		GameHost.fire("SDK_ShareREC_Start");
		GameHost.fire("SDK_ShareREC_Stop");
		GameHost.fire("SDK_ShareREC_Start");
		GameHost.fire("SDK_ShareREC_Stop");
		// Two start and stop rounds give two clip files, which with notes.txt make three.
		assertEquals(3, cache.getRoot().listFiles().length);
		// Clears the logs written while recording so that only the three screen calls are counted.
		ShadowLog.clear();

		GameHost.fire("SDK_ShareREC_ShowShare");
		GameHost.fire("SDK_ShareREC_ShowVideoCenter");
		GameHost.fire("SDK_ShareREC_ShowProfile");
		assertEquals(3, ShadowLog.getLogsForTag("SystemRecorder").size());
		assertEquals("showProfile", ShadowLog.getLogsForTag("SystemRecorder").get(2).msg);

		GameHost.fire("SDK_ShareREC_ClearCache");
		assertEquals(keep, cache.getRoot().listFiles()[0]);
		assertEquals(1, cache.getRoot().listFiles().length);
	}
}
