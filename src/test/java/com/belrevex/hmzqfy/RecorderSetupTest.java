/*
 * Configures a recorder through the ShareREC events and checks availability before and after init.
 * It then records one clip and reads back the settings the clip file lists. An unknown level name
 * is expected to throw IllegalArgumentException.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A recorder with the settings given; bad level names throw. */
@RunWith(RobolectricTestRunner.class)
public class RecorderSetupTest {
	@Rule
	public TemporaryFolder cache = new TemporaryFolder();

	@Test
	public void recorderTakesItsSettings() throws Exception {
		new GameHost();
		// Before InitRecorder the answer is false. After init, SystemRecorder.isAvailable gives
		// true only from API 21, so the later true needs Robolectric at API 21 or above.
		assertEquals("false", GameHost.param(GameHost.fire("SDK_ShareREC_IsAvailable"), 0));

		GameHost.fire("SDK_ShareREC_InitRecorder", "app-key", "app-secret");
		GameHost.fire("SDK_ShareREC_SetMaxFrameSize", "LEVEL_1920_1080");
		GameHost.fire("SDK_ShareREC_SetVideoQuality", "LEVEL_HIGH");
		// The value 2.9 is sent as a double, and the clip shows minDuration=2, so the value is
		// truncated toward zero on its way to setMinDuration(int).
		GameHost.fire("SDK_ShareREC_SetMinDuration", 2.9);
		GameHost.fire("SDK_ShareREC_SetCacheFolder", cache.getRoot().getPath());
		assertEquals("true", GameHost.param(GameHost.fire("SDK_ShareREC_IsAvailable"), 0));
		try {
			// The lowercase name high is no constant; only LEVEL_HIGH is.
			GameHost.fire("SDK_ShareREC_SetVideoQuality", "high");
			fail("a name that is no LevelVideoQuality constant throws");
		} catch (IllegalArgumentException expected) {
		}

		GameHost.fire("SDK_ShareREC_Start");
		GameHost.fire("SDK_ShareREC_Stop");
		File[] clips = cache.getRoot().listFiles();
		assertEquals(1, clips.length);
		String clip = new String(Files.readAllBytes(clips[0].toPath()), "utf-8");
		// The clip writes its fields in a fixed order, so these three lines must appear together
		// and in this order.
		assertTrue(clip, clip.contains("maxFrameSize=LEVEL_1920_1080\nvideoQuality=LEVEL_HIGH\nminDuration=2\n"));
	}
}
