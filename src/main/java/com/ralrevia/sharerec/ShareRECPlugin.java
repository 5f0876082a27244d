/*
 * Exposes a screen recorder to the script-side event system as named handlers registered by Init.
 * All handlers share one static recorder, which stays null until SDK_ShareREC_InitRecorder creates
 * it. Before that, every other handler does nothing, and SDK_ShareREC_IsAvailable reports false.
 * The configuration setters only require the recorder to exist, while the remaining handlers also
 * require isAvailable() to be true. Values arrive through positional parameters of group 0, and
 * the one query writes its answer into group 1.
 */
package com.ralrevia.sharerec;

import android.app.Activity;

import com.ralrevia.luaext.EventPlugin;

public class ShareRECPlugin {
	
	public static Activity mainActivity;
	/**
	 * Shared by every handler and replaced whenever SDK_ShareREC_InitRecorder runs, so settings
	 * applied to an earlier instance do not carry over.
	 */
	public static cn.sharerec.recorder.impl.SystemRecorder recorder = null;
	/**
	 * Defers the lookup of mainActivity until the wrapper runs, then hands raw to that activity's
	 * runOnUiThread.
	 */
	public static Runnable RunOnUIThread(final Runnable raw){
	    return new Runnable() {
			public void run() {
				mainActivity.runOnUiThread(raw);
			}
	    };
	}
	
	public static void OnCreate() {
	}
	
	public static void Init(){
		// Each call builds a fresh SystemRecorder and drops the previous one. Send the frame size,
		// quality, duration and cache folder events after this one, because the setters do nothing
		// while the recorder is null.
		EventPlugin.RegHandler("SDK_ShareREC_InitRecorder", new Runnable(){
			public void run(){
				// the two parameters are read but not used
				EventPlugin.GetParam(0,0);
				EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				EventPlugin.GetValStr();
				
				recorder = new cn.sharerec.recorder.impl.SystemRecorder();
			}
		});
		
		EventPlugin.RegHandler("SDK_ShareREC_SetMaxFrameSize", new Runnable(){
			public void run(){
				String maxFrameSize;
				EventPlugin.GetParam(0,0);
				maxFrameSize = EventPlugin.GetValStr();
				// Only the null check guards the setters, so configuration is applied even when
				// isAvailable() would be false. LevelMaxFrameSize.valueOf needs the exact constant
				// name and throws IllegalArgumentException otherwise.
				if (recorder!=null) {
					recorder.setMaxFrameSize(cn.sharerec.recorder.Recorder.LevelMaxFrameSize.valueOf(maxFrameSize));
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_SetVideoQuality", new Runnable(){
			public void run(){
				String videoQuality;
				EventPlugin.GetParam(0,0);
				videoQuality = EventPlugin.GetValStr();
				if (recorder!=null) {
					// As with the frame size, the quality string must match a LevelVideoQuality
					// constant exactly or valueOf throws.
					recorder.setVideoQuality(cn.sharerec.recorder.Recorder.LevelVideoQuality.valueOf(videoQuality));
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_SetMinDuration", new Runnable(){
			public void run(){
				int minDuration;
				EventPlugin.GetParam(0,0);
				// A fractional number is cut toward zero by the int cast before it reaches the
				// recorder, so 4.8 becomes 4.
				minDuration = (int)EventPlugin.GetValNum();
				if (recorder!=null) {
					recorder.setMinDuration(minDuration);
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_SetCacheFolder", new Runnable(){
			public void run(){
				String cacheFolder;
				EventPlugin.GetParam(0,0);
				cacheFolder = EventPlugin.GetValStr();
				if (recorder!=null) {
					recorder.setCacheFolder(cacheFolder);
				}
			}
		});
		
		EventPlugin.RegHandler("SDK_ShareREC_IsAvailable", new Runnable(){
			public void run(){
				// Writes one boolean result: group 1 is sized to a single entry, the value is set,
				// then SetParam(1, 0) is called for position 0. The && stops at a null recorder,
				// so the answer is false without calling isAvailable().
				EventPlugin.SetParamCount(1,1);
				EventPlugin.SetValBool((recorder!=null)&&recorder.isAvailable());
				EventPlugin.SetParam(1,0);
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_Start", new Runnable(){
			public void run(){
				// From here on, each handler requires both a recorder and isAvailable(); otherwise
				// the event is silently ignored.
				if (recorder!=null && recorder.isAvailable()) {
					recorder.start();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_Pause", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.pause();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_Resume", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.resume();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_Stop", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.stop();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_DisableMic", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.disableMic();
				}
			}
		});
		
		EventPlugin.RegHandler("SDK_ShareREC_SetForceSoftwareEncoding", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					// The arguments are read only inside the availability check, so an unavailable
					// recorder leaves them unread.
					boolean arg0,arg1;
					EventPlugin.GetParam(0,0);
					arg0 = EventPlugin.GetValBool();
					EventPlugin.GetParam(0,1);
					arg1 = EventPlugin.GetValBool();
					recorder.setForceSoftwareEncoding(arg0,arg1);
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_SetRecordAudio", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					boolean arg0;
					EventPlugin.GetParam(0,0);
					arg0 = EventPlugin.GetValBool();
					recorder.setRecordAudio(arg0);
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_SetUseES3", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					boolean arg0;
					EventPlugin.GetParam(0,0);
					arg0 = EventPlugin.GetValBool();
					recorder.setUseES3(arg0);
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_SetText", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					String text;
					EventPlugin.GetParam(0,0);
					text = EventPlugin.GetValStr();
					recorder.setText(text);
				}
			}
		});

		// Key at position 0 and value at position 1 are both passed on as strings.
		EventPlugin.RegHandler("SDK_ShareREC_AddCustomAttr", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					String key,value;
					EventPlugin.GetParam(0,0);
					key = EventPlugin.GetValStr();
					EventPlugin.GetParam(0,1);
					value = EventPlugin.GetValStr();
					recorder.addCustomAttr(key, value);
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_ShowShare", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.showShare();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_ShowVideoCenter", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.showVideoCenter();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_ClearCache", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.clearCache();
				}
			}
		});

		EventPlugin.RegHandler("SDK_ShareREC_ShowProfile", new Runnable(){
			public void run(){
				if (recorder!=null && recorder.isAvailable()) {
					recorder.showProfile();
				}
			}
		});
		
	}
}
