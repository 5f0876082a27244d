/*
 * Records one clip with every recorder option set between start and stop. It then checks the tail
 * of the clip file for those options in the order writeClip writes them. Options set while
 * recording still reach the clip because the file is written only at stop.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A recording with its options ends as one clip in the cache folder. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
	@Rule
	public TemporaryFolder cache = new TemporaryFolder();

	@Test
	public void recordingWritesAClipWithItsOptions() throws Exception {
		new GameHost();
		// This start comes before InitRecorder and before any cache folder is set. The single clip
		// counted later shows that it left nothing behind.
		GameHost.fire("SDK_ShareREC_Start");

		GameHost.fire("SDK_ShareREC_InitRecorder", "app-key", "app-secret");
		GameHost.fire("SDK_ShareREC_SetCacheFolder", cache.getRoot().getPath());
		GameHost.fire("SDK_ShareREC_Start");
		// Pause then resume returns the recorder to RECORDING, so the stop below still writes a
		// clip.
		GameHost.fire("SDK_ShareREC_Pause");
		GameHost.fire("SDK_ShareREC_Resume");
		GameHost.fire("SDK_ShareREC_DisableMic");
		// The two flags are video then audio, and the clip shows them as true,false.
		GameHost.fire("SDK_ShareREC_SetForceSoftwareEncoding", true, false);
		GameHost.fire("SDK_ShareREC_SetRecordAudio", false);
		GameHost.fire("SDK_ShareREC_SetUseES3", true);
		GameHost.fire("SDK_ShareREC_SetText", "boss fight");
		GameHost.fire("SDK_ShareREC_AddCustomAttr", "level", "12");
		// Nothing is written before stop.
		assertEquals(0, cache.getRoot().listFiles().length);
		GameHost.fire("SDK_ShareREC_Stop");

		File[] clips = cache.getRoot().listFiles();
		assertEquals(1, clips.length);
		String clip = new String(Files.readAllBytes(clips[0].toPath()), "utf-8");
		// Text comes after useES3, and the custom attributes come last, each written as
		// attr.key=value.
		assertTrue(clip, clip.endsWith("micDisabled=true\nrecordAudio=false\nforceSoftwareEncoding=true,false\n"
				+ "useES3=true\ntext=boss fight\nattr.level=12\n"));
	}
}
