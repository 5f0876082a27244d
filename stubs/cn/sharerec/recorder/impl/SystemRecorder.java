// Stand-in for ShareREC's SystemRecorder (the device's screen recorder, served by no registry).
// Available from API 21. start/pause/resume/stop form a state machine; stopping a recording writes
// one small clip file into the cache folder that lists its settings, text and attributes. The
// share, video-centre and profile screens are only logged, under the tag "SystemRecorder".
package cn.sharerec.recorder.impl;

import android.os.Build;
import android.util.Log;

import cn.sharerec.recorder.Recorder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Keeps the recorder's settings in fields and runs a three-state machine: start, pause and resume
 * go through move, which logs a warning and changes nothing when called in the wrong state. stop
 * works from RECORDING or PAUSED, returns to IDLE and writes a rec_<nanoTime>.clip file, which is
 * dropped when no cache folder is set; clearCache deletes only files ending in .clip.
 */
public class SystemRecorder extends Recorder {
	private static final String TAG = "SystemRecorder";
	private static final String CLIP_SUFFIX = ".clip";

	private enum State { IDLE, RECORDING, PAUSED }

	private State state = State.IDLE;
	private LevelMaxFrameSize maxFrameSize = LevelMaxFrameSize.LEVEL_1280_720;
	private LevelVideoQuality videoQuality = LevelVideoQuality.LEVEL_MEDIUM;
	private int minDuration;
	private String cacheFolder;
	private boolean micDisabled;
	private boolean recordAudio = true;
	private boolean forceSoftwareVideo;
	private boolean forceSoftwareAudio;
	private boolean useES3;
	private String text;
	private final LinkedHashMap<String, String> customAttrs = new LinkedHashMap<String, String>();

	public boolean isAvailable() {
		return Build.VERSION.SDK_INT >= 21;
	}

	public void setMaxFrameSize(LevelMaxFrameSize maxFrameSize) {
		this.maxFrameSize = maxFrameSize;
	}

	public void setVideoQuality(LevelVideoQuality videoQuality) {
		this.videoQuality = videoQuality;
	}

	public void setMinDuration(int minDuration) {
		this.minDuration = minDuration;
	}

	public void setCacheFolder(String cacheFolder) {
		this.cacheFolder = cacheFolder;
	}

	public void disableMic() {
		micDisabled = true;
	}

	public void setForceSoftwareEncoding(boolean video, boolean audio) {
		forceSoftwareVideo = video;
		forceSoftwareAudio = audio;
	}

	public void setRecordAudio(boolean recordAudio) {
		this.recordAudio = recordAudio;
	}

	public void setUseES3(boolean useES3) {
		this.useES3 = useES3;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void addCustomAttr(String key, String value) {
		customAttrs.put(key, value);
	}

	public void start() {
		move(State.IDLE, State.RECORDING, "start");
	}

	public void pause() {
		move(State.RECORDING, State.PAUSED, "pause");
	}

	public void resume() {
		move(State.PAUSED, State.RECORDING, "resume");
	}

	public void stop() {
		if (state == State.IDLE) {
			Log.w(TAG, "stop while not recording");
			return;
		}
		state = State.IDLE;
		writeClip();
	}

	public void clearCache() {
		File[] clips = cacheFolder == null ? null : new File(cacheFolder).listFiles();
		if (clips != null) {
			for (File clip : clips) {
				if (clip.getName().endsWith(CLIP_SUFFIX) && !clip.delete()) {
					Log.w(TAG, "cannot delete " + clip);
				}
			}
		}
	}

	public void showShare() {
		Log.i(TAG, "showShare");
	}

	public void showVideoCenter() {
		Log.i(TAG, "showVideoCenter");
	}

	public void showProfile() {
		Log.i(TAG, "showProfile");
	}

	private void move(State from, State to, String call) {
		if (state != from) {
			Log.w(TAG, call + " while " + state);
			return;
		}
		state = to;
	}

	private void writeClip() {
		if (cacheFolder == null) {
			Log.w(TAG, "no cache folder: clip dropped");
			return;
		}
		File folder = new File(cacheFolder);
		folder.mkdirs();
		File clip = new File(folder, "rec_" + System.nanoTime() + CLIP_SUFFIX);
		try (FileWriter out = new FileWriter(clip)) {
			out.write("maxFrameSize=" + maxFrameSize + "\n");
			out.write("videoQuality=" + videoQuality + "\n");
			out.write("minDuration=" + minDuration + "\n");
			out.write("micDisabled=" + micDisabled + "\n");
			out.write("recordAudio=" + recordAudio + "\n");
			out.write("forceSoftwareEncoding=" + forceSoftwareVideo + "," + forceSoftwareAudio + "\n");
			out.write("useES3=" + useES3 + "\n");
			out.write("text=" + text + "\n");
			for (String key : customAttrs.keySet()) {
				out.write("attr." + key + "=" + customAttrs.get(key) + "\n");
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot write " + clip, e);
		}
	}
}
